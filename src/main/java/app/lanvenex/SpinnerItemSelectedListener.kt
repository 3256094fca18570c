package app.lanvenex

import android.view.View
import android.widget.AdapterView
import jp.co.draratia.prm.util.ConfigSetting

/**
 * The external calendar chosen in the import screen's spinner: calendars holds the names in
 * spinner order. The chosen calendar's id becomes the fragment's calendarId and is remembered in
 * ConfigSetting.selectedExternalCalendarId, which the screen restores next time.
 */
class SpinnerItemSelectedListener(
    private val fragment: ExternalCalendarImportFragment,
    private val calendars: List<String>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val name = calendars[position]
        val calendarId = fragment.calendarNames.filter { it.value == name }.keys.firstOrNull() ?: return
        fragment.calendarId = calendarId
        ConfigSetting.selectedExternalCalendarId = calendarId
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
