/*
 * Shows and edits two calendar display settings, the first day of the week (a Sunday/Monday radio
 * group) and whether holidays are shown (a switch). When the view is set up, the stored user is
 * loaded, its two values are copied into the public fields, and the controls are set to match. The
 * switch and radio group hand events to listener objects that are given this fragment. When the
 * view is destroyed, changed fields go into ConfigSetting and the user copy. The user is then
 * saved, a MOD send request is queued, analytics are tracked and the calendar view model is asked
 * to refresh.
 */
package calendar.display.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.calendar3.SwitchChangeListener
import app.dialog.RadioCheckedListener
import app.settings2.SettingApplicationFragment
import app.ui.base.BaseFragment
import app.util.AppUtils
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener
import ulid.Ulid

class CalendarDisplaySettingFragment : BaseFragment(), ToolbarListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Current start-day choice, compared with user.startDayOfWeek when the view is destroyed. Only
     * "SUNDAY" and "MONDAY" select a radio button; any other value leaves both buttons without the
     * check drawable.
     */
    @JvmField
    var startDayOfWeek: String? = null
    /**
     * Starts as false; a null value is never written back to the user or ConfigSetting.
     */
    @JvmField var holidayShow: Boolean? = false

    /**
     * Working copy that is saved on destroy; if no user is loaded it stays a fresh User() and is
     * still saved.
     */
    private var user: User = User()

    override fun onInitViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setToolBarListener(this)

        requireView().findViewById<SwitchMaterial>(R.id.sw_holiday)
            .setOnCheckedChangeListener(SwitchChangeListener(this, 1))

        requireView().findViewById<RadioGroup>(R.id.rg_start_day_of_week)
            .setOnCheckedChangeListener(this)
    }

    override fun onViewInitialized() {
        // Under JUnit nothing is loaded, so the fields keep null and false and the controls keep
        // their layout state.
        if (!isJUnitTest()) {
            val us: User? = RealmManager.createUserDao().loadUser()
            us?.run {
                // The user is rebuilt through mapData on a new User instead of keeping the loaded
                // object.
                user = User().mapData(us)
                this@CalendarDisplaySettingFragment.startDayOfWeek = this.startDayOfWeek
                this@CalendarDisplaySettingFragment.holidayShow = this.holidayShow

                // The selected button gets the inset drawable at its end and the other button's
                // drawables are cleared, so only one shows the mark.
                if (startDayOfWeek == "SUNDAY") {
                    val radioButton = requireView().findViewById<RadioButton>(R.id.rb_sunday)
                    requireView().findViewById<RadioGroup>(R.id.rg_start_day_of_week).check(radioButton.id)
                    setCheckedDrawable(requireView().findViewById(R.id.rb_sunday))
                    requireView().findViewById<RadioButton>(R.id.rb_monday).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else if (startDayOfWeek == "MONDAY") {
                    requireView().findViewById<RadioGroup>(R.id.rg_start_day_of_week)
                        .check(requireView().findViewById<RadioButton>(R.id.rb_monday).id)
                    setCheckedDrawable(requireView().findViewById(R.id.rb_monday))
                    requireView().findViewById<RadioButton>(R.id.rb_sunday).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    requireView().findViewById<RadioButton>(R.id.rb_sunday).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    requireView().findViewById<RadioButton>(R.id.rb_monday).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                // A null stored value leaves the switch as the layout set it.
                holidayShow?.let {
                    requireView().findViewById<SwitchMaterial>(R.id.sw_holiday).isChecked = it
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // For example, with "MONDAY" loaded and "SUNDAY" chosen, sundayFirst becomes true and the
        // user takes "SUNDAY". If the field is null while the stored value is not, sundayFirst
        // becomes false and the user's value becomes null.
        if (startDayOfWeek != user.startDayOfWeek) {
            ConfigSetting.sundayFirst = startDayOfWeek == "SUNDAY"
            user.startDayOfWeek = startDayOfWeek
        }

        // A null holidayShow is skipped here even when it differs from the stored value.
        if (holidayShow != user.holidayShow) {
            holidayShow?.run {
                ConfigSetting.showHoliday = this
                user.holidayShow = this
            }
        }

        // The user is saved and a request is queued on every destroy, even when nothing changed.
        if (!isJUnitTest()) {
            RealmManager.createUserDao().save(user)
            // Queues a change record for the User table, keyed by a new ULID, with the user id,
            // type MOD and a UTC timestamp.
            val request = SendRequest()
            request.id = Ulid.generator.generate()
            request.recordId = user.userId
            request.table = "User"
            request.type = Constants.TypeRequest.MOD
            request.timestamp = getTimestampUTC()
            RealmManager.createSendRequestDao().save(request)

            // Creates the tracking singleton with Firebase analytics on first use; the same guard
            // is repeated before each tracking call.
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).setUserProperties(requireContext())

            // Tracking: settings_calendar
            val properties = mutableMapOf<String, Any>(
                "user_id" to "",
                "groupId" to "",
                "startDayOfWeek" to "",
                "holidayShow" to true
            )
            // Properties are re-read from the store after the save, so they reflect what was just
            // written; without a stored user the defaults are kept.
            RealmManager.createUserDao().loadUser()?.let { user ->
                properties["user_id"] = user.userId ?: ""
                properties["groupId"] = user.groupId ?: ""
                properties["startDayOfWeek"] = user.startDayOfWeek ?: ""
                properties["holidayShow"] = user.holidayShow ?: true
            }
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).trackEvent("settings_calendar", properties)

            (activity?.run {
                // The view model is scoped to the activity, so it is the instance shared by other
                // screens of that activity.
                ViewModelProvider(this).get(CalendarDateViewModel::class.java)
            })?.triggerRefresh()
        }
        // This is sent even under JUnit, so SettingApplicationFragment is always told this screen
        // closed.
        AppUtils.setFragmentResult(this, SettingApplicationFragment::class.java.name, Bundle())
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("settings_calendar")
    }

    override fun onToolbarClick(view: View?) {
        // Only the back button is handled: it tracks the "settings_top" screen, then pops the back
        // stack.
        if (view?.id == R.id.btn_back) {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).trackScreen("settings_top")
            activity?.run {
                supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Always consumes the back press after popping the back stack.
     */
    override fun shouldHandleBackPress(): Boolean {
        activity?.run {
            supportFragmentManager?.popBackStack()
        }
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_calendar_display_setting
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * The first change replaces this fragment as the group's listener with a RadioCheckedListener
     * and forwards the event to it; later changes go straight to that listener.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.rg_start_day_of_week)
        val listener = RadioCheckedListener(
            this, 2
        )
        radioGroup.setOnCheckedChangeListener(listener)
        listener.onCheckedChanged(radioGroup, checkedId)
    }

    /**
     * Puts the inset drawable at the end position and clears the start, top and bottom drawables.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setCheckedDrawable(button: RadioButton) {
        val drawables = button.context?.resources?.getDrawable(R.drawable.radio_button_inset,null)
        button.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawables, null
        )
    }
}
