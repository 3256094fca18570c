/*
 * Runs one of several follow-up steps on the event screen, chosen by the action code given at
 * construction. Codes 0 to 2 first move the home ViewPager2 to the settings tab without animation
 * and refresh the menu selection. They then act on the settings page: 0 puts sign-up into a guest
 * settings page, 1 opens the premium dialog, and 2 opens the notice list for a notification id
 * carried in the activity intent. Any other code logs a group-join analytics event through the
 * shared TrackingService singleton.
 */
package app.observers

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.billing.ui.AboutPremiumFragment
import app.guest.SignUpFragment
import app.navigation.FragmentNavigator
import app.settings2.GuestSettingFragment
import app.settings2.NoticeListFragment
import app.settings2.SettingFragment
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.databinding.FragmentSettingForGuestBinding
import app.billing.TrackingService
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.Constants
import jp.co.osakagas.prizero.R

class EventActionTask(private val activity: EventActivity, private val action: Int) : Runnable {

    override fun run() {
        val strGroup = ""
        when (action) {
            0 -> {
                activity.findViewById<ViewPager2>(R.id.vpMenuHome)
                    .setCurrentItem(Constants.EventTab.setting, false)
                activity.updateMenuSelection()

                val f = activity.eventAdapter
                val settingFragment = f.getFragment(Constants.EventTab.setting)

                // Sign-up is only placed when the adapter's settings fragment is the guest
                // variant; otherwise the tab switch is the only effect.
                if (settingFragment is GuestSettingFragment) {
                    val binding: FragmentSettingForGuestBinding =
                        (settingFragment as GuestSettingFragment).binding!!
                    // The sign-up fragment is given the same container id it is then placed into.
                    val signUpFragment = SignUpFragment().apply {
                        containerId = binding.container.id
                        moreUseVisible = true
                    }
                    FragmentNavigator.replaceFragment(
                        (settingFragment as GuestSettingFragment).activity,
                        signUpFragment,
                        null,
                        (settingFragment as GuestSettingFragment).binding!!.container.id
                    )
                }
            }

            1 -> {
                activity.findViewById<ViewPager2>(R.id.vpMenuHome)
                    .setCurrentItem(Constants.EventTab.setting, false)
                activity.updateMenuSelection()
                val result = activity.supportFragmentManager
                // The premium screen is a dialog on the activity's fragment manager, not a pager
                // page; param1 set to true is its only argument.
                val premiumDialog = AboutPremiumFragment().apply {
                    val bundle = Bundle()
                    bundle.putBoolean("param1", true)
                    arguments = bundle
                }
                premiumDialog.show(result, null)
            }

            2 -> {
                // The id is read before the posted block runs, so it is already held when that
                // block removes the extra.
                val fcmInfoId = activity.intent.getStringExtra("FCM_INFORMATION_ID")
                activity.findViewById<ViewPager2>(R.id.vpMenuHome)
                    .setCurrentItem(Constants.EventTab.setting, false)

                activity.updateMenuSelection()

                // start notice management screen
                activity.findViewById<ViewPager2>(R.id.vpMenuHome).post { if (activity.intent.hasExtra("FCM_INFORMATION_ID")) for (fragment in activity.supportFragmentManager.fragments) {
                    // This loop runs in a post on the pager so the fragment list is read after the
                    // tab switch has been queued. hasExtra is checked once, before the loop.
                    // Removing the extra means a later run of this action finds nothing to open.
                    if (fragment is SettingFragment) {
                        activity.intent.removeExtra("FCM_INFORMATION_ID")
                        val noticeId = fcmInfoId ?: ""
                        val bundle = Bundle()
                        val noticeListFragment = NoticeListFragment()
                        // The notice list gets the id under FCM_INFO_ID together with IS_REDIRECT
                        // false and replaces the content of R.id.container.
                        bundle.putString("FCM_INFO_ID", noticeId)
                        bundle.putBoolean("IS_REDIRECT", false)
                        noticeListFragment.arguments = bundle
                        FragmentNavigator.replaceFragment(
                            fragment.activity,
                            noticeListFragment,
                            null,
                            R.id.container
                        )
                    }
                } }
            }

            else -> {
                // The static instance and the analytics handle are set together the first time
                // either null check finds no instance.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).setActivity(activity)

                // A null DAO or a null list both count as 0 members.
                val memberCount = RealmManager.createGroupUserDao()?.loadAll()?.size ?: 0
                val currentUser = RealmManager.createUserDao().loadUser()
                val params = mutableMapOf<String, Any>(
                    "user_id" to strGroup,
                    "groupId" to strGroup,
                    "member_count" to memberCount
                )
                // A stored user's ids overwrite the defaults, and each null id gets a fallback
                // value instead.
                currentUser?.let { user ->
                    params["user_id"] = user.userId ?: ""
                    params["groupId"] = user.groupId ?: strGroup
                }
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("settings_join_group", params)

            }
        }

    }

}
