package listeners;

import jp.co.draratia.prm.data.model.entity.DayMonthly;

/**
 * Told that a day cell or day row was chosen. onDaySelectedNoData is called instead of
 * onDaySelected when the choice carries no day data (a long press on a month cell).
 */
public interface DayActionListener {
    void onDaySelected(DayMonthly day);

    void onDaySelectedNoData();
}
