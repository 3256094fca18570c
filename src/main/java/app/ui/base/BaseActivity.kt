/*
 * Base screen that applies the saved theme, inflates the subclass layout and, for a logged-in
 * user, registers a connectivity receiver, opens the local Realm store and sends pending requests.
 * Dialog results are routed through getVisibleFragment to the topmost visible, resumed fragment,
 * and closed dialogs also reach dispatchError. Group data is re-fetched by syncGroups on return
 * from background, on an offline-to-online change and through refreshIfSignedUp.
 * scheduleNotifications rebuilds alarms on the disk executor and then calls
 * onNotificationsUpdated, which by default hides the shared loading dialog. Shared state lives in
 * ConfigSetting flags, and an unauthorized request result ends in a global sign-out.
 */
package app.ui.base

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.core.Amplify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.calendar.ui.ValueCallback
import app.di.ServiceLocator
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SyncProperties
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam
import jp.co.draratia.prm.data.network.CommonRequest
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.AppPref
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.ThemeUtils
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.restartModuleAfterSignOut
import jp.co.osakagas.prizero.R
import app.sync.SyncViewModel
import app.concurrent.AppExecutors
import app.concurrent.TaskQueue
import app.sync2.TagViewModel
import app.tasks.DeferredAction
import ub.ActivityEvents
import app.presenter.ActivityPresenter
import app.calendar3.CalendarFragment

