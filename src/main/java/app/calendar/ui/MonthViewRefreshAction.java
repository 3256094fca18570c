package app.calendar.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.customView.MonthViewWrapper;

import kotlin.Unit;

public final class MonthViewRefreshAction extends Lambda implements Function0 {
    public final MonthViewWrapper wrapper;

    public MonthViewRefreshAction(MonthViewWrapper monthViewWrapper) {
        super(0);
        this.wrapper = monthViewWrapper;
    }

    @Override
    public final Object invoke() {
        MonthViewWrapper monthViewWrapper = this.wrapper;
        // Lay the days out again only while there are days and layout isn't done yet
        if (!monthViewWrapper.layoutDone && !monthViewWrapper.days.isEmpty()) {
            // The cell size is updated before layoutDays runs. Afterwards the month view receives
            // the wrapper's days list.
            this.wrapper.updateCellSize();
            this.wrapper.layoutDays();
            MonthViewWrapper wrapper1 = this.wrapper;
            wrapper1.monthView.setDays(wrapper1.days);
        }
        // Unit.INSTANCE is returned whether or not anything was laid out.
        return Unit.INSTANCE;
    }
}
