/*
 * Handles the sign-up flow's LiveData updates for SignUpFragment and picks its branch by
 * observerId. Id 0 takes the social sign-in result and sends the sign-up request built from the
 * stored guest profile. Id 1 takes the returned User: an existing account shows the failure
 * message and signs out. A new account saves settings, opens EventActivity and tracks a signup
 * event. Any other id is treated as an API error, and only errors tagged "SIGN_UP" are handled.
 * The fragment's signUpEnabled flag, binding and viewModel are the state shared with it.
 */
package app.guest

import android.content.Intent
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.lifecycle.Observer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import app.sync.SignUpCallback
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.EventResult
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.ErrorAws
import jp.co.draratia.prm.data.model.entity.apiRequest.UserParam
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.osakagas.prizero.R

class SignUpObserver(
    private val fragment: SignUpFragment,
    private val observerId: Int
) : Observer<Any?> {
    /**
     * t arrives untyped and is cast by branch; pairing an id with the wrong stream throws
     * ClassCastException at that cast.
     */
    override fun onChanged(t: Any?) {
        when (observerId) {
            // Result of the social sign-in step before sign-up
            0 -> {
                // Null content is ignored. True goes on to sign-up, and false signs out and shows
                // the failure dialog.
                val contentIfNotHandled = (t as EventResult<*>).getContentIfNotHandled() as Boolean?
                if (contentIfNotHandled != null) {
                    // signUpEnabled acts as a gate and is cleared before any work, so a second
                    // result cannot start a second sign-up. The success path sets it true again,
                    // and the failure path leaves it cleared.
                    if (fragment.signUpEnabled) {
                        fragment.signUpEnabled = false
                        // The first-time flag in default shared preferences is cleared on both
                        // success and failure.
                        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                            .edit { putBoolean("is_first_time", false) }
                        if (contentIfNotHandled) {
                            // Suggest files are downloaded only while the fragment has a context.
                            fragment.context?.let { fragment.viewModel.downloadSuggestFiles(it) }
                            fragment.signUpEnabled = true
                            val guestProfile = ConfigSetting.guestProfile
                            // Sign-up data comes from ConfigSetting.guestProfile plus the current
                            // term revision.
                            val param = UserParam(
                                guestProfile.nickname,
                                guestProfile.sex,
                                guestProfile.birthday,
                                guestProfile.prefecture,
                                guestProfile.zipcode,
                                guestProfile.locality,
                                ConfigSetting.termRevision
                            )
                            val viewModel = fragment.viewModel
                            // The request gets a SignUpCallback bound to the same view model
                            // instance.
                            viewModel.signInRepository.signUp(param, SignUpCallback(viewModel))
                            fragment.onValue(null)
                        } else {
                            fragment.signOutAccount()
                            fragment.showSignUpFailedDialog()
                        }
                    }
                }
            }
            // User returned by the sign-up request
            1 -> {
                // A null user only calls notifyHostChanged and changes nothing else.
                val user = t as User?
                fragment.notifyHostChanged()
                if (user != null) {
                    // The comparison with true treats a null alreadyExistsUser as a new user.
                    if (user.alreadyExistsUser == true) {
                        fragment.binding!!.tvFailMessage.beVisible()
                        fragment.signOutAccount()
                    } else {
                        fragment.binding!!.tvFailMessage.beGone()
                        ConfigSetting.hasSignup = true
                        ConfigSetting.statusIsAppLogin = true
                        // isSundayFirst changes only when the user carries a start day; "SUNDAY"
                        // sets true, and any other value such as "MONDAY" sets false.
                        user.startDayOfWeek?.let {
                            ConfigSetting.isSundayFirst = it == "SUNDAY"
                        }
                        // The user is saved without group or campaign ids, unlike navigateToEvents
                        // in SignInFragment, which passes all three.
                        fragment.viewModel.saveResponse(user, null, null, null)
                        val intent = Intent(fragment.activity, EventActivity::class.java)
                        ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar
                        fragment.activity?.startActivity(intent)
                        fragment.activity?.finish()

                        if (TrackingService.instance == null) {
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        TrackingService.instance!!.setUserProperties(fragment.requireContext())

                        // Each id starts as "" and is replaced only when a saved user exists; a
                        // null field in that user also becomes "".
                        val params = mutableMapOf(
                            "provider" to ConfigSetting.provider,
                            "userId" to "",
                            "groupId" to "",
                            "campaignId" to ""
                        )
                        val savedUser = RealmManager.createUserDao().loadUser()
                        if (savedUser != null) {
                            params["userId"] = savedUser.userId ?: ""
                            params["groupId"] = savedUser.groupId ?: ""
                            params["campaignId"] = savedUser.signupCampaignId ?: ""
                        }

                        if (TrackingService.instance == null) {
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        TrackingService.instance!!.trackEvent("signup", params)
                    }
                }
            }
            // API error
            else -> {
                val error = t as ErrorAws
                // Errors with any other tag fall through with no action here.
                if (error.tag == "SIGN_UP") {
                    // Service-unavailable shows the maintenance dialog without signing out. Any
                    // other sign-up error signs out and shows the sign-up failure dialog.
                    if (error.errorCode == Constants.ErrorApi.SERVICE_UN_AVAILABLE) {
                        // Service-unavailable ends the waiting state and shows the maintenance
                        // message, but does not sign out.
                        fragment.notifyHostChanged()
                        fragment.showMessageDialog(
                            "",
                            fragment.getString(R.string.maintenance_message),
                            "",
                            null,
                            "",
                            3,
                            true,
                            true
                        )
                    } else {
                        fragment.signOutAccount()
                        fragment.showSignUpFailedDialog()
                    }
                }
            }
        }
    }
}
