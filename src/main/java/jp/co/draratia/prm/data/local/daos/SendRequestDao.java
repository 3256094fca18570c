/*
 * Keeps a queue of SendRequest rows in Realm and merges each incoming request with any pending one
 * for the same record and table. The merge rules live in save: an add followed by a delete cancels
 * out, and a modify followed by a delete becomes a delete. Other follow-ups on a record that
 * already has a pending request are dropped. loadFirst returns the next queued request, and
 * removeBy deletes a request by recordId.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.data.local.data.SendRequest;
import jp.co.draratia.prm.util.Constants;

public final class SendRequestDao {
    private Realm mRealm;

    public SendRequestDao(Realm realm) {
        mRealm = realm;
    }

    /**
     * Matches on the id field, whereas removeBy matches on recordId.
     */
    public final RealmObject loadBy(String id) {
        return (mRealm != null) ? (RealmObject) mRealm.where(SendRequest.class).equalTo("id", id).findFirst() : null;
    }

    public final void removeBy(final String id) {
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> {
                final SendRequest dao = (SendRequest) realm.where(SendRequest.class).equalTo("recordId", id).findFirst();
                if (dao != null) dao.deleteFromRealm();
            });
        }
    }

    public final void removeAll() {
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.delete(SendRequest.class));
        }
    }

    public final void save(SendRequest sendRequest) {
        if (mRealm != null) {
                // The pending request for the same record and table is read outside a transaction;
                // only the writes below open one.
                final SendRequest sendRequestRecord = (SendRequest) mRealm.where(SendRequest.class)
                        .equalTo("recordId", sendRequest.getRecordId())
                        .equalTo("table", sendRequest.getTable())
                        .findFirst();

                if (sendRequestRecord != null) {
                    // Existing ADD plus incoming DEL deletes the stored add and queues nothing;
                    // for example, adding and then deleting record r in table t leaves no row for
                    // it. Any other incoming type after an ADD is dropped.
                    if (Objects.equals(sendRequestRecord.getType(), Constants.TypeRequest.Companion.getADD())) {
                        if (Objects.equals(sendRequest.getType(), Constants.TypeRequest.Companion.getDEL())) {
                            mRealm.executeTransaction((realm) -> {
                                sendRequestRecord.deleteFromRealm();
                            });
                        }
                    } else if(Objects.equals(sendRequestRecord.getType(), Constants.TypeRequest.Companion.getMOD())) {
                        if (Objects.equals(sendRequest.getType(), Constants.TypeRequest.Companion.getDEL())) {
                            // Existing MOD plus incoming DEL: the incoming request takes the
                            // stored id and recordId before the upsert. Any other type after a
                            // MOD, or any type after a pending request of another type, stores
                            // nothing.
                            sendRequest.setId(sendRequestRecord.getId());
                            sendRequest.setRecordId(sendRequestRecord.getRecordId());
                            sendRequest.setType(Constants.TypeRequest.Companion.getDEL());
                            mRealm.executeTransaction((realm) -> {
                                realm.copyToRealmOrUpdate(sendRequest);
                            });
                        }
                    }
                } else {
                    // No request is pending for this record and table, so the incoming one is
                    // stored as given.
                    mRealm.executeTransaction((realm) -> {
                        realm.copyToRealmOrUpdate(sendRequest);
                    });
                }
        }
    }

    public final List<SendRequest> loadAll() {
        final List<SendRequest> list = new ArrayList<>();
        if (mRealm != null) {
            final RealmResults<SendRequest> listRealm = mRealm.where(SendRequest.class).findAll();
            // Unlike the other loadAll methods, this adds managed objects without copying them, so
            // the list is usable only while this Realm stays open and only on its thread.
            list.addAll(listRealm);
        }
        return list;
    }

    public final RealmResults<SendRequest> loadAllAsync() {
        return (mRealm != null) ? mRealm.where(SendRequest.class).findAllAsync() : null;
    }

    public final SendRequest loadFirst() {
        if (mRealm != null) {
            // No sort is applied, so first() is simply the first row in Realm's result order.
            final RealmResults<SendRequest> sendRequests = mRealm.where(SendRequest.class).findAll();

            if (!sendRequests.isEmpty()) {
                return (SendRequest) sendRequests.first();
            }
        }
        return null;
    }
}
