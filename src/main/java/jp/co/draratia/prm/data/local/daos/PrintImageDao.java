/*
 * Wraps a Realm handle with queries and write transactions for PrintImage rows, keyed by imageId
 * and grouped by printId. Every method checks the handle first and, when it is null, returns null,
 * returns an empty list or does nothing. Single-row lookups return live managed objects, while
 * loadAll and loadByPrintId return detached copies made by copyFromRealm, which callers can keep
 * apart from this Realm.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.PrintImage;

public final class PrintImageDao {
    /**
     * Supplied by the caller and never replaced here; it may be null, which every method guards
     * against.
     */
    private Realm mRealm;

    public PrintImageDao(Realm realm) {
        this.mRealm = realm;
    }

    public final PrintImage loadBy(String id) {
        return (mRealm != null) ? (PrintImage) mRealm.where(PrintImage.class).equalTo("imageId", id).findFirst() : null;
    }

    public final void removeBy(final String id) {
        if (mRealm != null) {
            // The lookup and the delete run inside one write transaction, since Realm rejects
            // deleting a managed object outside one; an unknown id leaves everything unchanged.
            mRealm.executeTransaction((realm) -> {
                final PrintImage dao = (PrintImage) realm.where(PrintImage.class).equalTo("imageId", id).findFirst();
                if (dao != null) dao.deleteFromRealm();
            });
        }
    }

    public final void removeAll() {
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.delete(PrintImage.class));
        }
    }

    public final void save(PrintImage print) {
        if (mRealm != null) {
            // copyToRealmOrUpdate inserts the row or overwrites the one with the same primary key;
            // update below performs the same upsert.
            mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(print));
        }
    }

    public final void update(PrintImage print) {
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(print));
        }
    }

    public final List<PrintImage> loadAll() {
        List<PrintImage> result = new ArrayList<>();
        if (mRealm != null) {
            final List<PrintImage> printImages = mRealm.copyFromRealm(mRealm.where(PrintImage.class).findAll());
            result.addAll(printImages);
        }
        return result;
    }

    public final RealmResults<PrintImage> loadAllAsync() {
        // The returned results start empty and fill in asynchronously, so callers must wait for
        // them to load before reading.
        return (mRealm != null) ? mRealm.where(PrintImage.class).findAllAsync() : null;
    }

    public final List<PrintImage> loadByPrintId(final String printId) {
        List<PrintImage> result = new ArrayList<>();
        if (mRealm != null) {
            final RealmQuery<PrintImage> query = mRealm.where(PrintImage.class);
            query.equalTo("printId", printId);
            // imageId is compared as a string, so ids img10 and img9 come out with img10 first.
            query.sort("imageId", Sort.ASCENDING);
            result.addAll(mRealm.copyFromRealm(query.findAll()));
        }
        return result;
    }

    public final RealmResults<PrintImage> getImageByPrintId(String imageId) {
        if (mRealm != null) {
            RealmQuery<PrintImage> query = mRealm.where(PrintImage.class);
            query.equalTo("printId", imageId);
            // Unlike loadByPrintId, this returns live, unsorted results and matches the argument
            // against printId.
            return  query.findAll();
        }

        return null;

    }

    public final String getImageTypeById(String id) {
        if (mRealm != null) {

            PrintImage image = loadBy(id);

            if (image != null) {
                return image.getMimeType();
            }

        }

        return null;
    }
}
