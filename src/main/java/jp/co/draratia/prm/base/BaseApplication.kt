/*
 * Sets up the app process at startup. It configures Amplify with Cognito auth, API and S3 storage
 * plugins, then opens the encrypted Realm database with a key that is kept encrypted in
 * ConfigSetting under a key store alias. It then wires the KARTE SDK components and libraries,
 * starts AppsFlyer, and registers for process lifecycle events. The Realm migration moves stored
 * data forward one step at a time. The companion object exposes the running application to
 * StringProvider and to Java callers; its accessors throw if used before onCreate has stored the
 * instance.
 */
package jp.co.draratia.prm.base

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.appsflyer.AppsFlyerLib
import app.concurrent.AppExecutors
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.KeyStoreUtil
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.updateWidget
import jp.co.osakagas.prizero.R
import app.util.AppUtils
import app.analytics.AppInfo
import app.analytics.EventSender
import app.callbacks.NetworkMonitor
import app.tracking.TrackingConfig
import app.visitor.VisitorSource
import config.SettingsHolder
import event.AppLaunchEvent
import karte.app.KarteApp
import logging.Logger
import plugin.Library
import java.security.SecureRandom
import java.util.ServiceLoader

/**
 * Acts as both the Application and a LifecycleObserver, so onEnteredBackground runs when the whole
 * process goes to the background rather than when a single activity stops.
 */
class BaseApplication : Application(), LifecycleObserver {


