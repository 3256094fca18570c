package jp.co.draratia.prm.data.local.daos;

import androidx.activity.result.c_2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.PrintImage;

/**
 * Every method is inert when built with a null Realm. Writers then do nothing, single lookups and
 * result sets return null, and list loaders return an empty list.
 */
public final class PrintImageDao {
    private Realm mRealm;

    public PrintImageDao(Realm realm) {
        this.mRealm = realm;
    }

    public final PrintImage loadBy(String id) {
        return (mRealm != null) ? (PrintImage) c_2.e(mRealm, PrintImage.class, "imageId", id) : null;
    }

    public final void removeBy(final String id) {
        if (mRealm != null) {
            mRealm.c0((realm) -> {
                final PrintImage dao = (PrintImage) c_2.e(realm, PrintImage.class, "imageId", id);
                if (dao != null) dao.deleteFromRealm();
            });
        }
    }

    public final void removeAll() {
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.a0(PrintImage.class));
        }
    }

    public final void save(PrintImage print) {
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.X(print));
        }
    }

    public final void update(PrintImage print) {
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.X(print));
        }
    }

    public final List<PrintImage> loadAll() {
        // A new list is returned, so callers may change it freely. It stays empty without a Realm.
        List<PrintImage> result = new ArrayList<>();
        if (mRealm != null) {
            final List<PrintImage> printImages = mRealm.P(mRealm.u0(PrintImage.class).d());
            result.addAll(printImages);
        }
        return result;
    }

    public final RealmResults<PrintImage> loadAllAsync() {
        return (mRealm != null) ? mRealm.u0(PrintImage.class).e() : null;
    }

    /**
     * Without a Realm the returned list is empty, never null.
     */
    public final List<PrintImage> loadByPrintId(final String printId) {
        List<PrintImage> result = new ArrayList<>();
        if (mRealm != null) {
            final RealmQuery<PrintImage> query = mRealm.u0(PrintImage.class);
            query.b("printId", printId);
            query.j("imageId", Sort.ASCENDING);
            result.addAll(mRealm.P(query.d()));
        }
        return result;
    }

    /**
     * The argument is matched against the "printId" field.
     */
    public final RealmResults<PrintImage> getImageByPrintId(String imageId) {
        if (mRealm != null) {
            RealmQuery<PrintImage> query = mRealm.u0(PrintImage.class);
            query.b("printId", imageId);
            return  query.d();
        }

        return null;

    }

    /**
     * Null when there is no Realm or no image is stored under this id.
     */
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
