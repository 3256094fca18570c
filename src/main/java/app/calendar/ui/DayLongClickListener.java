/*
 * Selects a day in the month view on long press, using the same selectDay call a plain click uses
 * but with the fourth argument true and a different last number, and returns true so the long
 * press is consumed.
 */
package app.calendar.ui;

import android.view.View;

import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.data.model.entity.DayMonthly;

public final class DayLongClickListener implements View.OnLongClickListener {
    public final DayMonthly day;
    public final MonthViewWrapper monthView;
    public final int position;

    public DayLongClickListener(MonthViewWrapper monthViewWrapper, int i, DayMonthly dayMonthly) {
        this.monthView = monthViewWrapper;
        this.position = i;
        this.day = dayMonthly;
    }

    @Override
    public final boolean onLongClick(View view) {
        MonthViewWrapper.selectDay(this.monthView, this.position, this.day, false, true, 4);
        return true;
    }
}
