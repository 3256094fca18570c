/*
 * Runs the launch screen and decides where the app goes next. onCreate registers observers on two
 * view models and reads invitation and redirect values from a deep link or intent extras into
 * fields. A push notification tap is forwarded to EventActivity after one second. Any other launch
 * loads the team of service, schedules a delayed SplashTask and starts a background SplashTask.
 * launchNextScreen later builds the EventActivity intent from those fields and from any files
 * shared into the app; if a file cannot be read, it shows a dialog whose dispatchError finishes
 * the activity instead of moving on.
 */
package jp.co.draratia.prm.ui.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import app.tasks.DeferredAction
import app.guest.TutorialFragment
import app.ui.base.BaseActivity
import app.billing.TrackingService
import app.observers.SplashAuthCallback
import app.observers.SplashObserver
import app.observers.SplashTask
import app.prefs.PrefsHolder
import app.di.ServiceLocator
import viewmodel.SplashViewModel
import viewmodel.TeamOfServiceCallback
import app.sync.SyncViewModel
import app.navigation.FragmentNavigator
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.StringUtil
import jp.co.draratia.prm.util.ThemeUtils
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

/**
 * Both view models are fetched from ServiceLocator in init, at construction and before onCreate,
 * so the locator must already hold them when the system creates this activity.
 */
class SplashActivity : BaseActivity() {
    lateinit var authViewModel: SyncViewModel
    val splashViewModel: SplashViewModel

    init {
        authViewModel = ServiceLocator.getInstance().get(SyncViewModel::class.java)
        splashViewModel = ServiceLocator.getInstance().get(SplashViewModel::class.java)
    }

    override fun getContentLayoutId() = R.layout.activity_splash

    override fun getNavigationId() = R.id.containerSplash

    /**
     * Set by handleIntentData from the "invitation" query parameter, or null if that parameter is
     * absent; launchNextScreen passes it on as "KEY_VERIFY_GROUP".
     */
    var invitationCode: String? = null

    /**
     * A snapshot of ConfigSetting.hasSignup taken in onCreate; launchNextScreen treats null the
     * same as false.
     */
    @JvmField
    var hasSignup: Boolean? = null

    // redirect target from a dynamic link or a notification
    var redirect: String? = null
    var redirectId: String? = null

    /**
     * Created only on the non-notification path of onCreate, so it stays null when a notification
     * tap returns early.
     */
    var executor: ExecutorService? = null

