/*
 * Lays out a month as a grid of tappable day cells on top of a MonthView. days holds the
 * DayMonthly entries in grid order, updateCellSize derives cell size from the view size minus
 * padding, and layoutDays rebuilds the children with one background cell per day. Each cell
 * carries its slot index into DayClickListener and DayLongClickListener. selectDay highlights one
 * cell, records selectedDate and, unless told otherwise, notifies dayClickListener. The
 * constructor hands a MonthViewRefreshAction for this wrapper to CommonUtilKt.onGlobalLayout.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.calendar.ui.DayClickListener;
import app.calendar.ui.DayLongClickListener;
import app.calendar.ui.MonthViewRefreshAction;

import java.time.LocalDate;
import java.util.ArrayList;

import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.collections.CollectionsKt;

import listeners.DayActionListener;

/**
 * 日付一覧
 */
public final class MonthViewWrapper extends FrameLayout {

    // No cell index chosen
    public static final int UNSET_INDEX = -1;

    public LayoutInflater inflater;
    // 日一覧
    public ArrayList<DayMonthly> days;
    // The number of rows to show
    public final int rowCount;
    public MonthView monthView;

    /**
     * Cell views in the order layoutDays added them; selectDay compares its index to positions
     * here, which match days indices as long as days holds no null entries.
     */
    public ArrayList dayViews;

    public LocalDate selectedDate;
    public float cellWidth;
    public float cellHeight;
    public DayActionListener dayClickListener;

    public int verticalPadding;
    public int horizontalPadding;
    public boolean layoutDone;

    public MonthViewWrapper(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        rowCount = 6;
        days = new ArrayList<>();
        this.dayViews = new ArrayList<>();
        LocalDate now = LocalDate.now();
        this.selectedDate = now;
        this.verticalPadding = ((int) this.getResources().getDimensionPixelSize(R.dimen.txt_14)) * 2;
        LayoutInflater inflater = LayoutInflater.from(context);
       this.inflater =  inflater;
        MonthView findViewById = this.inflater.inflate(R.layout.layout_month_view, this).findViewById(R.id.calendarMonth);
        monthView = findViewById;
        this.horizontalPadding = this.getResources().getDimensionPixelSize(R.dimen.txt_16) * 2;
        CommonUtilKt.onGlobalLayout(this, new MonthViewRefreshAction(this));
    }

    public final void layoutDays() {
        this.removeAllViews();
        this.dayViews.clear();
        // removeAllViews also dropped the earlier MonthView, so it is inflated again and the cells
        // are then added on top of it.
        MonthView findViewById = this.inflater.inflate(R.layout.layout_month_view, this).findViewById(R.id.calendarMonth);
        monthView = findViewById;
        layoutDone = true;
        // 位置のインデックス
        int index = 0;

        for (int row = 0; row < rowCount; ++row) {
            // index advances for all 42 slots of the 6 by 7 grid, even past the end of days, so it
            // always equals the slot number; entries beyond 42 get no cell.
            for (int col = 0; col < 7; ++col) {
                DayMonthly day = CollectionsKt.getOrNull(days, index);
                // Width of this cell, widened per column by a share of the horizontal padding
                float width = this.cellWidth;
                if (day != null) {
                    float startX = width * (float) col;

                    // Worked example with cellWidth 100 and horizontalPadding 32, where integer
                    // division gives 4 for /7, 5 for /6, 8 for /4 and 16 for /2: col 0 is x 0
                    // width 104, col 2 is x 208 width 105, col 3 is x 300 + 16 - 100/21, about
                    // 311.24, width 105.
                    switch (col) {
                        case 0:
                            width += this.horizontalPadding / 7;
                            break;
                        case 1:
                            startX += (float) (horizontalPadding / 7);
                            width += this.horizontalPadding / 7;
                            break;
                        case 2:
                            startX += (float) (horizontalPadding / 4);
                            width += this.horizontalPadding / 6;
                            break;
                        case 3:
                            startX += ((float) (horizontalPadding / 2) - width / 21);
                            width += this.horizontalPadding / 6;
                            break;
                        case 4:
                            startX += ((float) (horizontalPadding / 2) + width / 22);
                            width += this.horizontalPadding / 7;
                            break;
                        case 5:
                            startX += ((float) (horizontalPadding / 2) + width / 9);
                            width += this.horizontalPadding / 6;
                            break;
                        case 6:
                            startX += ((float) (horizontalPadding / 2) + width / 5);
                            width += this.horizontalPadding / 7;
                            break;
                    }

                    float startY = this.cellHeight * (float) row;
                    // Inflated with attachToRoot false so layout params exist for the size edits
                    // before addView attaches it.
                    View dayView = this.inflater.inflate(R.layout.layout_month_view_background, this, false);
                    dayView.getLayoutParams().width = (int) width;
                    dayView.getLayoutParams().height = (int) this.cellHeight;
                    dayView.setX(startX);
                    dayView.setY(startY);

                    dayView.setOnClickListener(new DayClickListener(this, index, day, 0));
                    dayView.setOnLongClickListener(new DayLongClickListener(this, index, day));

                    this.addView(dayView);
                    this.dayViews.add(dayView);
                }
                index++;
            }
        }
    }


    public final void updateCellSize() {
        // Worked example: width 1080 and horizontalPadding 32 give 1048 / 7, about 149.71.
        this.cellWidth = (float) (this.getWidth() - this.horizontalPadding) / 7.0F;
        // vdCheck uses integer division, and cellHeight is only replaced when it would grow, then
        // with the full height / rowCount: height 600 and verticalPadding 56 give vdCheck 90 and
        // cellHeight 100.
        float vdCheck = (getHeight() - verticalPadding) / rowCount;
        if (vdCheck > cellHeight) {
            cellHeight = this.getHeight() / rowCount;
        }
    }

    public final void selectDate(LocalDate date) {

        // Every matching day is selected in turn, so with duplicates the last match stays
        // highlighted; isSetData true means no listener callback.
        for (int day = 0; day < this.days.size(); ++day) {

            DayMonthly dayMonthly = this.days.get(day);
            if (DateTimeUtilKt.isSameDay(date, dayMonthly.getDate())) {
                selectDay(this, day, dayMonthly, true, false, 8);
            }
        }
    }

    public static void selectDay(MonthViewWrapper wrapper,
                                 int index,
                                 DayMonthly day,
                                 boolean isSetData,
                                 boolean isNoDayData,
                                 int mask) {
        // Bits 4 and 8 of mask force isSetData and isNoDayData to false; selectDate passes 8 with
        // true and false, so it highlights without notifying.
        if ((mask & 4) != 0) {
            isSetData = false;
        }
        if ((mask & 8) != 0) {
            isNoDayData = false;
        }

        int last = wrapper.dayViews.size();
        for (int position = 0; position < last; position++) {
            View dayView = (View) wrapper.dayViews.get(position);
            if (index == position) {
                // selectedDate changes only when index is a valid dayViews position; an index
                // outside that range clears every highlight and notifies nobody.
                wrapper.selectedDate = day.getDate();
                dayView.setBackgroundResource(R.drawable.bg_border_item_month);
                if (!isSetData) {
                    DayActionListener listener = wrapper.dayClickListener;
                    if (listener != null) {
                        if (isNoDayData) {
                            listener.onDaySelectedNoData();
                        } else {
                            listener.onDaySelected(day);
                        }
                    }
                }
            } else {
                dayView.setBackgroundColor(wrapper.getResources().getColor(android.R.color.transparent, null));
            }
        }
    }
}