    /**
     * OnCreate of Application
     */
    override fun onCreate() {
        super.onCreate()
        // Both companion fields must be set before anything calls getString2 or getApplication,
        // because those dereference them with !!.
        instance = this
        application = this
        val sp = PreferenceManager.getDefaultSharedPreferences(this)

        // Initialize the Amplify SDK
        try {
            // Plugins must be added before Amplify.configure. A failure in any step here is only
            // logged, so the rest of startup still runs without Amplify.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())

            // Settings come from the raw amplifyconfiguration resource, with the developer menu
            // turned off.
            val amplifyConfiguration = AmplifyConfiguration.builder(this.applicationContext, R.raw.amplifyconfiguration)
                .devMenuEnabled(false)
                .build()

            Amplify.configure(amplifyConfiguration, this.applicationContext)

        } catch (e: AmplifyException) {
            Log.d("Application", "Could not initialize Amplify", e)
        }

        // Skipped under JUnit, so tests run without the key store and without a default Realm
        // configuration.
        if (!isJUnitTest()) {
            // A fresh 64-byte random key is made on every launch, but it is stored and used only
            // when no encrypted key has been saved yet. Realm requires an encryption key of
            // exactly 64 bytes.
            val key = ByteArray(64)
            SecureRandom().nextBytes(key)

            // The key store and the alias must exist before encryptString or decryptString is
            // called with that alias.
            KeyStoreUtil.initKeyStore()
            KeyStoreUtil.createKey("PRM12345678")
            // Reuse the stored database key, or store a newly generated one
            if (ConfigSetting.keyEncrypt.isNotEmpty()) {

                // If decryption returns null, initRealm is not called and no default Realm
                // configuration is set for this launch.
                val decryptKey = KeyStoreUtil.decryptString(ConfigSetting.keyEncrypt, "PRM12345678")
                if (decryptKey != null) {
                    initRealm(decryptKey)
                }

            } else {

                val encryptString = KeyStoreUtil.encryptString(key, "PRM12345678")
                if (encryptString != null) {
                    // The encrypted form is saved first, and the key is then read back through
                    // decryption. The first launch therefore opens Realm with the same bytes that
                    // later launches recover from ConfigSetting.
                    ConfigSetting.keyEncrypt = encryptString
                    val decryptKey = KeyStoreUtil.decryptString(ConfigSetting.keyEncrypt, "PRM12345678")
                    if (decryptKey != null) {
                        initRealm(decryptKey)
                    }
                }
            }

        }

        // Initialize the KARTE Native SDK
        val karteApp = KarteApp.karte
        // A non-empty userId on the existing queue means KARTE was already set up in this process,
        // so setup is skipped.
        if (karteApp.queue.userId.length > 0) {
            Logger.warn("KarteApp", "APP_KEY is already exists.")
        } else {
            val config = TrackingConfig()
            val res = resources
            // getIdentifier returns 0 when no such string exists in the package holding the
            // karte_resources id. In that case userId becomes empty and fails the length check
            // below.
            val appKeyId = res.getIdentifier("karte_app_key", "string", res.getResourcePackageName(R.id.karte_resources))
            config.userId = if (appKeyId == 0) "" else res.getString(appKeyId)
            config.endpointUrl = res.getString(R.string.karte_endpoint_url)
            val res1 = resources
            val apiKeyId = res1.getIdentifier("karte_api_key", "string", res1.getResourcePackageName(R.id.karte_resources))
            // The API key is only read here
            if (apiKeyId != 0) {
                res1.getString(apiKeyId)
            }
            // Only a userId of exactly 32 characters is accepted. For example, the empty string
            // from a missing resource goes to the warning branch.
            if (config.userId.length == 32) {
                if (applicationContext is Application) {
                    // The application, lifecycle callbacks and queue are assigned before
                    // createStore, so the components built next all see the new config.
                    karteApp.application = applicationContext as Application
                    karteApp.requireApplication().registerActivityLifecycleCallbacks(karteApp)
                    karteApp.helper = NetworkMonitor(karteApp.requireApplication())
                    karteApp.queue = config
                    Logger.info("KarteApp", "KARTE SDK initialize. appKey=" + karteApp.queue.userId + ", config=" + null)
                    // The same store returned by createStore is shared by AppInfo, VisitorSource
                    // and SettingsHolder.
                    val appInfo = karteApp.createStore("")
                    karteApp.config = AppInfo(this, appInfo, karteApp.queue)
                    karteApp.visitor = VisitorSource(appInfo)
                    karteApp.sessionStore = SettingsHolder(karteApp.queue, appInfo)
                    karteApp.sender = EventSender()
                    Logger.debug("KarteApp", "load libraries", null)
                    // ServiceLoader finds implementations declared on the classpath, using the
                    // class loader of KarteApp.
                    val libraries = ServiceLoader.load(Library::class.java, KarteApp::class.java.classLoader)
                    for (library in libraries) {
                        Logger.info("KarteApp", "Register library: " + library.name + ", " + library.version + ", " + library.isEnabled)
                        // Register each library only once by name
                        if (KarteApp.karte.pendingHandlers.none { it.name == library.name }) {
                            KarteApp.karte.pendingHandlers.add(library)
                        }
                    }
                    Logger.debug(
                        "KarteApp",
                        "auto loaded libraries: " + libraries.count() + ", " + "all libraries: " + KarteApp.karte.pendingHandlers.size + ". start configure.", null
                    )
                    // Configuration runs only after all libraries are collected. It covers every
                    // pending handler, including ones the loader did not find.
                    for (library in KarteApp.karte.pendingHandlers) {
                        library.configure(KarteApp.karte)
                    }
                    // config was assigned a few lines above, but it is read back as nullable
                    // before module info is refreshed.
                    val service = KarteApp.karte.config
                    if (service != null) {
                        service.updateModuleInfo()
                    }
                } else {
                    Logger.info("KarteApp", "Application context is not an Application instance.")
                }
            } else {
                Logger.warn("KarteApp", "Invalid APP_KEY is set. " + config.userId)
            }
        }

        // Sent on every launch, whether or not the KARTE setup above succeeded.
        EventSender.track(AppLaunchEvent(), null, null)

        // Initialize AppsFlyer Tracking
        val appsFlyerLib = AppsFlyerLib.getInstance()
        val afKey = "YOUR_APPSFLYER_DEV_KEY"
        // init takes the developer key, a conversion listener and the context; start then begins
        // tracking for this application.
        appsFlyerLib.init(afKey, AppUtils, this)
        appsFlyerLib.start(this)

        // Initialize the Executor
        AppExecutors.instance = AppExecutors()

        /**
         * For enter background
         */
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    /**
     * Initialize realm configuration
     * @param key Key encrypt database
     */
    fun initRealm(key: ByteArray) {
        // Realm.init must run before any RealmConfiguration is built.
        Realm.init(this)

        val config: RealmConfiguration.Builder = RealmConfiguration.Builder().apply {
            // Opening a file stored with a lower version runs RealmSchemaMigration, with the
            // stored version as oldVersion and 14 as newVersion.
            schemaVersion(14L)
            // The key must be the same 64 bytes on every launch, or the existing file cannot be
            // opened.
            encryptionKey(key)
            name("prmdata.realm")
            migration(RealmSchemaMigration())
            // Permits write transactions on the main thread, which Realm otherwise rejects.
            allowWritesOnUiThread(true)
        }

        // Becomes the configuration used by Realm.getDefaultInstance calls.
        Realm.setDefaultConfiguration(config.build())
    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP once for the whole process, after its usual short
     * delay, when the last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnteredBackground() {
        // Both background flags are set before the widget is refreshed, so the widget update sees
        // them.
        ConfigSetting.isAppGotoBackground = true
        ConfigSetting.isAppGotoBackgroundFromSettingFrag = true
        updateWidget(this)
    }

    /**
     * Each step runs when versionId equals its source version and then increments it, so the steps
     * chain. For example, a file at version 3 runs the steps for 3 through 13 in order. Safe calls
     * skip any table missing from the schema.
     */
    class RealmSchemaMigration : RealmMigration {
        override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
            Log.d("Application", "handle migration realm. old version =" + oldVersion + ", new version = " + newVersion)
            var versionId = oldVersion
            val schema = realm.schema

            // Migrate to verison 1: Added "zipcode" and "locality" fields to "User" table.
            if (versionId == 1L) {
                val userTable = schema.get("User")
                userTable?.addField("zipcode", String::class.java)
                userTable?.addField("locality", String::class.java)
                versionId++
            }

            // Migrate to version 2 : Added "colorLabel" field to "Color" table.
            if (versionId == 2L) {
                val colorTable = schema.get("Color")
                colorTable?.addField("colorLabel", String::class.java)
                versionId++
            }

            // Migrate to version 3: Change color class
            if (versionId == 3L) {
                val eventTable = schema.get("Event")
                // The old color values are dropped, and colorCode starts out null on existing
                // rows.
                eventTable?.removeField("color")
                eventTable?.addField("colorCode", String::class.java)

                val printTable = schema.get("Print")
                printTable?.removeField("color")
                printTable?.addField("colorCode", String::class.java)
                versionId++
            }

            // Migrate to version 4: Added "cameraAutoSave"  field to "User" table.
            if (versionId == 4L) {
                val userTable = schema.get("User")
                // java.lang.Boolean.TYPE is primitive boolean, so the field is required and
                // existing rows get false.
                userTable?.addField("cameraAutoSave", java.lang.Boolean.TYPE)
                versionId++
            }

            // Migrate to version 5: Added "printDate" in Print, filled from "createdTimestamp"
            if (versionId == 5L) {
                val printTable = schema.get("Print")
                printTable?.addField("printDate", java.lang.Long.TYPE)
                // Copies each existing Print row's createdTimestamp into printDate, so existing
                // rows get their creation time instead of 0.
                for (obj in realm.where("Print").findAll()) {
                    val createTime = obj.getLong("createdTimestamp")
                    obj.setLong("printDate", createTime)
                }
                versionId++
            }

            // Migrate to version 6: Added "parentEventId" and "repeatRule" fields to "Event" table.
            if (versionId == 6L) {
                val eventTable = schema.get("Event")
                eventTable?.addField("parentEventId", String::class.java)
                eventTable?.addField("repeatRule", String::class.java)
                versionId++
            }

            // Migrate to version 7: Added "memo"  field to "Event" and "Print" table.
            if (versionId == 7L) {
                val eventTable = schema.get("Event")
                eventTable?.addField("memo", String::class.java)
                val printTable = schema.get("Print")
                printTable?.addField("memo", String::class.java)
                versionId++
            }

            // Migrate to version 8: Added "url"  field to "Information" table.
            if (versionId == 8L) {
                val eventTable = schema.get("Information")
                eventTable?.addField("url", String::class.java)
                versionId++
            }

            // Migrate to version 9: Added purchase related field to "GroupConfig" table.
            if (versionId == 9L) {
                val groupConfigTable = schema.get("GroupConfig")
                groupConfigTable?.addField(
                    "purchaseAvailableMaxPrintCountByMonth",
                    Int::class.java
                )
                groupConfigTable?.addField("premiumWebUrl", String::class.java)
                groupConfigTable?.addField("latestPurchaseInfoJson", String::class.java)
                versionId++
            }

            // Migrate to version 10: Added "ExportedEvents" table.
            if (versionId == 10L) {
                // Unlike get, create returns a non-null table, so these addField calls need no
                // safe call.
                val eventTable = schema.create("ExportedEvents")
                eventTable.addField("exportedEventId", String::class.java, FieldAttribute.PRIMARY_KEY)
                eventTable.addField("eventIdentifier", String::class.java)
                versionId++
            }


            // Migrate to version 11: Added a new web url field
            if (versionId == 11L) {
                val appConfigTable = schema.get("AppConfig")
                appConfigTable?.addField("tokushouUrl", String::class.java)
                versionId++
            }

            // Migrate to version 12: update database schema
            if (versionId == 12L) {
                val appConfigTable = schema.get("AppConfig")
                // The boxed Long type makes bannerSwitchCount a nullable field, unlike the
                // primitive fields added in versions 4 and 5.
                appConfigTable?.addField("bannerSwitchCount", Long::class.javaObjectType)
                appConfigTable?.addField("tutorialUrl", String::class.java)
                appConfigTable?.addField("qaUrl", String::class.java)
                appConfigTable?.addField("instagramUrl", String::class.java)
                appConfigTable?.addField("facebookUrl", String::class.java)
                appConfigTable?.addField("twitterUrl", String::class.java)
                appConfigTable?.addField("officialUrl", String::class.java)
                appConfigTable?.addField("invitationStoreUrl", String::class.java)
                appConfigTable?.addField("recommendationStoreUrl", String::class.java)
                versionId++
            }

            // Migrate to version 13: Added "ImportedEvents" table.
            if (versionId == 13L) {
                val eventTable = schema.create("ImportedEvents")
                eventTable.addField("importedEventId", String::class.java, FieldAttribute.PRIMARY_KEY)
                eventTable.addField("eventId", String::class.java)
                eventTable.addField("calendarId", String::class.java)
            }
        }
    }

    /** Reads string resources through the running application. */
    class StringProvider {
        /**
         * Delegates to getString2, so it throws if called before onCreate has set instance.
         */
        fun getString(@StringRes stringResId: Int): String = getString2(stringResId)
    }

    companion object {
        /**
         * BaseApplication instance
         */
        @JvmField
        var instance: BaseApplication? = null

        /** The same application, for the Java callers. */
        @JvmField
        var application: Application? = null

        /**
         * One shared StringProvider for code that needs an object rather than calling the
         * companion directly.
         */
        @JvmField
        val strings = StringProvider()

        /**
         * Throws NullPointerException if called before onCreate has set application.
         */
        @JvmStatic
        fun getApplication(): Application = application!!

        /**
         * Returns a string resource through the application instance
         */
        fun getString2(@StringRes stringResId: Int): String {
            // Reads through instance rather than application; onCreate sets both together.
            val context: Context? = instance
            return context!!.getString(stringResId)
        }
    }
}
