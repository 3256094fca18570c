/*
 * Reacts to LiveData values on the splash screen, with the action code given at construction
 * deciding how the value is cast and handled. Code 0 takes a sign-in result and either accepts the
 * user after a group check, or records the failure and signs out on every device through Amplify.
 * Code 1 sorts API errors into logout, a maintenance dialog or moving on to the next screen. Codes
 * 2 and 3 reschedule reminders when ConfigSetting flags allow, and any other code asks the
 * activity for a deferred UI update.
 */
package app.observers

import android.os.Bundle
import android.view.Gravity

import androidx.lifecycle.Observer

import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

import app.dialog.MessageDialogFragment

import jp.co.draratia.prm.data.EventResult
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.ErrorAws
import app.billing.TrackingService
import jp.co.draratia.prm.ui.activity.SplashActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.osakagas.prizero.R

class SplashObserver(private val activity: SplashActivity, private val action: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (action) {
            0 -> {
                // The value is cast to EventResult here, so any other payload type sent under
                // action 0 fails at this cast.
                val signInEvent = data as EventResult<User?>
                val user = signInEvent.peekContent()
                // A null user and a blank userId both take the sign-out branch.
                if (!user?.userId.isNullOrBlank()) {
                    ConfigSetting.hasSignup = true
                    val userDao = RealmManager.createUserDao()
                    val userStored = userDao.loadUser()

                    // A group that differs from the stored user's ends the login unless the intent
                    // has the join-new-group extra. For example, stored group A and incoming group
                    // B fail. No stored user with an incoming group also counts as different.
                    if (userStored?.groupId != user?.groupId && !activity.intent.hasExtra("join new group")) {
                        activity.handleLoginFailed()
                        return
                    }

                    // The user is saved and the next screen launched only after the group check
                    // passes, and analytics run after that.
                    activity.authViewModel.resetState()
                    activity.authViewModel.saveUser(user, null, null, null)
                    activity.launchNextScreen()

                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).setActivity(activity)

                    if (null != user) {
                        if (TrackingService.instance == null) {
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        (TrackingService.instance as TrackingService).logEvent(
                            "auto_login",
                            mapOf(
                                "userId" to user.userId, "groupId" to user.groupId
                            )
                        )
                    }

                } else {
                    activity.postToUiThread()
                    // A Throwable is built only to send a Crashlytics record of each forced
                    // sign-out from the splash screen.
                    val e = Throwable("SplashActivity logoutAmplify()")
                    FirebaseCrashlytics.getInstance().recordException(e)

                    // Sign out on every device
                    val signOutOptions = AuthSignOutOptions.builder()
                        .globalSignOut(true)
                        .build()
                    // globalSignOut(true) ends sessions on every device, and SplashAuthCallback
                    // built with action 0 receives the outcome.
                    val handler = SplashAuthCallback(activity, 0) as Consumer<AuthSignOutResult>
                    Amplify.Auth.signOut(signOutOptions, handler)
                }
            }

            1 -> {
                val apiError = data as ErrorAws
                val errorCode = apiError.errorCode

                // Unauthorized errors log out. The maintenance dialog appears only when the
                // activation request reports service unavailable, and any other error still moves
                // on.
                if (errorCode == Constants.ErrorApi.UN_AUTHORIZED) {
                    DebugLog.e("***** handlerCallAPIFailed ${apiError.errorCode}")
                    activity.handleLogout()
                } else if (apiError.tag == "USER_ACTIVATE_REQUEST" &&
                    apiError.errorCode == Constants.ErrorApi.SERVICE_UN_AVAILABLE
                ) {
                    val noticeDialogF = MessageDialogFragment().apply {
                        this.arguments = Bundle().apply {
                            putString("TITLE", "")
                            putCharSequence(
                                "MESSAGE",
                                this@SplashObserver.activity.getString(R.string.maintenance_message)
                            )
                            putString("OK", "")
                            // The message goes in with IS_MAINTAIN true, no cancel label and left
                            // gravity.
                            putBoolean("IS_MAINTAIN", true)
                            putString("CANCEL", null)
                            putInt("GRAVITY", Gravity.LEFT)
                        }
                    }
                    noticeDialogF.show(activity.supportFragmentManager, "")
                } else {
                    //Go to the next screen
                    activity.launchNextScreen()
                }
            }

            2 -> {
                val isTodayAvailable = data as Boolean?
                NotifyUtil(activity).apply {
                    ConfigSetting.apply {
                        // Only when both the today flag and the target-event flag are set are the
                        // stored event alarms and the today alarm cancelled and then scheduled
                        // again.
                        if (isNotifyTodayAble && isNotifyTodayTargetEvent) {
                            cancelAllScheduledEventInDbAlarm()
                            cancelTodayAlarm()
                            scheduleAlarmEvent()
                            scheduleAlarmToday()
                        }
                    }
                }
            }

            3 -> {
                val isTodayAvailable = data as Boolean?
                NotifyUtil(activity).apply {
                    // Task reminders use the target-task flag instead: the notification is
                    // cancelled, then the today alarm is scheduled again.
                    if (ConfigSetting.isNotifyTodayAble && ConfigSetting.isNotifyTodayTargetTask) {
                        cancelNotification()
                        scheduleAlarmToday()
                    }

                }

            }

            else -> {
                // The payload is cast to String? but not used further.
                data as String?
                activity.postDeferredUiUpdate()
            }
        }
    }
}
