/*
 * Checks the two local reads behind the storage check: prints loaded newest first, and the print
 * limits kept in a group config. Prints are saved with their taken time. The config is parsed with
 * Gson from server-style JSON, stored, then read back as the first record.
 */
package jp.co.draratia.prm.data.local;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.GroupConfig;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.util.DateTimeUtilKt;

import org.junit.Test;

/**
 * What FileUtil's storage check reads: every print from PrintDao.loadAll, and the limits of the
 * group config stored from the server's reply.
 */
public class PrintStorageTest extends LocalStoreTest {

    /**
     * The print date and the created timestamp are both set to the same taken time.
     */
    private static void savePrint(String id, LocalDateTime taken) {
        Print print = new Print();
        print.setPrintId(id);
        print.setPrintDate(DateTimeUtilKt.getTimestampUTC(taken));
        print.setCreatedTimestamp(DateTimeUtilKt.getTimestampUTC(taken));
        RealmManager.Companion.createPrintDao().save(print);
    }

    @Test
    public void printsComeNewestFirstAcrossMonths() {
        // Saved oldest first, so the newest-first result shows the DAO's ordering, not insertion
        // order.
        savePrint("feb", LocalDateTime.of(2025, 2, 20, 10, 0));
        savePrint("mar-early", LocalDateTime.of(2025, 3, 2, 10, 0));
        savePrint("mar-late", LocalDateTime.of(2025, 3, 28, 10, 0));

        List<String> ids = new ArrayList<>();
        for (Print print : RealmManager.Companion.createPrintDao().loadAll()) {
            ids.add(print.getPrintId());
        }

        assertEquals(List.of("mar-late", "mar-early", "feb"), ids);
    }

    @Test
    public void groupConfigFromTheServerKeepsItsPrintLimits() {
        // The JSON carries more fields than the test checks. Only the two print limits are
        // asserted after a save and reload.
        GroupConfig config = new Gson().fromJson("{\"groupId\":\"g1\",\"availableMaxPrintCount\":500,"
                + "\"purchaseAvailableMaxPrintCountByMonth\":30,\"premiumWebUrl\":\"https://example.com\","
                + "\"latestPurchaseInfo\":{\"status\":\"ACTIVE\"}}", GroupConfig.class);
        RealmManager.Companion.createGroupConfigDao().save(config);

        GroupConfig stored = RealmManager.Companion.createGroupConfigDao().loadFirstRecord();

        // The getter returns a boxed Integer, so the expected value is boxed too and compared with
        // equals.
        assertEquals(Integer.valueOf(500), stored.getAvailableMaxPrintCount());
        assertEquals(30, stored.getPurchaseAvailableMaxPrintCountByMonth());
    }
}
