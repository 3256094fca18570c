/*
 * Runs one of several UI actions, chosen by taskId, against a target object that is cast to the
 * type the action expects. run() is the only entry point. Ids 0 to 3 map to leaving a share group,
 * removing an SNS sign-in provider, an Amplify global sign-out and advancing a tutorial pager; any
 * other id requests the keyboard for a View. A target of the wrong type for its id makes run()
 * throw ClassCastException. The leave-group action reports through a tracking service that is
 * created on first use.
 */
package app.settings2

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.core.Amplify
import app.guest.SignInFragment
import app.guest.TutorialFragment
import app.billing.TrackingService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.ui.activity.SplashActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.osakagas.prizero.R

/**
 * target is untyped, so the caller must pair each taskId with an object of the matching class.
 */
class TaskRunnable(
    val target: Any,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> doLeaveGroup(target as ShareMemberFragment)
            1 -> doRemoveSnsAccount(target as SnsLoginSettingFragment)
            2 -> doAmplifyGlobalLogout(target as SignInFragment)
            3 -> doAutoSlideTutorial(target as TutorialFragment)
            else -> requestKeyboardNow(target as View)
        }
    }

    /**
     * Default branch for every taskId outside 0 to 3.
     */
    private fun requestKeyboardNow(view: View) = UiUtil.requestKeyboardNow(view)

    // Lazily creates the shared tracking service together with its analytics instance.
    private fun trackingService(): TrackingService {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        return TrackingService.instance as TrackingService
    }

    /**
     * The steps run in order: notify the host, log the leave event with the current user and group
     * ids, reset tracking, wipe the local Realm database, cancel alarms and notifications,
     * relaunch the splash screen and finish the host activity.
     */
    private fun doLeaveGroup(fragment: ShareMemberFragment) {
        fragment.notifyHostChanged()

        trackingService().logEventWithParams(
            "settings_leave_group",
            mapOf(
                Pair("user_id", fragment.userData.userId),
                Pair("groupId", fragment.userData.groupId)
            )
        )

        // requireContext throws if the fragment is detached. The alarm step below uses
        // context?.let instead and is skipped when the context is null.
        trackingService().reset(fragment.requireContext())

        // The database is opened before clearAllDB is called.
        RealmManager.open()
        RealmManager.clearAllDB()
        fragment.context?.let { ctx ->
            with(NotifyUtil(ctx)) {
                cancelAllScheduledEventInDbAlarm()
                cancelTodayAlarm()
                cancelNotification()
            }
        }

        // Starts SplashActivity with FLAG_ACTIVITY_CLEAR_TOP and the boolean extra "join new
        // group" set to true, then the host activity is finished right after.
        fragment.startActivity(
            Intent(fragment.context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("join new group", true)
            }
        )

        fragment.hostActivity?.finish()
        // The selected event tab goes back to the calendar for the relaunched app.
        ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar
    }

    private fun doRemoveSnsAccount(fragment: SnsLoginSettingFragment) {
        // The provider list is changed in place and then assigned back to ConfigSetting in each
        // branch.
        val signInProviders = ConfigSetting.signInProvider
        // The else branch handles Google and also any other value of selectedProvider.
        when (fragment.selectedProvider) {
            "Facebook" -> {
                fragment.facebookChecked = false
                val chkFacebook = fragment.requireView().findViewById(R.id.chk_facebook) as TextView
                // Removes every compound drawable from that provider's row, which clears its check
                // mark.
                chkFacebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                var removeElement = ""
                // Only the last entry matched (ignoring case) is removed. The list is then written back
                // to ConfigSetting.
                for (provider in signInProviders) {
                    if (provider.equals("Facebook", ignoreCase = true)) {
                        removeElement = provider
                    }
                }
                // Example: with ["google", "LINE"] and "LINE" selected, removeElement becomes
                // "LINE" and the stored list becomes ["google"].
                signInProviders.remove(removeElement)
                ConfigSetting.signInProvider = signInProviders
            }
            "SignInWithApple" -> {
                fragment.appleChecked = false
                val chkApple = fragment.requireView().findViewById(R.id.chk_apple) as TextView
                chkApple.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                var removeElement = ""
                for (provider in signInProviders) {
                    if (provider.equals("SignInWithApple", ignoreCase = true)) {
                        removeElement = provider
                    }
                }
                signInProviders.remove(removeElement)
                ConfigSetting.signInProvider = signInProviders
            }
            "LINE" -> {
                fragment.lineChecked = false
                val chkLine = fragment.requireView().findViewById(R.id.chk_line) as TextView
                chkLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                var removeElement = ""
                for (provider in signInProviders) {
                    if (provider.equals("LINE", ignoreCase = true)) {
                        removeElement = provider
                    }
                }
                signInProviders.remove(removeElement)
                ConfigSetting.signInProvider = signInProviders
            }
            else -> {
                fragment.googleChecked = false
                val chkGoogle = fragment.requireView().findViewById(R.id.chk_google) as TextView
                chkGoogle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                var removeElement = ""
                for (provider in signInProviders) {
                    if (provider.equals("Google", ignoreCase = true)) {
                        removeElement = provider
                    }
                }
                signInProviders.remove(removeElement)
                ConfigSetting.signInProvider = signInProviders
            }
        }
    }

    private fun doAmplifyGlobalLogout(fragment: SignInFragment) {

        // globalSignOut(true) asks Amplify to sign the user out on all devices, not just this one.
        // The result goes to the fragment's SignOutConsumer.
        Amplify.Auth.signOut(
            AuthSignOutOptions.builder().globalSignOut(true).build(),
            fragment.SignOutConsumer()
        )
    }

    private fun doAutoSlideTutorial(fragment: TutorialFragment) {
        with(fragment) {
            // Wraps around at the last page. With pageCount 4, pages 0 to 2 step forward and page
            // 3 goes back to 0, each with a smooth scroll.
            if (binding!!.vpTutorialImage.currentItem >= pageCount - 1) {
                binding!!.vpTutorialImage.setCurrentItem(0, true)
            } else {
                binding!!.vpTutorialImage.setCurrentItem(
                    binding!!.vpTutorialImage.currentItem + 1, true
                )
            }
        }
    }
}
