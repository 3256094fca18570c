/*
 * Checks how the upload queue stores requests. A helper queues requests that differ only in
 * request id, record id and type. loadAll and loadFirst show the queue's order. Later tests show
 * that a new request for a record that already has one changes or removes the pending entry
 * instead of being appended.
 */
package jp.co.draratia.prm.data.local;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.SendRequest;

import org.junit.Test;

public class SendRequestDaoTest extends LocalStoreTest {

    /**
     * The third and fifth constructor arguments are the same for every request.
     */
    private static void queue(String id, String recordId, String type) {
        RealmManager.Companion.createSendRequestDao().save(new SendRequest(id, recordId, "Event", type, 0L));
    }

    /**
     * Each entry is rendered as id:recordId:type in loadAll order, so one string comparison checks
     * content and order.
     */
    private static List<String> queued() {
        List<String> requests = new ArrayList<>();
        for (SendRequest request : RealmManager.Companion.createSendRequestDao().loadAll()) {
            requests.add(request.getId() + ":" + request.getRecordId() + ":" + request.getType());
        }
        return requests;
    }

    @Test
    public void queueIsDrainedInTheOrderRequestsWereMade() {
        queue("r1", "e1", "ADD");
        queue("r2", "e2", "MOD");
        queue("r3", "e3", "DEL");

        assertEquals(List.of("r1:e1:ADD", "r2:e2:MOD", "r3:e3:DEL"), queued());
        assertEquals("r1", RealmManager.Companion.createSendRequestDao().loadFirst().getId());

        // removeBy takes a record id, not a request id: removing e1 drops r1, and r2 becomes
        // first.
        RealmManager.Companion.createSendRequestDao().removeBy("e1");

        assertEquals("r2", RealmManager.Companion.createSendRequestDao().loadFirst().getId());
    }

    @Test
    public void deletingARecordNotYetSentTakesItsAddOutOfTheQueue() {
        queue("r1", "e1", "ADD");
        queue("r2", "e2", "ADD");
        queue("r3", "e1", "DEL");

        // A DEL for a record whose ADD is still pending removes both, leaving only e2's request.
        assertEquals(List.of("r2:e2:ADD"), queued());
    }

    @Test
    public void deletingAModifiedRecordTurnsItsPendingRequestIntoADelete() {
        queue("r1", "e1", "MOD");
        queue("r2", "e2", "ADD");
        queue("r3", "e1", "DEL");

        // The pending MOD r1 is turned into a DEL in place and keeps its place ahead of r2. No
        // separate r3 entry is added.
        assertEquals(List.of("r1:e1:DEL", "r2:e2:ADD"), queued());
    }

    @Test
    public void aSecondChangeToAPendingRecordAddsNothing() {
        queue("r1", "e1", "ADD");
        queue("r2", "e1", "MOD");

        // A MOD for a record with a pending ADD leaves just the ADD.
        assertEquals(List.of("r1:e1:ADD"), queued());
    }
}
