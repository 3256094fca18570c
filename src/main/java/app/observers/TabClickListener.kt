/*
 * Handles a tap on one of the event screen's bottom tabs, chosen by the index given at
 * construction. Indexes 0, 1, 3 and any other value move the activity's ViewPager2 to the matching
 * page without animation, refresh the menu selection, then call CommonRequest's handleSendRequest
 * with the activity. Index 2 changes no page: it checks the guest limit and subscription state
 * first, and opens the camera only when no alert stops it. The listener keeps no state beyond the
 * activity and the index.
 */
package app.observers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dialog.AlertAndGuideDialog
import jp.co.draratia.prm.data.network.CommonRequest
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

class TabClickListener(private val activity: EventActivity, private val tabIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(tabIndex) {
            0 -> {
                // Tab 0 also sets the home view model's selected index to the calendar's months
                // entry before the request is sent.
                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.calendar, false)
                activity.updateMenuSelection()
                val homeViewModel = activity.homeViewModel
                homeViewModel.setSelectedIndex(Constants.CalendarTab.months)
                CommonRequest.INSTANCE.handleSendRequest(activity)
            }
            1 -> {
                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.listOfThing, false)
                activity.updateMenuSelection()
                CommonRequest.INSTANCE.handleSendRequest(activity)
            }
            2 -> {
                // A guest over the limit only sees the guest limit dialog, and the camera is not
                // opened.
                var isGuestLimit = checkLimitForGuest(activity)
                when {
                    isGuestLimit -> {
                        AlertAndGuideDialog.factory.showGuestLimit(
                            activity,
                            activity.supportFragmentManager,
                            R.string.guest_limit_message
                        )
                    }
                    else -> {
                        // Subscription info is updated before isSubscriptionActive and
                        // subscriptionStatus are read below.
                        activity.userStatus.updateSubscriptionInfo()
                        activity.userStatus.let { userStatus ->
                            when {
                                userStatus.isSubscriptionActive -> {
                                    // An active subscriber whose monthly storage check returns 1
                                    // sees a message filled with purchaseMaxPrintCount, and the
                                    // return skips openCamera; any other result falls through to
                                    // the camera.
                                    if (FileUtil.checkPrintStorageStateMonth() == 1) {
                                        val message =
                                            activity.getString(R.string.print_can_register_for_1_month)
                                        val formattedMessage = String.format(
                                            message, userStatus.purchaseMaxPrintCount
                                        )
                                        activity.showAlertDialog(
                                            activity.baseContext,
                                            null,
                                            formattedMessage,
                                            null,
                                            R.string.btn_ok
                                        )
                                        return
                                    }
                                }
                                // Checked only when the subscription is not active, because the
                                // first matching when branch ends the when. An account on hold
                                // whose storage check returns 1 gets the rejection message instead
                                // of the camera.
                                userStatus.subscriptionStatus == "ACCOUNT_HOLD" -> {
                                    if (FileUtil.checkPrintStorageState() == 1) {
                                        val message =
                                            activity.getString(R.string.billing_alert_reject_camera)
                                        activity.showAlertDialog(
                                            activity.baseContext,
                                            null,
                                            message,
                                            null,
                                            R.string.btn_ok
                                        )
                                        return
                                    }
                                }
                            }
                        }
                        // Reached by every non-guest-limited tap not stopped by a return above,
                        // including any subscription status other than the two checked.
                        activity.openCamera()
                    }
                }
            }
            3 -> {
                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.print, false)
                activity.updateMenuSelection()
                CommonRequest.INSTANCE.handleSendRequest(activity)
            }
            else -> {
                // Any index outside 0 to 3 lands on the setting page.
                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.setting, false)
                activity.updateMenuSelection()
                CommonRequest.INSTANCE.handleSendRequest(activity)
            }
        }
    }
}
