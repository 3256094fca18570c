/*
 * Handles RepeatRuleDialog's buttons: type 0 closes it, type 1 builds the chosen repeat rule and
 * hands it to the dialog's static listener, and any other type opens an end-date picker. The
 * frequency comes from rgFrequency's checked button, mapped through frequencyMap, while end date,
 * base date and listener are shared static state on RepeatRuleDialog.
 */
package app.dialog

import android.view.View
import android.widget.RadioGroup
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.osakagas.prizero.R

class RepeatRuleDialogClickListener(val dialog: RepeatRuleDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                // rbFrequencyNone yields a null rule. Otherwise the rule holds the frequency and
                // selectedEndDate's UTC timestamp, and both !! throw if the button is unmapped or
                // no end date is set.
                val rule: RepeatRule? =
                    if ((dialog.findViewCached(R.id.rgFrequency) as RadioGroup).checkedRadioButtonId != R.id.rbFrequencyNone) {
                        val frequencyValue =
                            (dialog.frequencyMap[(dialog.findViewCached(R.id.rgFrequency) as RadioGroup).checkedRadioButtonId]!! as Constants.RepeatFrequencyValue).FREQUENCY
                        RepeatRule(frequencyValue, getTimestampUTC(RepeatRuleDialog.selectedEndDate!!), null, null, null, null, null, ArrayList())
                    } else null
                // listener is optional, so the dialog still closes when none is registered.
                RepeatRuleDialog.listener?.onRepeatRuleSelected(rule)
                dialog.dismiss()
            }

            else -> {
                // With no frequency chosen the click does nothing, since LIMIT_MONTH needs a
                // mapped frequency.
                if ((dialog.findViewCached(R.id.rgFrequency) as RadioGroup).checkedRadioButtonId != R.id.rbFrequencyNone) {
                    // The picker range runs from the day after baseDate to LIMIT_MONTH
                    // months after it. For example, LIMIT_MONTH 3 allows day D+1 through D plus 3
                    // months.
                    val minDate = RepeatRuleDialog.baseDate.plusDays(1)
                    val maxDate =
                        (RepeatRuleDialog.baseDate.plusMonths(
                            (dialog.frequencyMap[(dialog.findViewCached(R.id.rgFrequency) as RadioGroup).checkedRadioButtonId]!! as Constants.RepeatFrequencyValue).LIMIT_MONTH.toLong()
                        ))
                    // The picker opens on the current selectedEndDate.
                    dialog.activity.openDatePickerDialog(dialog, RepeatRuleDialog.selectedEndDate, false, minDate, maxDate)
                }
            }
        }

    }

}