    // cache of looked-up views
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Looks each id up once and caches it; a null result is not cached, so a missing id is
     * searched again on every call.
     */
    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = this@SplashActivity.findViewById(viewId)
            view?.let {
                viewCache[viewId] = it
            }
        }
        return view
    }

    override fun setupData() {
        // Each LiveData gets its own SplashObserver with a different number (0 to 4), all bound to
        // this activity's lifecycle.
        authViewModel.loginSuccess.observe(this, SplashObserver(this, 0))
        authViewModel.loginFailed.observe(this, SplashObserver(this, 1))
        authViewModel.onOpenTutorialPage.observe(this, SplashObserver(this, 2))
        authViewModel.onLaunchNextActivity.observe(this, SplashObserver(this, 3))

        splashViewModel.onStartMigration.observe(this, SplashObserver(this, 4))
    }

    /**
     * Opens the tutorial screen.
     */
    fun openSplashFragment() {
        // runOnUiThread runs the task at once when already on the UI thread, so in that case
        // SplashTask 2 finishes before the fragment is replaced.
        postToUiThread()
        // Open splash Fragment on Activity.
        FragmentNavigator.replaceFragment(
            this@SplashActivity,
            TutorialFragment(),
            Bundle(),
            R.id.containerSplash,
            false,
        )
    }

    /**
     * Records a Throwable in Crashlytics, then signs out through Amplify; the result goes to
     * SplashAuthCallback with number 1.
     */
    fun handleLoginFailed(): Unit {
        // Throwable naming where the failure was handled
        val exception = Throwable("SplashActivity handlerLoginFailed()")
        // Log exception in Crashlytics
        FirebaseCrashlytics.getInstance().recordException(exception)

        /**
         * signOut with global options
         */
        val options =
            AuthSignOutOptions
                .builder()
                .globalSignOut(true)
                .build()

        Amplify.Auth.signOut(
            options,
            SplashAuthCallback(this, 1) as Consumer<AuthSignOutResult>,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getCachedView may return null, and this non-null cast then throws, so the layout must
        // contain R.id.imageView.
        val imageView = getCachedView(R.id.imageView) as ImageView
        imageView.visibility = View.VISIBLE

        // Android O: create the notification channel
        val mNotificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Creating a channel whose id already exists does not reset its importance, so
        // IMPORTANCE_HIGH only takes effect the first time the channel is created.
        val notificationChannel = NotificationChannel(
            getString(R.string.default_notification_channel_id),
            getString(R.string.notifiy_title),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableVibration(true)
        mNotificationManager.createNotificationChannel(notificationChannel)

        // Extract params from dynamic link
        handleIntentData(intent)

        hasSignup = ConfigSetting.hasSignup
        /**
         * Handle launch from Push Notification
         */
        if (intent.hasExtra("dataType")) {
            val dataType = intent.getStringExtra("dataType")
            val sk = intent.getStringExtra("sk")
            val informationId = intent.getStringExtra("informationId")

            ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar

            // This local intent shadows Activity.intent for the rest of the block.
            val intent = Intent(this, EventActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            if (dataType != null) {
                when (dataType) {
                    "INFORMATION" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "INFORMATION")
                        intent.putExtra("FCM_INFORMATION_ID", informationId)
                    }
                    "TAG" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "TAG")
                        intent.putExtra("FCM_TAG_ID", sk)
                    }
                    "TASK" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "TASK")
                        intent.putExtra("FCM_TASK_ID", sk)
                    }
                    "COLOR" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "COLOR")
                        intent.putExtra("FCM_COLOR_ID", sk)
                    }
                    "EVENT" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "EVENT")
                        intent.putExtra("FCM_EVENT_ID", sk)
                    }
                    "PRINT" -> {
                        intent.putExtra("FCM_NOTIFY_CLICK", "PRINT")
                        intent.putExtra("FCM_PRINT_ID", sk)
                    }
                }
            }

            intent.putExtra("FCM_SYSTEM_TRAY", true)

            val timer = 1000L // 1 seconds
            // DeferredAction gets the prepared intent and runs on the main looper after 1000 ms.
            // The return skips the statusIsAppLogin reset and the executor below.
            val action = DeferredAction(this, intent, 3)
            Handler(Looper.getMainLooper()).postDelayed(action, timer)
            return
        } else {
            // 1 load the team of service
            splashViewModel.repository.getTeamOfService(TeamOfServiceCallback(splashViewModel))
            // 2 delayed start, depending on whether this launch follows a sign-out
            if (intent.getBooleanExtra("SIGN_OUT", false)) {
                val timer = 1000L // 1 seconds
                val action = SplashTask(this, 0)
                Handler(Looper.getMainLooper()).postDelayed(action, timer)
            } else {
                val timer = 1000L // 1 seconds
                val action = SplashTask(this, 1)
                Handler(Looper.getMainLooper()).postDelayed(action, timer)
            }
        }
        // Reset here, then set from hasSignup by launchNextScreen.
        ConfigSetting.statusIsAppLogin = false
        executor = Executors.newSingleThreadExecutor()
        // SplashTask 3 runs on the single worker thread, alongside the delayed main-thread task
        // scheduled above.
        executor?.execute(SplashTask(this, 3))
    }

    /**
     * The dialog tag for every file-read failure in launchNextScreen; dispatchError matches it to
     * finish the activity.
     */
    @JvmField
    val fileReadFailTag = "TAG_FILE_READ_FAIL"

    /*
     * Parse incoming intent
     * */
    fun handleIntentData(intentData: Intent) {
        /**
         * 1. Handle Dynamic Link
         */

        /*
         * 1.1 handle for Invitation code
         */
        var queryParams = StringUtil.toQueryParams((intentData.data as Uri?).toString())
        invitationCode = queryParams["invitation"]
        // An absent invitation writes an empty string, which overwrites any earlier code,
        // including when the activity is reached again through onNewIntent.
        ConfigSetting.codeVerifyGroup = invitationCode ?: ""
        if (invitationCode != null) {
            // TrackingService is created with Firebase.analytics on first use. Each branch logs
            // "start_from" with the "invitaion_link" key set to 1 or 0, spelled as it stands.
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.logEvent("start_from", FragmentNavigator.toBundle("invitaion_link" to 1))
        } else {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.logEvent("start_from", FragmentNavigator.toBundle("invitaion_link" to 0))
        }

        /*
         *1.2 handle for redirect
         */
        redirect = queryParams["redirect"]
        // redirectId is read from the key "informationid". For example,
        // ?redirect=info&informationid=42 gives redirect "info" and redirectId "42". Without
        // redirect, redirectId keeps whatever value it had before.
        if (redirect != null) {
            redirectId = queryParams["informationId".lowercase()]
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.logEvent("start_from", FragmentNavigator.toBundle("dynamic_link" to 1))
        }

        /**
         * 2. Handle Intent extra
         */
        if (intentData.hasExtra("FCM_REDIRECT")) {
            redirect = intentData.getStringExtra("FCM_REDIRECT")
            if (intentData.hasExtra("FCM_REDIRECT_ID")) {
                redirectId = intentData.getStringExtra("FCM_REDIRECT_ID")
            }
        }
    }

    /**
     * Builds the EventActivity intent from the fields set by handleIntentData and starts it,
     * unless reading a shared file failed.
     */
    fun launchNextScreen() {
        postToUiThread()
        // Only an exact true counts as logged in; null and false both give false.
        ConfigSetting.statusIsAppLogin = (hasSignup == true)
        ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar

        val intent = Intent(this@SplashActivity, EventActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // set verifyGroup code
        if (invitationCode != null) {
            intent.putExtra("KEY_VERIFY_GROUP", invitationCode!!)
        }

        // set redirectId
        if (redirect != null) {
            intent.putExtra("FCM_REDIRECT", redirect)
            if (redirectId != null) {
                intent.putExtra("FCM_REDIRECT_ID", redirectId)
            }
        }

        var hasFileError: Boolean = false

        // this.intent is the activity's launching intent, while the bare intent is the new
        // EventActivity one. onNewIntent does not call setIntent, so the checks here always see
        // the first launch intent.
        if (this.intent.action == Intent.ACTION_SEND) {
            // A null type, or one not ending with "pdf" ("application/pdf"), is handled as an
            // image.
            if (this.intent.type?.endsWith("pdf", false) == true) {
                // Handling shared Pdf file
                val pdfUri = this.intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                // A missing or non-Uri EXTRA_STREAM attaches nothing and raises no error, so the
                // next screen still opens.
                if (pdfUri != null) {
                    val file: File? = FileUtil.uriToFile(this@SplashActivity, pdfUri)
                    if (file != null) {
                        val compressedFile: Uri = Uri.fromFile(file)
                        // A PDF goes in as a single Uri under "sharedFileTypePdf", while images
                        // always go in as a list under "sharedFileTypeImage", even when there is
                        // only one.
                        intent.putExtra("sharedFileTypePdf", compressedFile)
                    } else {
                        showAlertDialog(
                            supportFragmentManager,
                            null,
                            getString(R.string.error_read_file),
                            fileReadFailTag,
                            R.string.base_dialog_btn_back,
                        )

                        hasFileError = true
                    }
                }
            } else {
                // Handling shared image file
                val fileUri = this.intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                if (fileUri != null) {
                    DebugLog.d("***** shared uri: $fileUri")
                    val file: File? = FileUtil.uriToFile(this@SplashActivity, fileUri)
                    if (file != null) {
                        val compressedFile = ArrayList<Uri?>()
                        compressedFile.add(Uri.fromFile(file))
                        intent.putExtra("sharedFileTypeImage", compressedFile)
                    } else {
                        showAlertDialog(
                            supportFragmentManager,
                            null,
                            getString(R.string.error_read_file),
                            fileReadFailTag,
                            R.string.base_dialog_btn_back,
                        )
                        hasFileError = true
                    }
                }
            }
        } else if (this.intent.action == Intent.ACTION_SEND_MULTIPLE) {
            // handle sharing multiple files
            val filesUri = ArrayList<Uri?>()
            val imageUris: ArrayList<Parcelable>? =
                this.intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            if (imageUris != null) {
                // Files that fail to convert are skipped without notice. For example, with three
                // Uris and one failure, two are passed on; the error dialog appears only if none
                // convert.
                for (uri in imageUris) {
                    val file: File? = FileUtil.uriToFile(this@SplashActivity, uri as Uri)
                    if (file != null) {
                        val compressedFile = Uri.fromFile(file)
                        filesUri.add(compressedFile)
                    }
                }
                if (filesUri.isNotEmpty()) {
                    intent.putParcelableArrayListExtra("sharedFileTypeImage", filesUri)
                } else {
                    showAlertDialog(
                        supportFragmentManager,
                        null,
                        getString(R.string.error_read_file),
                        fileReadFailTag,
                        R.string.base_dialog_btn_back,
                    )
                    hasFileError = true
                }
            }
        }

        // On an error the activity stays open behind the dialog, and dispatchError finishes it
        // when the dialog is dismissed.
        if (!hasFileError) {
            startActivity(intent)
            finish()
        }
    }

    override fun dispatchError(dialogTag: String, vararg args: Any?) {
        // Open previous Activity
        if (dialogTag == fileReadFailTag) {
            finish()
        } else {
            super.dispatchError(dialogTag, *args)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only refreshes the invitation and redirect fields. The share checks in launchNextScreen
        // still read the first launch intent.
        handleIntentData(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The theme is applied again, then a new splash is started with CLEAR_TASK, which removes
        // this task, this instance included, and starts the launch flow over.
        ThemeUtils.initTheme(this)
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Forgets what this device kept of the signed-out user: every stored preference but the
     * database key and a pending invitation.
     */
    fun clearUserData() {
        PrefsHolder.store.removeStaleKeys(arrayListOf("KEY_ENCRYPT", "KEY_VERIFY_GROUP"))
    }

    fun postToUiThread() {
        // SplashTask 2 runs immediately on the UI thread, or is queued to it when called from
        // another thread.
        runOnUiThread(
            SplashTask(this, 2),
        )
    }

    companion object {
        const val defaultFlags = 0
    }
}
