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
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.osakagas.prizero.R;

/**
 * Draws the month grid that lies under MonthViewWrapper's touch cells: six rows of seven days in
 * the order of the days list, each with its day number and the titles of its first events on their
 * colour. Days of other months are greyed, Sundays and holidays red, Saturdays blue.
 */
public final class MonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    // Event bars drawn per cell; the rest of the day's events are left out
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
     * Replaces the days shown and redraws. Days past the 42nd are not drawn.
     */
    public final void setDays(List<DayMonthly> days) {
        this.days.clear();
        if (days != null) {
            this.days.addAll(days);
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

            List<Event> events = day.getDayEvents();
            if (events == null) {
                continue;
            }
            float barTop = top + dateHeight;
            for (int i = 0; i < events.size() && i < MAX_EVENTS; i++) {
                if (barTop + barHeight > top + cellHeight) {
                    break;
                }
                Event event = events.get(i);
                barPaint.setColor(eventColor(event.getColorCode()));
                bar.set(left + padding, barTop, left + cellWidth - padding, barTop + barHeight - padding);
                canvas.drawRoundRect(bar, padding, padding, barPaint);
                String title = event.getTitle() == null ? "" : event.getTitle();
                CharSequence shown = TextUtils.ellipsize(title, eventPaint, bar.width() - padding * 2F, TextUtils.TruncateAt.END);
                canvas.drawText(shown, 0, shown.length(), bar.left + padding, bar.bottom - (barHeight - eventPaint.getTextSize()), eventPaint);
                barTop += barHeight;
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

    // Same fallback as the week rows: an empty or "null" code is grey
    private static int eventColor(String colorCode) {
        if (colorCode == null || colorCode.isEmpty() || colorCode.equals("null")) {
            return Color.parseColor("#AAAAAA");
        }
        return Color.parseColor(colorCode);
    }
}
