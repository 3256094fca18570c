/*
 * Wraps one Realm instance for reading and writing Task records, and each public method does
 * nothing or returns null, zero or an empty list when that instance is null. Writes go through
 * executeTransaction with a small static helper as the transaction body, so each save, update or
 * delete commits as a unit. Reads come in two forms: lists built with copyFromRealm hold detached
 * copies, while loadBy, loadAllAsync and loadAllWithTaskID hand back live managed objects tied to
 * the Realm's thread. The fieldNames and sort arrays are shared state that only loadAll reads,
 * sorting by them pair by pair.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DateTimeUtilKt;

public final class GroupTaskDao {
    /**
     * May be null; every method that uses it checks first and falls back to a no-op, null, zero or
     * an empty list instead of throwing.
     */
    private Realm mRealm;

    // to set the firstly key that decides which key is to be first and to set the second key
    private Sort[] sort;
    /**
     * Paired with sort by index: by default loadAll orders by timestamp ascending, then by
     * sortNumber ascending among equal timestamps. Both arrays should stay the same length.
     */
    private String[] fieldNames;

    public GroupTaskDao(Realm mRealm) {
        this.mRealm = mRealm;
        this.fieldNames = new String[]{"timestamp", "sortNumber"};
        sort = new Sort[]{Sort.ASCENDING, Sort.ASCENDING};

    }

    public final String[] getFieldNames() {
        return fieldNames;
    }

    /**
     * Stores the caller's array as is, so later changes the caller makes to that array alter the
     * order loadAll uses.
     */
    public final void setFieldNames(String[] fieldNames) {
        this.fieldNames = fieldNames;
    }

    public final Sort[] getSort() {
        return sort;
    }

    public final void setSort(Sort[] sort) {
        this.sort = sort;
    }

    /**
     * Deletes only the first Task whose taskId matches; an unknown id leaves the data unchanged.
     */
    public final void removeBy(final String id) {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> deleteTaskByIdImpl(id, txRealm));
        }
    }

    public final void removeAll() {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> deleteAllTasksImpl(txRealm));
        }
    }

    public final void save(final Task task) {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> applySaveImpl(task, txRealm));
        }
    }

    /**
     * Looks the task up outside the transaction, then clears its relationship inside one; the
     * returned object is managed, so the caller sees the cleared field. With no match the
     * transaction runs on null and does nothing, and null is returned.
     */
    public final Task updateTask(final String id) {
        Realm realm = this.mRealm;
        if (realm != null) {
            final Task task = (Task) realm.where(Task.class).equalTo("taskId", id).findFirst();
            realm.executeTransaction(txRealm -> clearTaskRelationshipImpl(task, txRealm));
            return task;
        }

        return null;
    }

    public final void update(final Task task) {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> applyUpdateImpl(task, txRealm));
        }

    }

    /**
     * Returns a managed object, usable only while this Realm is open and on its thread.
     */
    public final Task loadBy(String id) {
        Realm realm = this.mRealm;
        return realm != null ? (Task)realm.where(Task.class).equalTo("taskId", id).findFirst() : null;
    }

    /**
     * Matches only tasks whose timestamp equals the converted start of the given day, not tasks
     * from earlier days.
     */
    public final List<Task> loadExpiredBy(LocalDate day) {
        List<Task> listTask = new ArrayList();
        Realm mRealm = this.mRealm;
        if(mRealm != null) {
            long timestamp = DateTimeUtilKt.getTimestampUTC(day.atStartOfDay());
            RealmQuery<Task> realmQuery  = mRealm.where(Task.class);
            Long boxedTimeStamp = timestamp;
            // filter on the INTEGER field "timestamp" against the day's start timestamp
            realmQuery.equalTo("timestamp", boxedTimeStamp);
            listTask.addAll(mRealm.copyFromRealm(realmQuery.findAll()));

        }
        return listTask;

    }

    /**
     * Sorting descending and taking the first row yields the largest sortNumber, e.g. stored
     * values 3, 7 and 5 give 7; with no tasks, or a null sortNumber on that row, the result stays
     * 0.
     */
    public final int loadMaxSortNumber() {
        int num = 0;
        if(mRealm != null) {
            RealmQuery<Task> realmQuery  = mRealm.where(Task.class);
            realmQuery.sort("sortNumber", Sort.DESCENDING);
            Task task = (Task) realmQuery.findFirst();
            if(task != null) {
                if(task.getSortNumber()!= null) {
                    num = task.getSortNumber();
                }

            }
        }
        return num;
    }

    public final int getNumberRecord() {
        if(mRealm != null) {
            RealmQuery<Task> realmQuery  = mRealm.where(Task.class);
            // count of all Task records
            // The (int) cast keeps only the low 32 bits of the long result.
            return (int) realmQuery.count();
        } else {
            return 0;
        }
    }

    /**
     * Returns live results that fill in once the background query finishes, in no set order.
     */
    public final RealmResults<Task> loadAllAsync() {
        Realm realm = this.mRealm;
        if (realm != null) {
            RealmQuery<Task> realmQuery  = realm.where(Task.class);
        return realmQuery.findAllAsync();
        } else {
            return null;
        }
    }

    public final List<Task> loadAll() {
        List<Task> listTask = new ArrayList();
        Realm realm = this.mRealm;

        if(realm != null) {
            RealmQuery<Task> realmQuery  = realm.where(Task.class);
            // Uses the configurable key arrays rather than a fixed order, so setFieldNames and
            // setSort change what this returns.
            realmQuery.sort(fieldNames, sort);
            listTask.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }
        return listTask;
    }

    /**
     * Builds (taskId == idList[0] OR taskId == idList[1] ...) inside one group, so ["a","b"]
     * matches tasks a and b, case-sensitively; the result is live, managed and sorted by taskId
     * descending.
     */
    public final RealmResults<Task> loadAllWithTaskID(String[] idList) {
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<Task> realmQuery  = realm.where(Task.class);
            Case caseSensitive = Case.SENSITIVE;

            // taskId matches any of idList
            if(idList.length == 0) {
                // Without this branch idList[0] below would throw on an empty array; alwaysFalse
                // makes the query match nothing instead.
                realmQuery.alwaysFalse();

            } else {
                realmQuery.beginGroup();
                realmQuery.equalTo("taskId", idList[0], caseSensitive);
                for(int i = 1; i < idList.length; i++) {
                    realmQuery.or();
                    realmQuery.equalTo("taskId", idList[i], caseSensitive);
                }
                realmQuery.endGroup();

            }
            realmQuery.sort("taskId", Sort.DESCENDING);
            return realmQuery.findAll();

        } else {
            return null;
        }

    }

    /**
     * The day comes from LocalDate.now(), so the cut-off is the start of today in the system's
     * default zone at call time; tasks at or after it, including future ones, are returned as
     * detached copies.
     */
    public final List<Task> loadTaskForNotify() {
        List<Task> listTask = new ArrayList();
        LocalDate dateToday = LocalDate.now();
        long mls = DateTimeUtilKt.getTimestampUTC(dateToday.atStartOfDay());
        Realm realm = this.mRealm;
        if (realm != null) {
            RealmQuery<Task> realmQuery  = realm.where(Task.class);
            realmQuery.greaterThanOrEqualTo("timestamp", mls);
        listTask.addAll(realm.copyFromRealm(realmQuery.findAll()));

        }

        return listTask;
    }

    /**
     * Returns detached copies, so callers can read them after the Realm closes, but they do not
     * reflect later writes.
     */
    public final List<Task> loadTasKBoxAchievement() {
        List<Task> listTask = new ArrayList();
        Realm realm = this.mRealm;
        if (realm != null) {
            // task.state == Constants.TaskState.DONE
            RealmQuery<Task> realmQuery  = realm.where(Task.class);
            realmQuery.equalTo("state", Constants.TaskState.Companion.getDONE());
            listTask.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }

        return listTask;
    }

    private static final void deleteAllTasksImpl(Realm it) {
        it.delete(Task.class);
    }

    private static final void deleteTaskByIdImpl(String id, Realm it) {
        Task task = (Task)it.where(Task.class).equalTo("taskId", id).findFirst();
        if (task != null) {
            task.deleteFromRealm();
        }
    }

    private static final void applySaveImpl(Task task, Realm it) {
        it.copyToRealmOrUpdate(task);
    }

    private static final void applyUpdateImpl(Task task, Realm it) {
        it.copyToRealmOrUpdate(task);
    }

    /**
     * task is null when updateTask found no match, hence the check.
     */
    private static final void clearTaskRelationshipImpl(Task task, Realm it) {
        if (task != null) {
            task.setRelationship(null);
        }

    }

}
