package app.support

import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule

/**
 * Told which repeat rule the user confirmed in the repeat-rule dialog; null when "none" was chosen.
 */
interface RepeatRuleListener {
    fun onRepeatRuleSelected(rule: RepeatRule?)
}
