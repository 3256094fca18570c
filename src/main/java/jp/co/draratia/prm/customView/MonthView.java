package jp.co.draratia.prm.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.model.entity.BirthDayMemo;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

/**
 * Draws the month grid that lies under MonthViewWrapper's touch cells: six rows of seven days in
 * the order of the days list, each with its day number and, on bars of their colour, what the day
 * list shows for that day in its order: the holiday's name (red, while holidays are shown), each
 * member's birthday ("name誕生日 N歳" on the member's colour), then the titles of its events.
 * Days of other months are greyed, Sundays and holidays red, Saturdays blue.
 */
public final class MonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    // Bars drawn per cell; the rest of the day's entries are left out
    private static final int MAX_EVENTS = 3;

    private final ArrayList<DayMonthly> days = new ArrayList<>();
    private final TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.txt_14));
        datePaint.setTextAlign(Paint.Align.CENTER);
        eventPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.txt_14) * 0.75F);
        eventPaint.setColor(Color.WHITE);
    }

    /**
     * Replaces the days shown and redraws. Days past the 42nd are not drawn. Each event gets the
     * colour the day list and the week rows give it (its member's, or the event colour of several
     * members), as UiUtil.mergeColorToEvent works it out.
     */
    public final void setDays(List<DayMonthly> days) {
        this.days.clear();
        if (days != null) {
            this.days.addAll(days);
            for (DayMonthly day : days) {
                if (day.getDayEvents() != null) {
                    UiUtil.Companion.mergeColorToEvent(day.getDayEvents());
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float padding = cellWidth * 0.05F;
        float dateHeight = datePaint.getTextSize() * 1.4F;
        float barHeight = eventPaint.getTextSize() * 1.4F;
        int count = Math.min(days.size(), ROWS * COLUMNS);
        for (int index = 0; index < count; index++) {
            DayMonthly day = days.get(index);
            float left = (index % COLUMNS) * cellWidth;
            float top = (index / COLUMNS) * cellHeight;

            datePaint.setColor(dateColor(day));
            datePaint.setTypeface(day.isToday() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(day.getValue()), left + cellWidth / 2F, top + datePaint.getTextSize(), datePaint);

            List<Integer> colors = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            entries(day, colors, titles);
            float barTop = top + dateHeight;
            for (int i = 0; i < titles.size() && i < MAX_EVENTS; i++) {
                if (barTop + barHeight > top + cellHeight) {
                    break;
                }
                barPaint.setColor(colors.get(i));
                bar.set(left + padding, barTop, left + cellWidth - padding, barTop + barHeight - padding);
                canvas.drawRoundRect(bar, padding, padding, barPaint);
                CharSequence shown = TextUtils.ellipsize(titles.get(i), eventPaint, bar.width() - padding * 2F, TextUtils.TruncateAt.END);
                canvas.drawText(shown, 0, shown.length(), bar.left + padding, bar.bottom - (barHeight - eventPaint.getTextSize()), eventPaint);
                barTop += barHeight;
            }
        }
    }

    /**
     * The day's bars, as the day list orders its rows: the holiday (when holidays are shown), the
     * birthdays, then the events.
     */
    private void entries(DayMonthly day, List<Integer> colors, List<String> titles) {
        String holiday = day.getHoliday();
        if (holiday != null && !holiday.isEmpty() && ConfigSetting.INSTANCE.isShowHoliday()) {
            colors.add(getResources().getColor(R.color.red_light, null));
            titles.add(holiday);
        }
        if (day.getBirthDayMemos() != null) {
            for (BirthDayMemo memo : day.getBirthDayMemos()) {
                colors.add(memo.getColorBackGround());
                titles.add(memo.getName() + getResources().getString(R.string.text_birth_day) + " "
                        + DateTimeUtilKt.getYearOld(memo.getBirthDay(), day.getDate()) + getResources().getString(R.string.text_year_old));
            }
        }
        if (day.getDayEvents() != null) {
            for (Event event : day.getDayEvents()) {
                colors.add(event.getColorCodes() != null ? event.getColorCodes() : eventColor(event.getColorCode()));
                titles.add(event.getTitle() == null ? "" : event.getTitle());
            }
        }
    }

    private int dateColor(DayMonthly day) {
        if (!day.isThisMonth()) {
            return getResources().getColor(R.color.text_gray_light, null);
        }
        DayOfWeek dayOfWeek = day.getDate().getDayOfWeek();
        if (day.getHoliday() != null || dayOfWeek == DayOfWeek.SUNDAY) {
            return getResources().getColor(R.color.red_light, null);
        }
        if (dayOfWeek == DayOfWeek.SATURDAY) {
            return getResources().getColor(R.color.blue187_Light, null);
        }
        return getResources().getColor(R.color.text_value_light, null);
    }

    // For an event not in the store: as the week rows, an empty or "null" code is grey
    private static int eventColor(String colorCode) {
        if (colorCode == null || colorCode.isEmpty() || colorCode.equals("null")) {
            return Color.parseColor("#AAAAAA");
        }
        return Color.parseColor(colorCode);
    }
}
