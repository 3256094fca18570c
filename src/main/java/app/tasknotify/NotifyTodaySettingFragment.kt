/*
 * Edits the today notification settings: an on/off switch, a time chosen from a time picker, and
 * two switches that choose whether events and tasks are targets. onInitViews reads the values from
 * ConfigSetting into fields, and edits change only those fields. Leaving through
 * shouldHandleBackPress writes them back and reschedules alarms through NotifyUtil, but only when
 * something changed. It then posts an empty result under NotifySettingFragment's name so that
 * screen refreshes its labels. The time is kept both as H:mm text and as a LocalTime that seeds
 * the picker.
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
import app.ui.base.BaseFragment
import app.util.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.databinding.FragmentNotifyTodaySettingBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.openTimePickerDialog
import jp.co.osakagas.prizero.R
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import pickers.OnTimeSelectedListener
import toolbar.ToolbarListener

class NotifyTodaySettingFragment : BaseFragment(), ToolbarListener, OnTimeSelectedListener,
    CompoundButton.OnCheckedChangeListener, DebouncedClickListener.OnDebouncedClickListener {

    private lateinit var binding: FragmentNotifyTodaySettingBinding
    /**
     * Set by any switch change or time pick; it gates the save and the rescheduling in
     * shouldHandleBackPress.
     */
    private var isChanged = false
    private var isNotifyTodayAble = false
    private var isTargetEventEnabled = false
    private var isTargetTaskEnabled = false
    /**
     * Time as text to be saved; it stays empty if no time is stored and none is picked.
     */
    private var notifyTodayTimeText = ""
    /**
     * Starts at the current time and is replaced by the stored time if one exists, so the picker
     * opens at one or the other.
     */
    private var currentTime = LocalTime.now()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {


        binding = FragmentNotifyTodaySettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("settings_notification_today")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_notify_today_setting
    }

    override fun onInitViews() {
        isNotifyTodayAble = ConfigSetting.isNotifyTodayAble
        // When the notification is off, the time row and both target rows start hidden;
        // onCheckedChanged shows them again.
        if (isNotifyTodayAble) {
            binding.switchNotifyTodayAble.isChecked = true
        } else {
            binding.btnNotifyTime.visibility = View.GONE
            binding.tvNotifyTargetTitle.visibility = View.GONE
            binding.btnNotifyTargetEvent.visibility = View.GONE
            binding.btnNotifyTargetTask.visibility = View.GONE
        }
        val time = ConfigSetting.notifyTodayTime
        // Parsed with H:mm, the same form onTimeSet writes, so "7:05" becomes 07:05.
        if (!time.isNullOrEmpty()) {
            notifyTodayTimeText = time
            binding.tvNotifyTodayTime.text = notifyTodayTimeText
            val formatter = DateTimeFormatter.ofPattern("H:mm")
            currentTime = LocalTime.parse(notifyTodayTimeText, formatter)
        }
        isTargetEventEnabled = ConfigSetting.isNotifyTodayTargetEvent
        if (isTargetEventEnabled) {
            binding.switchNotifyTodayTargetEvent.isChecked = true
        }
        isTargetTaskEnabled = ConfigSetting.isNotifyTodayTargetTask
        if (isTargetTaskEnabled) {
            binding.switchNotifyTodayTargetTask.isChecked = true
        }
        // Listeners are attached only after the switches are set from ConfigSetting. If they were
        // attached earlier, those isChecked assignments would reach onCheckedChanged and mark the
        // screen as changed without any user edit.
        binding.toolbar.setToolBarListener(this)
        binding.switchNotifyTodayAble.setOnCheckedChangeListener(this)
        binding.tvNotifyTodayTime.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.icArrowNotifyTodayTime.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.switchNotifyTodayTargetEvent.setOnCheckedChangeListener(this)
        binding.switchNotifyTodayTargetTask.setOnCheckedChangeListener(this)
    }

    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                // Saves and posts the result first, then clears the back stack.
                shouldHandleBackPress()
                hostActivity?.clearBackStack()
            }
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        // Writes back only after an edit, so opening and leaving the screen reschedules nothing.
        if (isChanged) {
            ConfigSetting.isNotifyTodayAble = isNotifyTodayAble
            ConfigSetting.notifyTodayTime = notifyTodayTimeText
            ConfigSetting.isNotifyTodayTargetEvent = isTargetEventEnabled
            ConfigSetting.isNotifyTodayTargetTask = isTargetTaskEnabled
            // With no attached activity, no NotifyUtil is created and no alarm changes, though the
            // settings above are still saved.
            val notifyUtil = activity?.let { NotifyUtil(it) }
            // Today's alarm is cancelled first and scheduled again only when the notification is
            // on with at least one target. For example, on with both targets off leaves it
            // cancelled, while scheduleAlarmEvent still runs.
            notifyUtil?.cancelTodayAlarm()
            notifyUtil?.scheduleAlarmEvent()
            if (isNotifyTodayAble && (isTargetEventEnabled || isTargetTaskEnabled)) {
                notifyUtil?.scheduleAlarmToday()
            }
        }

        // Posted on every exit, whether or not anything changed, so NotifySettingFragment
        // refreshes its labels.
        AppUtils.setFragmentResult(
            receiver = this,
            requestKey = NotifySettingFragment::class.java.name,
            result = Bundle()
        )
        // Returns false, reporting the back press as not handled.
        return false
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Unknown ids return early, so isChanged stays unset; the main switch also shows or hides
        // the rows that depend on it.
        when (button?.id) {
            R.id.switch_notify_today_able -> {
                isNotifyTodayAble = isChecked
                if (isChecked) {
                    binding.btnNotifyTime.visibility = View.VISIBLE
                    binding.tvNotifyTargetTitle.visibility = View.VISIBLE
                    binding.btnNotifyTargetEvent.visibility = View.VISIBLE
                    binding.btnNotifyTargetTask.visibility = View.VISIBLE
                } else {
                    binding.btnNotifyTime.visibility = View.GONE
                    binding.tvNotifyTargetTitle.visibility = View.GONE
                    binding.btnNotifyTargetEvent.visibility = View.GONE
                    binding.btnNotifyTargetTask.visibility = View.GONE
                }
            }

            R.id.switch_notify_today_target_event -> isTargetEventEnabled = isChecked
            R.id.switch_notify_today_target_task -> isTargetTaskEnabled = isChecked
            else -> return
        }
        isChanged = true
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNotifyTodayTime, R.id.ic_arrow_notify_today_time -> {
                // Seeds the picker with today's date at the currently chosen hour and minute.
                val today = LocalDateTime.now()
                    .withHour(currentTime.hour)
                    .withMinute(currentTime.minute)

                openTimePickerDialog(activity, today, this)
            }
        }
    }

    override fun onTimeSet(hour: Int, minutes: Int) {
        currentTime = currentTime
            .withHour(hour)
            .withMinute(minutes)

        // Minutes are zero-padded so the text matches the H:mm pattern parsed in onInitViews: hour
        // 7 and minutes 5 give "7:05".
        val text = "$hour:${minutes.toString().padStart(2, '0')}"

        binding.tvNotifyTodayTime.text = text
        notifyTodayTimeText = text
        isChanged = true
    }

}
