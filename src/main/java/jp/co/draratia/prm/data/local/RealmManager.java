/*
 * Keeps one Realm in a static field and builds DAO objects around it. Each create method calls
 * checkForOpenRealm, which calls open() to fetch the default Realm when the field is null or its
 * Realm is closed, and then passes the field's Realm to a new DAO. clearAllDB empties a fixed list
 * of model classes in one write transaction. close closes the shared Realm but leaves the field
 * set, so a create call after close reopens a Realm instead of handing a closed one to the DAO.
 * The static methods at the end forward to the single Companion instance.
 */
package jp.co.draratia.prm.data.local;

import io.realm.Realm;

import jp.co.draratia.prm.data.local.daos.AppConfigDAO;
import jp.co.draratia.prm.data.local.daos.ColorEventDao;
import jp.co.draratia.prm.data.local.daos.ExportedEventsDAO;
import jp.co.draratia.prm.data.local.daos.GroupConfigDao;
import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.daos.GroupTaskDao;
import jp.co.draratia.prm.data.local.daos.GroupUserDao;
import jp.co.draratia.prm.data.local.daos.ImportedEventsDAO;
import jp.co.draratia.prm.data.local.daos.InformationDao;
import jp.co.draratia.prm.data.local.daos.PrintDao;
import jp.co.draratia.prm.data.local.daos.PrintImageDao;
import jp.co.draratia.prm.data.local.daos.SendRequestDao;
import jp.co.draratia.prm.data.local.daos.SyncPropertiesDao;
import jp.co.draratia.prm.data.local.daos.TagDAO;
import jp.co.draratia.prm.data.local.daos.TermsDAO;
import jp.co.draratia.prm.data.local.daos.UserDao;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.ExportedEvents;
import jp.co.draratia.prm.data.local.data.GroupConfig;
import jp.co.draratia.prm.data.local.data.GroupUser;
import jp.co.draratia.prm.data.local.data.ImportedEvents;
import jp.co.draratia.prm.data.local.data.Information;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.local.data.SyncProperties;
import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.local.data.User;

public final class RealmManager {
    /**
     * Shared by every DAO the create methods build. DAOs already handed out keep this same
     * instance, so after close() their calls hit a closed Realm until they are recreated. A Realm
     * instance may only be used on the thread that opened it.
     */
    private static Realm mRealm;
    /**
     * The only Companion instance, since its constructor is private; the static forwarders below
     * call through it.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Overwrites the field with the default-configuration Realm without closing whatever it
         * held before. Realm counts instances per thread, so each open needs a matching close
         * before the Realm is released.
         */
        public final Realm open() {
            RealmManager.mRealm = Realm.getDefaultInstance();
            return RealmManager.mRealm;
        }

        /**
         * Called only from the transaction in clearAllDB, since Realm.delete needs an active write
         * transaction; every row of each of the thirteen listed classes is removed, and other
         * classes are left untouched.
         */
        private static void clearAllDBBody(Realm realm) {
            realm.delete(SyncProperties.class);
            realm.delete(User.class);
            realm.delete(GroupConfig.class);
            realm.delete(GroupUser.class);
            realm.delete(Event.class);
            realm.delete(Task.class);
            realm.delete(Print.class);
            realm.delete(PrintImage.class);
            realm.delete(Color.class);
            realm.delete(Tag.class);
            realm.delete(Information.class);
            realm.delete(ExportedEvents.class);
            realm.delete(ImportedEvents.class);
        }

        // Reopens the default Realm when none is open or the current one was closed
        public final void checkForOpenRealm() {
            // Read once into a local so the null check and the isClosed test look at the same
            // instance.
            Realm mRealm = RealmManager.mRealm;
            if (mRealm != null && !mRealm.isClosed()) {
                return;
            }
            open();
        }

        public final void clearAllDB() {
            checkForOpenRealm();
            Realm mRealm = RealmManager.mRealm;
            if (mRealm != null) {
                // executeTransaction commits all thirteen deletions together; if any delete
                // throws, the transaction is cancelled and the exception rethrown, so the data is
                // either fully cleared or left as it was.
                mRealm.executeTransaction(realm -> clearAllDBBody(realm));
            }
        }

        /**
         * Does nothing if open was never called. The field keeps the closed Realm, which
         * checkForOpenRealm detects through isClosed, so the next create or clearAllDB call opens
         * a new one.
         */
        public final void close() {
            Realm mRealm = RealmManager.mRealm;
            if (mRealm != null) {
                mRealm.close();
            }
        }

