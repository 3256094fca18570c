package jp.co.draratia.prm.data.local;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opens a fresh default Realm for each test, configured as BaseApplication.initRealm does, and
 * hands it to RealmManager, from which the DAOs are created as the screens create them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class LocalStoreTest {

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("test-" + UUID.randomUUID() + ".realm")
                .schemaVersion(14L)
                .allowWritesOnUiThread(true)
                .build());
        RealmManager.Companion.open();
    }

    @After
    public void closeRealm() {
        RealmManager.Companion.close();
    }
}
