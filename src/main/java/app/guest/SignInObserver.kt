/*
 * Reacts to the sign-in flow's observed results on a SignInFragment, with one Observer class whose
 * integer kind picks the branch and the cast applied to each value. Kinds 0 to 6 form a chain: a
 * Boolean sign-in result posts the active-user request, the returned User wipes local data and
 * fetches the group config, the group config requests the app config, and group, information and
 * error results advance the fragment's stage and call navigateToEvents. Most branches are gated by
 * the fragment's loginInProgress flag, which is cleared on entry and set again just before the
 * next request. Kind 7 and any other kind reschedule notification alarms.
 */
package app.guest

import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.prefs.PrefsHolder
import app.sync.ActiveUserCallback
import app.sync.ConfigCallback
import app.ui.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.EventResult
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.GroupConfig
import jp.co.draratia.prm.data.local.data.Information
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.ErrorAws
import app.billing.TrackingService
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.osakagas.prizero.R

/**
 * The cast of t in each branch must match the type the observed data carries for that kind, or
 * onChanged throws a ClassCastException.
 */
class SignInObserver(val target: SignInFragment, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            // The let block runs only when contentIfNotHandled returns a non-null value.
            0 -> (target as SignInFragment).apply {
                (t as EventResult<Boolean?>).contentIfNotHandled
                        ?.let {
                            // A result that arrives while no login request is pending is ignored.
                            if (loginInProgress) {
                                loginInProgress = false
                                // is_first_time is set to false whether sign-in succeeded or
                                // failed.
                                PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication()).edit {
                                    putBoolean("is_first_time", false)
                                }
                                if (it) {
                                    authViewModel.signInRepository.postActiveUser(ActiveUserCallback(authViewModel, authViewModel.userResult, authViewModel.errorData))
                                    // The flag is set again after posting, so the next guarded
                                    // result passes its loginInProgress check.
                                    loginInProgress = true
                                } else {
                                    // If the fragment has no context, the account is still signed
                                    // out, but no error dialog is shown.
                                    signOutAccount()
                                    context?.getString(R.string.sign_in_failed)?.let { m ->
                                        showErrorDialog(m)
                                    }
                                }
                            }
                        }
            }
            1 -> (target as SignInFragment).apply {
                //User
                (t as EventResult<User?>).contentIfNotHandled
                    ?.let { user ->
                        if (loginInProgress) {
                            loginInProgress = false
                            // notifyHostChanged runs for found and not-found users alike.
                            notifyHostChanged()
                            // A user that was not found shows the message and then falls through
                            // to signOutAccount below.
                            if (user.userNotFound == true) {
                                binding!!.tvFailMessage.beVisible()
                            } else {
                                // Before the new user is saved, the local database, stored files,
                                // storage-warning flags, scheduled alarms, notifications and the
                                // listed preference keys are all cleared.
                                RealmManager.clearAllDB()
                                FileUtil.deleteAllFileInFolder()
                                ConfigSetting.hideImageStorage90 = false
                                ConfigSetting.hideImageStorage100 = false
                                activity?.let {
                                    val noti = NotifyUtil(it)
                                    noti.cancelAllScheduledEventInDbAlarm()
                                    noti.cancelTodayAlarm()
                                    noti.cancelNotification()
                                }
                                PrefsHolder.store.removeStaleKeys(arrayListOf("KEY_ENCRYPT", "KEY_VERIFY_GROUP", "is_first_time", "FCM_Token", "TYPE_PROVIDER_LOGIN"))

                                binding!!.tvFailMessage.beGone()
                                // Only a non-blank userId continues the flow; a null or blank id
                                // falls through to signOutAccount after the local data has already
                                // been wiped.
                                user.userId?.let { userId ->
                                    if (userId.isNotBlank()) {
                                        context?.let { it -> authViewModel.downloadSuggestFiles(it) }
                                        ConfigSetting.hasSignup = true
                                        authViewModel.saveResponse(user, null, null, null)
                                        // The flag is set before fetchGroupConfig so that the
                                        // group config result passes the guard in branch 5.
                                        loginInProgress = true
                                        onValue(null)
                                        authViewModel.fetchGroupConfig()
                                        // TrackingService is created lazily with Firebase
                                        // analytics attached, and only when no instance exists
                                        // yet.
                                        if (TrackingService.instance == null) {
                                            TrackingService.instance = TrackingService()
                                            TrackingService.analytics = Firebase.analytics
                                        }
                                        TrackingService.instance!!
                                            .init(requireContext())

                                        // The login event is logged only when provider is
                                        // non-null.
                                        provider?.let {
                                            // userId and groupId default to empty strings and are
                                            // replaced only by non-null values from the stored
                                            // user.
                                            val params = mutableMapOf<String, String>(
                                                "provider" to it,
                                                "userId" to "",
                                                "groupId" to ""
                                            )
                                            // The inner user here is the record loaded from Realm,
                                            // not the User received from the observer.
                                            RealmManager.createUserDao().loadUser()?.let { user ->
                                                user.userId?.let { userId -> params["userId"] = userId }
                                                user.groupId?.let { groupId -> params["groupId"] = groupId }
                                            }

                                            if (TrackingService.instance == null) {
                                                TrackingService.instance = TrackingService()
                                                TrackingService.analytics = Firebase.analytics
                                            }
                                            TrackingService.instance!!
                                                .logEvent(
                                                    FirebaseAnalytics.Event.LOGIN,
                                                    params
                                                )
                                        }
                                        // Returning exits onChanged, so this is the only path in
                                        // the User branch that skips signOutAccount.
                                        return
                                    }
                                }
                            }

                            // Reached for a not-found user, a null user id or a blank user id.
                            signOutAccount()
                        }
                    }
            }
            // This branch has no loginInProgress guard and no EventResult unwrapping, so t must be
            // a non-null Boolean.
            2 -> (target as SignInFragment).apply {
                DebugLog.i("GET GROUP SUCCESS")
                loginInProgress = false
                stage += 1
                // Only true stamps groupId with the current UTC timestamp; false leaves it
                // unchanged.
                if(t as Boolean) groupId = getTimestampUTC()
                navigateToEvents()
            }
            3 -> (target as SignInFragment).apply {
                //AppConfig
                (t as AppConfig?).let { it ->
                    if (loginInProgress) {
                        loginInProgress = false
                        authViewModel.saveResponse(it, null, null, null)
                        // userId is taken from the config's projectId.
                        userId = it?.projectId
                        refreshSyncData()
                    }
                }
            }
            4 -> (target as SignInFragment).apply {
                //Info
                (t as EventResult<List<Information>?>).contentIfNotHandled
                    ?.let { it ->
                        stage += 1
                        loginInProgress = false
                        for(information in it) {
                            // campaignId is overwritten on each pass, so it ends with the
                            // timestamp of the last item; an empty list leaves it unchanged.
                            campaignId = getTimestampUTC()
                            authViewModel.saveResponse(information, null, null, null)
                        }
                        navigateToEvents()
                    }
            }
            5 -> (target as SignInFragment).apply {
                //group config
                (t as EventResult<GroupConfig?>).contentIfNotHandled
                    ?.let { it ->
                        if (loginInProgress) {
                            loginInProgress = false
                            DebugLog.i("GET GROUP CONFIG SUCCESS")
                            // context may be null here and is passed on as is.
                            userRepository.showSubscriptionStatusAlert(context, it)
                            authViewModel.saveResponse(it, null, null, null)
                            // The flag is set again before getConfig so that the config result is
                            // accepted by its guarded branch.
                            loginInProgress = true
                            authViewModel.signInRepository.getConfig(ConfigCallback(authViewModel))
                        }
                    }
            }
            6 -> (target as SignInFragment).apply {
                //Handle Api error
                (t as ErrorAws).let { error ->
                    if (error.errorCode == Constants.ErrorApi.UN_AUTHORIZED) {
                        DebugLog.e("handlerCallAPIFailed ${error.errorCode}")
                        val mActivity = activity as? BaseActivity
                        if (mActivity != null) {
                            mActivity.handleLogout()
                        }
                    } else {
                        when (error.tag) {
                            "USER_ACTIVATE_REQUEST" -> {
                                // When the service is unavailable, the maintenance dialog is shown
                                // and the account stays signed in; any other activation error
                                // signs out and shows the server message, or sign_in_failed as a
                                // fallback.
                                if (error.errorCode == Constants.ErrorApi.SERVICE_UN_AVAILABLE) {
                                    notifyHostChanged()
                                    showMessageDialog(
                                        "",
                                        getString(R.string.maintenance_message),
                                        "",
                                        null,
                                        "",
                                        3,
                                        true,
                                        true
                                    )
                                } else {
                                    signOutAccount()
                                    showErrorDialog(error.message ?: getString(R.string.sign_in_failed))
                                }
                            }
                            "GET_GROUP" -> {
                                // A failed GET_GROUP advances stage in the same way a successful
                                // group result does.
                                stage += 1
                            }
                            "GET_GROUP_CONFIG" -> {
                                // A failed config request refreshes sync data, as the AppConfig
                                // success branch does.
                                refreshSyncData()
                            }
                            "GET_INFO" -> {
                                stage += 1
                            }
                            "GET_CONFIG" -> {
                                refreshSyncData()
                            }
                        }

                        // This runs for every error that is not unauthorized, including tags that
                        // are not listed above.
                        navigateToEvents()
                    }
                }
            }
            7 -> (target as Fragment).apply {
                (t as Boolean?).let {
                    // If the activity is null, u is null and every alarm call below is skipped.
                    val u = activity?.let { NotifyUtil(it) }
                    // Both settings must be on; existing event and today alarms are cancelled
                    // before both are scheduled again.
                    if (ConfigSetting.isNotifyTodayAble && ConfigSetting.isNotifyTodayTargetEvent) {
                        u?.cancelAllScheduledEventInDbAlarm()
                        u?.cancelTodayAlarm()
                        u?.scheduleAlarmEvent()
                        u?.scheduleAlarmToday()
                    }
                }
            }
            else -> (target as Fragment).apply {
                (t as Boolean?).let {
                    val u = activity?.let { NotifyUtil(it) }
                    // Other kinds touch only the today alarm, and only when today notifications
                    // and task targeting are both enabled.
                    if (ConfigSetting.isNotifyTodayAble && ConfigSetting.isNotifyTodayTargetTask) {
                        u?.cancelTodayAlarm()
                        u?.scheduleAlarmToday()
                    }
                }
            }
        }
    }
}