        /**
         * Like each create method below, makes sure the shared Realm is open and then wraps it in
         * a new DAO; two calls give two DAO objects over the same Realm, so closing that Realm
         * affects both.
         */
        public final AppConfigDAO createAppConfig() {
            checkForOpenRealm();
            return new AppConfigDAO(RealmManager.mRealm);
        }

        public final ColorEventDao createColorDao() {
            checkForOpenRealm();
            return new ColorEventDao(RealmManager.mRealm);
        }

        public final ExportedEventsDAO createExportedEventsDAO() {
            checkForOpenRealm();
            return new ExportedEventsDAO(RealmManager.mRealm);
        }

        public final GroupConfigDao createGroupConfigDao() {
            checkForOpenRealm();
            return new GroupConfigDao(RealmManager.mRealm);
        }

        public final GroupEventDao createGroupEventDao() {
            checkForOpenRealm();
            return new GroupEventDao(RealmManager.mRealm);
        }

        public final GroupTaskDao createGroupTaskDao() {
            checkForOpenRealm();
            return new GroupTaskDao(RealmManager.mRealm);
        }

        public final GroupUserDao createGroupUserDao() {
            checkForOpenRealm();
            return new GroupUserDao(RealmManager.mRealm);
        }

        public final ImportedEventsDAO createImportedEventsDAO() {
            checkForOpenRealm();
            return new ImportedEventsDAO(RealmManager.mRealm);
        }

        public final InformationDao createInformationDao() {
            checkForOpenRealm();
            return new InformationDao(RealmManager.mRealm);
        }

        public final PrintDao createPrintDao() {
            checkForOpenRealm();
            return new PrintDao(RealmManager.mRealm);
        }

        public final void getObjKeyPrintImage() {}

        public final PrintImageDao createPrintImageDao() {
            checkForOpenRealm();
            return new PrintImageDao(RealmManager.mRealm);
        }

        public final SendRequestDao createSendRequestDao() {
            checkForOpenRealm();
            return new SendRequestDao(RealmManager.mRealm);
        }

        public final SyncPropertiesDao createSyncProperties() {
            checkForOpenRealm();
            return new SyncPropertiesDao(RealmManager.mRealm);
        }

        public final TagDAO createTagDAO() {
            checkForOpenRealm();
            return new TagDAO(RealmManager.mRealm);
        }

        public final TermsDAO createTermDao() {
            checkForOpenRealm();
            return new TermsDAO(RealmManager.mRealm);
        }

        public final UserDao createUserDao() {
            checkForOpenRealm();
            return new UserDao(RealmManager.mRealm);
        }
    }

    // Kotlin callers write RealmManager.createX() as on a companion object; these forward to
    // Companion the way @JvmStatic members would.
    public static Realm open() { return Companion.open(); }
    /**
     * Because Companion.clearAllDB starts with checkForOpenRealm, this works even after close has
     * been called.
     */
    public static void clearAllDB() { Companion.clearAllDB(); }
    public static void close() { Companion.close(); }
    public static AppConfigDAO createAppConfig() { return Companion.createAppConfig(); }
    public static ColorEventDao createColorDao() { return Companion.createColorDao(); }
    public static ExportedEventsDAO createExportedEventsDAO() { return Companion.createExportedEventsDAO(); }
    public static GroupConfigDao createGroupConfigDao() { return Companion.createGroupConfigDao(); }
    public static GroupEventDao createGroupEventDao() { return Companion.createGroupEventDao(); }
    public static GroupTaskDao createGroupTaskDao() { return Companion.createGroupTaskDao(); }
    public static GroupUserDao createGroupUserDao() { return Companion.createGroupUserDao(); }
    public static ImportedEventsDAO createImportedEventsDAO() { return Companion.createImportedEventsDAO(); }
    public static InformationDao createInformationDao() { return Companion.createInformationDao(); }
    public static PrintDao createPrintDao() { return Companion.createPrintDao(); }
    public static PrintImageDao createPrintImageDao() { return Companion.createPrintImageDao(); }
    public static SendRequestDao createSendRequestDao() { return Companion.createSendRequestDao(); }
    public static SyncPropertiesDao createSyncProperties() { return Companion.createSyncProperties(); }
    public static TagDAO createTagDAO() { return Companion.createTagDAO(); }
    public static TermsDAO createTermDao() { return Companion.createTermDao(); }
    public static UserDao createUserDao() { return Companion.createUserDao(); }
}
