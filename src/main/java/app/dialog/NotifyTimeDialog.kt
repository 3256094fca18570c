/*
 * Lets the user choose the lead times at which an alarm notifies, shown as a column of switches.
 * onCreate reads the previously chosen times and an all-day flag from the arguments. onViewCreated
 * then turns on the switch for each stored time and reshapes the list for all-day events. Both
 * bottom buttons go to AlarmNotifyClickListener, and the int passed with this dialog is the only
 * thing that tells them apart.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.draratia.prm.databinding.DialogNotifyTimeAlarmBinding
import jp.co.draratia.prm.util.Constants
import jp.co.osakagas.prizero.R

class NotifyTimeDialog : SimpleDialogFragment() {

    /**
     * Public and nullable. It is cleared in onDestroyView so the inflated views are not held once
     * the view is gone.
     */
    @JvmField var binding: DialogNotifyTimeAlarmBinding? = null
    private var alarmTimes: ArrayList<Int?> = arrayListOf()
    private var allDay = false

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = DialogNotifyTimeAlarmBinding.inflate(inflater, group, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The decision button passes 0 and the cancel button passes 1.
        binding!!.incLayoutBottom.tvDecision.setOnClickListener(AlarmNotifyClickListener(this, 0))
        binding!!.incLayoutBottom.tvCancel.setOnClickListener(AlarmNotifyClickListener(this, 1))

        // Each stored time checks the switch whose constant equals it. Because the when has no
        // else branch, a time that matches no constant is skipped. For example, a list holding the
        // 5-minute and 1-day constants turns on only swNotify5 and swNotify1d.
        if (alarmTimes.isNotEmpty()) {
            for (i in alarmTimes) {
                when (i) {
                    Constants.AlarmNotifyTime.alarmNotifyStartTime -> binding!!.swNotifyZero.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore5Minutes -> binding!!.swNotify5.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore15Minutes -> binding!!.swNotify15.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore30Minutes -> binding!!.swNotify30.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore1Hour -> binding!!.swNotify1h.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore2Hour -> binding!!.swNotify2h.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore1Day -> binding!!.swNotify1d.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore2Days -> binding!!.swNotify2d.isChecked = true
                    Constants.AlarmNotifyTime.alarmNotifyBefore1Week -> binding!!.swNotify1w.isChecked = true
                }
            }
        }

        // Because this runs after the restore loop, the all-day case overrides it. The sub-day
        // rows (5, 15 and 30 minutes, 1 and 2 hours) are hidden and unchecked, and the start and
        // 1-day rows get day-based labels.
        if (allDay) {
            binding!!.tvNotifyZero.text = getString(R.string.that_day)
            binding!!.tvNotify1d.text = getString(R.string.before_that_day)

            binding!!.rlNotify5.visibility = View.GONE
            binding!!.swNotify5.isChecked = false

            binding!!.rlNotify15.visibility = View.GONE
            binding!!.swNotify15.isChecked = false

            binding!!.rlNotify30.visibility = View.GONE
            binding!!.swNotify30.isChecked = false

            binding!!.rlNotify1h.visibility = View.GONE
            binding!!.swNotify1h.isChecked = false

            binding!!.rlNotify2h.visibility = View.GONE
            binding!!.swNotify2h.isChecked = false

            binding!!.tvAlldayDescription.visibility = View.VISIBLE
        } else {
            binding!!.tvNotifyZero.text = getString(R.string.fun_02_05_event_start_date_time)
            binding!!.tvNotify1d.text = getString(R.string.fun_02_05_event_notify_1d)

            binding!!.rlNotify5.visibility = View.VISIBLE
            binding!!.rlNotify15.visibility = View.VISIBLE
            binding!!.rlNotify30.visibility = View.VISIBLE
            binding!!.rlNotify1h.visibility = View.VISIBLE
            binding!!.rlNotify2h.visibility = View.VISIBLE

            binding!!.tvAlldayDescription.visibility = View.GONE
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // Key "param1" holds the lead times and "param2" holds the all-day flag, which
            // getBoolean reads as false when the key is absent.
            alarmTimes = it.getIntegerArrayList("param1") as ArrayList<Int?>
            allDay = it.getBoolean("param2")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