abstract class BaseActivity :
    AppCompatActivity(),
    ValueCallback,
    app.dialog.BaseFragment.EventCallback,
    ActivityEvents {

    @JvmField
    var dialog: Dialog? = null
    /**
     * Work queued here waits until the next onResume, where runAll drains it.
     */
    protected val eventBus: TaskQueue = TaskQueue()
    /**
     * Resolved from ServiceLocator while the activity is being constructed, so the locator must be
     * populated before any subclass is instantiated.
     */
    var syncRepository: SyncViewModel =
        ServiceLocator.getInstance().get(SyncViewModel::class.java)
    private val tagRepository: TagViewModel =
        ServiceLocator.getInstance().get(TagViewModel::class.java)
    var lastActionTime = 0L
    var presenter: ActivityPresenter? = null
    /**
     * Stays null unless onCreate registered it for a logged-in user, which is why onDestroy
     * unregisters only a non-null receiver.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null

    /** The screen that handles taps on the host's header. */
    var toolbarListener: toolbar.ToolbarListener? = null

    /** A header view that names this in android:onClick hands its tap to [toolbarListener]. */
    fun onToolbarClick(v: android.view.View) {
        toolbarListener?.onToolbarClick(v)
    }

    /**
     * The layout id is passed to setContentView before setupViews and setupData run in that order,
     * so views can be looked up inside setupViews.
     */
    abstract fun getNavigationId(): Int
    abstract fun getContentLayoutId(): Int
    open fun setupViews() {}
    open fun setupData() {}

    /**
     * Compared in onBackPressed with the class name of the top activity in the running task.
     */
    private val eventActivityClassName =
        "jp.co.draratia.prm.ui.activity.EventActivity"

    override fun onSelected(name: String?, vararg result: Any) {
        // When no fragment is visible, or the visible one does not implement EventCallback, the
        // selection is dropped.
        val fragment: app.dialog.BaseFragment.EventCallback? =
            getVisibleFragment()
                    as? app.dialog.BaseFragment.EventCallback

        fragment?.onSelected(name, result)
    }

    // The topmost fragment that is both visible and resumed
    fun getVisibleFragment(): Fragment? {
        // Walking the list in reverse checks the most recently added fragment first. The method
        // returns null when nothing is both visible and resumed.
        for (fragment in supportFragmentManager.fragments.reversed()) {
            if (fragment.isVisible && fragment.isResumed)
                return fragment
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so that inflated views pick up its attributes.
        try {
            ThemeUtils.initTheme(this)
            ThemeUtils.loadTheme(this)
        } catch (ex: Exception) {
            // Fall back to the light theme when the saved theme cannot be applied
            setTheme(R.style.Light)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        setContentView(getContentLayoutId())

        setupViews()
        setupData()

        val appLinkAction = intent.action
        if (Intent.ACTION_VIEW == appLinkAction) intent.data

        // Login-only setup; a user who is not logged in gets no receiver and no request sending
        // from here.
        if (ConfigSetting.statusIsAppLogin) {
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            connectivityReceiver = ConnectivityReceiver()
            registerReceiver(connectivityReceiver, filter)
            RealmManager.open()
            CommonRequest.INSTANCE.handleSendRequest(this)
        }
    }

    override fun onResume() {
        super.onResume()
        eventBus.runAll()
        // Groups and group config are re-fetched only when a logged-in, signed-up user comes back
        // from the background. The flag is then cleared so that resumes within the app do not
        // fetch again.
        if (ConfigSetting.statusIsAppLogin &&
            ConfigSetting.isAppGotoBackground &&
            ConfigSetting.hasSignup
        ) {
            syncGroups()
            syncRepository.fetchGroupConfig()
        }
        ConfigSetting.isAppGotoBackground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration done in onCreate.
        connectivityReceiver?.let { unregisterReceiver(it) }
        RealmManager.close()
    }

    final override fun onRequestFail(resultCode: Int) {
        DebugLog.i("onRequestFail $resultCode")
        // Only the unauthorized code signs the user out; any other code is just logged.
        if (resultCode == Constants.ErrorApi.UN_AUTHORIZED) handleLogout()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDismissed(name: String?, vararg result: Any) {
        val fragment: app.dialog.BaseFragment.EventCallback? =
            getVisibleFragment() as? app.dialog.BaseFragment.EventCallback
        // A null tag reaches the fragment as an empty string, but dispatchError runs only for a
        // non-null tag.
        fragment?.onDismissed(name ?: "", result)
        if (name != null) dispatchError(name, *result)
    }

    /** A closed dialog with this tag; screens that must react to it override this. */
    open fun dispatchError(dialogTag: String, vararg args: Any?) {}

    /**
     * scheduleNotifications calls this from the disk executor thread, so overrides that touch
     * views must post to the main thread, as dismissLoading does.
     */
    open fun onNotificationsUpdated() = dismissLoading()

    fun postDeferredUiUpdate() {
        runOnUiThread {
            onNotificationsUpdated()
        }
    }

    final override fun showMessage(message: String) {
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    final override fun scheduleNotifications(
        updateEvent: Boolean,
        updateTask: Boolean,
        updateSyncProperties: Boolean
    ) {

        // Event alarms are rebuilt only when events changed and both notify-today settings are on.
        // The today alarm is rebuilt when either events or tasks changed; for example,
        // updateEvent=false with updateTask=true reschedules only the today alarm.
        val task = {
            val notifyUtil = NotifyUtil(this@BaseActivity)
            with(ConfigSetting) {
                if (updateEvent && isNotifyTodayAble && isNotifyTodayTargetEvent) {
                    notifyUtil.cancelAllScheduledEventInDbAlarm()
                    notifyUtil.scheduleAlarmEvent()
                }
            }
            if (updateEvent || updateTask) {
                notifyUtil.cancelTodayAlarm()
                notifyUtil.scheduleAlarmToday()
            }
            onNotificationsUpdated()

            if (updateSyncProperties) {
                // A new SyncProperties is saved, stamped with the current UTC time and carrying
                // the project id and information timestamp of the stored record. Both are null
                // when nothing is stored.
                val localProperties = RealmManager.createSyncProperties()?.loadFirst()
                val timestampUTC = getTimestampUTC()
                DebugLog.d("***** getGroup syncproperties update:$timestampUTC")
                syncRepository.saveResponse(
                    SyncProperties(), localProperties?.projectId,
                    timestampUTC, localProperties?.informationLastFetched
                )
            }
        }

        // Run the work on the background executor
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        // A missing AppExecutors instance throws, while a null disk executor means the task never
        // runs.
        executors.diskExecutor?.execute { task() }
    }

    fun handleLogout() {
        val strackTrace = Throwable("BaseActivity handleLogout()")
        // The created Throwable is only recorded so that each logout leaves a stack trace in
        // Crashlytics; it is never thrown.
        FirebaseCrashlytics.getInstance().recordException(strackTrace)
        val options = AuthSignOutOptions.builder()
            .globalSignOut(true)
            .build()
        // Global sign-out asks Cognito to revoke the user's tokens everywhere. Only a
        // CompleteSignOut result clears the login flag, and any other result leaves the state
        // untouched.
        Amplify.Auth.signOut(
            options
        ) {
            when (it) {
                is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                    val context = this@BaseActivity
                    val sharedPref = AppPref.shared()
                    if (sharedPref.init(context)) {
                        sharedPref.setStatusLogin(false)
                        // The sign-out callback may arrive off the main thread, so the follow-up
                        // screen step is posted with runOnUiThread.
                        runOnUiThread(ScreenActionRunnable(context, 1))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        var handled = false
        val fragment = getVisibleFragment()
        // A visible BaseFragment gets the first chance to consume back. Pending requests are still
        // sent even when it does.
        if (fragment is BaseFragment) handled = fragment.shouldHandleBackPress()
        CommonRequest.INSTANCE.handleSendRequest(this)
        if (handled) return
        when {
            // More than one back-stack entry, or the achievement box on top, falls back to the
            // default pop.
            supportFragmentManager.backStackEntryCount > 1 ||
                    fragment == supportFragmentManager.findFragmentByTag("BOX_ACHIEVEMENT") ->
                // BackStackProcess (FragmentStack)
                super.onBackPressed()
            else -> {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // Only the first task's top activity is examined; an empty list or a missing top
                // activity ends in finish.
                val recentTaskList = activityManager.getRunningTasks(10)
                if (recentTaskList.isNotEmpty()) {
                    val topActivity = recentTaskList[0].topActivity
                    if (topActivity != null) {
                        // On the event screen, back first steers the user to the calendar tab's
                        // months view and asks for exit confirmation only once they are already
                        // there.
                        if (topActivity.className == eventActivityClassName) {
                            if (this is EventActivity) {
                                var switchedTab = false
                                val vpMenu = this.findViewById<ViewPager2>(R.id.vpMenuHome)
                                if (vpMenu.currentItem == Constants.EventTab.calendar) {
                                    val calendarFragment =
                                        this.eventAdapter.getFragment(Constants.EventTab.calendar)
                                    if (calendarFragment is CalendarFragment) {
                                        val vpCalendar =
                                            calendarFragment.requireView()
                                                .findViewById<ViewPager2>(R.id.vpCalendar)
                                        // Example: on the calendar tab showing a view other than
                                        // months, back selects months and returns without a
                                        // dialog.
                                        if (vpCalendar.currentItem != Constants.CalendarTab.months) {
                                            this.homeViewModel.setSelectedIndex(
                                                Constants.CalendarTab.months
                                            )
                                            switchedTab = true
                                        }
                                    }
                                } else {
                                    // From any other main tab, back jumps to the calendar tab
                                    // without animation and also selects months.
                                    this.findViewById<ViewPager2>(R.id.vpMenuHome)
                                        .setCurrentItem(Constants.EventTab.calendar, false)
                                    this.updateMenuSelection()
                                    this.homeViewModel.setSelectedIndex(
                                        Constants.CalendarTab.months
                                    )
                                    switchedTab = true
                                }
                                if (switchedTab) return
                            }
                            // 終了確認処理
                            AlertDialog.Builder(this)
                                .setTitle(R.string.message_confirm_back)
                                .setPositiveButton(R.string.btn_no) { dialog, _ -> dialog.dismiss() }
                                .setNegativeButton(R.string.btn_yes) { _, _ -> finish() }
                                .create()
                                .show()
                        } else {
                            // Back finishes without asking when another activity is on top.
                            finish()
                        }
                        return
                    }
                }
                finish()
            }
        }
    }

    fun syncGroups() {
        DebugLog.i("onRequestFinish:")
        val localSyncProperties = RealmManager.createSyncProperties()?.loadFirst()
        // The fetch starts at the stored groupLastFetched, or at 0L when no sync record exists.
        syncRepository.fetchGroup(
            GetMoreParam(localSyncProperties?.groupLastFetched ?: 0L, null),
            true,
            false,
            this,
        )
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // ConfigSetting.statusNetwork holds the last known state, so groups sync only on an
            // offline-to-online change. For example, with a stored false and a connected network,
            // syncGroups runs and the flag becomes true, and later connected broadcasts do not
            // sync again.
            if (ConfigSetting.statusIsAppLogin && context != null) {
                val hadConnection =
                    ConfigSetting.statusNetwork
                val haveConnection = isConnected(context)
                if (haveConnection) {
                    if (!hadConnection) {
                        syncGroups()
                        ConfigSetting.statusNetwork = true
                    }
                } else {
                    ConfigSetting.statusNetwork = false
                }
            }
        }

        private fun isConnected(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE)
            // The method returns false when the service is not a ConnectivityManager or when no
            // active network exists.
            if (connectivityManager is ConnectivityManager) {
                val networkInfo = connectivityManager.activeNetworkInfo
                return networkInfo?.isConnected == true
            }
            return false
        }
    }

    /** Shows the shared loading dialog, with [str] or the default loading text. */
    override fun onValue(str: String?) {
        runOnUiThread(DeferredAction(this, str, 1))
    }

    fun dismissLoading() {
        // Dismissal runs on the main thread and does nothing while no dialog is set.
        runOnUiThread { dialog?.dismiss() }
    }

    fun clearBackStack() {
        CommonRequest.INSTANCE.handleSendRequest(this)
        // Only the top entry is popped, synchronously, after pending requests are sent.
        supportFragmentManager.popBackStackImmediate()
    }

    final override fun refreshIfSignedUp() {
        // Users who have not signed up skip the refresh.
        if (!ConfigSetting.hasSignup) return
        syncGroups()
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
