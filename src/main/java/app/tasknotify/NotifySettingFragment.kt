/*
 * Shows a summary of the notification settings. It has an on/off label for the today notification
 * and two labels that summarize the task day list and the task time list read from ConfigSetting,
 * and each row opens its own detail screen. The labels are filled in onInitViews and filled again
 * whenever a fragment result arrives under this class's name; that listener is removed in
 * onDestroy. Going back posts an empty result under SettingApplicationFragment's name and clears
 * the back stack. Each screen view is reported to TrackingService, which is created on first use.
 */
package app.tasknotify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.navigation.FragmentNavigator
import app.settings2.SettingApplicationFragment
import app.ui.base.BaseFragment
import app.util.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.databinding.FragmentNotifySettingBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener

class NotifySettingFragment : BaseFragment(), ToolbarListener, CompoundButton.OnCheckedChangeListener,
    DebouncedClickListener.OnDebouncedClickListener {

    /**
     * Set in onCreateView; because it is lateinit, any method that reads it before then throws.
     */
    private lateinit var binding: FragmentNotifySettingBinding

    companion object {
        /**
         * Stored day offset that selects the same-day label in updateSettingLabels.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        binding = FragmentNotifySettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Creates the shared TrackingService and gives it Firebase analytics only when none exists
        // yet, so the cast below gets a non-null instance.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("settings_notification")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_notify_setting
    }

    override fun onInitViews() {
        binding.toolbar.setToolBarListener(this)
        // Each button gets its own DebouncedClickListener, which hands the click to onClick below
        // with this fragment as the handler.
        binding.btnOpenNotifyTodaySetting.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding.btnOpenTaskDayNotify.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.btnOpenTaskTimeNotify.setOnClickListener(DebouncedClickListener(this, 1000L))
        // Labels are filled now, then filled again each time a result is posted under this class's
        // name; the same key is cleared in onDestroy.
        updateSettingLabels()
        AppUtils.setFragmentResultListener(
            this,
            NotifySettingFragment::class.java.name
        ) { _, _ -> updateSettingLabels() }
    }

    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                // Reports the return to the settings top screen before leaving it.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).trackScreen("settings_top")
                shouldHandleBackPress()
            }
        }
    }

    /**
     * Posts an empty result under SettingApplicationFragment's name so that screen can react, then
     * clears the back stack. Returns true to report the back press as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        AppUtils.setFragmentResult(
            receiver = this,
            requestKey = SettingApplicationFragment::class.java.name,
            result = Bundle()
        )
        hostActivity?.clearBackStack()
        return true
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    }


    /**
     * Rebuilds the three summary labels from ConfigSetting. Only the first entry of each list
     * picks the label text, and any further entries appear as a count suffix. For example, the day
     * list [1, 7, 0] shows the before_that_day text followed by ", 他2件", and an empty list shows
     * not_setting.
     */
    fun updateSettingLabels() {
        val isTodayAble = ConfigSetting.isNotifyTodayAble
        val taskNotifyAllDayList: List<Int> = ConfigSetting.taskNotifyAllDayList
        val taskNotifyFreeTimeList: List<String> = ConfigSetting.taskNotifyTimeList

        binding.tvNotifyTodayAble.text = if (isTodayAble) getString(R.string.on)
        else getString(R.string.off)

        if (taskNotifyAllDayList.isNotEmpty()) {
            // Day offsets 0, 1, 2 and 7 have labels; any other first value leaves the label empty,
            // though a count suffix can still be added after it.
            when (taskNotifyAllDayList[0]) {
                DEFAULT_STATE -> binding.tvTaskNotifyDayValue.text = getString(R.string.that_day)
                1 -> binding.tvTaskNotifyDayValue.text =
                    getString(R.string.before_that_day)

                2 -> binding.tvTaskNotifyDayValue.text =
                    getString(R.string.before_two_day)

                7 -> binding.tvTaskNotifyDayValue.text =
                    getString(R.string.before_one_week)

                else -> binding.tvTaskNotifyDayValue.text = ""
            }

            // The suffix counts the entries after the first, so a list of size 3 adds 2.
            if (taskNotifyAllDayList.size > 1) {
                val newNotifyDays =
                    binding.tvTaskNotifyDayValue.text.toString() + ", 他" + (taskNotifyAllDayList.size - 1) + "件"
                binding.tvTaskNotifyDayValue.text = newNotifyDays
            }
        } else {
            binding.tvTaskNotifyDayValue.text = getString(R.string.not_setting)
        }

        if (taskNotifyFreeTimeList.isNotEmpty()) {
            // The first time code picks the label; an unrecognized code gives an empty label, as
            // with the days.
            when (taskNotifyFreeTimeList[0]) {
                "EVENT_START" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_event_start)

                "1DAY" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_1day)

                "2DAY" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_2day)

                "1HOUR" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_1hour)

                "2HOUR" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_2hour)

                "30MINUTE" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_30minute)

                "15MINUTE" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_15minute)

                "5MINUTE" -> binding.tvTaskNotifyHourValue.text =
                    getString(R.string.task_notify_before_5minute)

                else -> binding.tvTaskNotifyHourValue.text = ""
            }

            // Same suffix rule as for the days: ["1HOUR", "5MINUTE"] shows the one-hour text plus
            // ", 他1件".
            if (taskNotifyFreeTimeList.size > 1) {
                var newNotifyHours = binding.tvTaskNotifyHourValue.text.toString()

                newNotifyHours += ", 他" + (taskNotifyFreeTimeList.size - 1) + "件"
                binding.tvTaskNotifyHourValue.text = newNotifyHours
            }
        } else {
            binding.tvTaskNotifyHourValue.text = getString(R.string.not_setting)
        }

    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        // Each row opens its detail screen into R.id.container with no arguments.
        // NotifyTodaySettingFragment posts a result under this class's name when it closes, which
        // refreshes the labels through the listener set in onInitViews.
        when (view?.id) {
            R.id.btnOpenTaskTimeNotify -> {
                FragmentNavigator.showFragment(
                    activity,
                    TaskNotifyTimeFragment(),
                    null,
                    R.id.container
                )
            }

            R.id.btnOpenTaskDayNotify -> {
                FragmentNavigator.showFragment(
                    activity,
                    TaskNotifyDayFragment(),
                    null,
                    R.id.container
                )
            }

            R.id.btnOpenNotifyTodaySetting -> {
                FragmentNavigator.showFragment(
                    activity,
                    NotifyTodaySettingFragment(),
                    null,
                    R.id.container
                )

            }
        }
    }

    override fun onDestroy() {
        // Removes the result listener registered in onInitViews, using the same key.
        AppUtils.clearFragmentResultListener(this, NotifySettingFragment::class.java.getName())
        super.onDestroy()
    }
}
