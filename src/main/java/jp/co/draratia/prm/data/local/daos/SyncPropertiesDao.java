/*
 * Stores SyncProperties rows in Realm keyed by projectId and offers upsert, bulk delete, and both
 * live and detached reads. Before writing, save fills in a missing project id from the first
 * stored row. An entry without a project id is therefore written only when some row already
 * exists.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.SyncProperties;

public final class SyncPropertiesDao {
    private Realm mRealm;

    public SyncPropertiesDao(Realm realm) { mRealm = realm; }

    /**
     * Returns the managed row for this project, or null when there is none.
     */
    public final SyncProperties loadBy(String projectId){
        return (mRealm != null) ? (SyncProperties) mRealm.where(SyncProperties.class).equalTo("projectId", projectId).findFirst() : null;
    }

    public final void removeAll(){
         if (mRealm != null) {
             mRealm.executeTransaction((realm) -> realm.delete(SyncProperties.class));
         }
    }

    public final SyncProperties loadFirst(){
        // No sort is applied, so when several rows exist the one returned follows Realm's result
        // order.
        return (mRealm != null) ? (SyncProperties) mRealm.where(SyncProperties.class).findFirst() : null;
    }

    public final void update(SyncProperties syncProperties) {
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(syncProperties));
        }
    }

    public final void save(SyncProperties properties){
        if (mRealm != null) {
           if (properties.getProjectId().length() > 0) {
               mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(properties));
           } else {
               // Without a project id, reuse the one of the first stored entry
               final SyncProperties firstEntryOfSyncProperties = loadFirst();
               // If no row exists yet, or the first row's project id is null, the properties are
               // not saved at all.
               if (firstEntryOfSyncProperties != null) {
                   String ProjectId = firstEntryOfSyncProperties.getProjectId();
                   if (ProjectId != null) {
                       properties.setProjectId(ProjectId);
                       mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(properties));
                   }
               }
           }
        }
    }

    public final RealmResults<SyncProperties> loadAllAsync(){
        return (mRealm != null) ? mRealm.where(SyncProperties.class).findAllAsync() : null;
    }

    public final List<SyncProperties> loadAll(){
        List<SyncProperties> result = new ArrayList<>();
        if (mRealm != null) {
            // Returns detached copies, which callers may change without opening a transaction.
            final List<SyncProperties> syncProperties = mRealm.copyFromRealm(mRealm.where(SyncProperties.class).findAll());
            result.addAll(syncProperties);
        }
        return result;
    }
}
