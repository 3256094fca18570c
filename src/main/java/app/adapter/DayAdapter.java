package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.EventInDayOfWeekView;
import app.calendar2.EventBarViewHolder;
import app.dialog.MultiClickListener;
import app.listener.EventClickListener;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.functions.Function1;
import listeners.DayActionListener;

/**
 * Rows of the week tab: one row per day (layout_item_day_in_week) with the day's events as bars
 * in its grid. Tapping a row selects that day and tells dayActionListener; tapping a bar tells
 * eventClickListener (through EventBarViewHolder.eventSource). items is the caller's list, kept
 * by reference.
 */
public final class DayAdapter extends RecyclerView.Adapter<EventBarViewHolder> {

    public final Context context;
    public final ArrayList<DayMonthly> items;
    public DayActionListener dayActionListener;
    public EventClickListener eventClickListener;
    // The day drawn as selected
    public LocalDate selectedDate;

    public DayAdapter(Context context, ArrayList<DayMonthly> items) {
        this.context = context;
        this.items = items;
        this.selectedDate = LocalDate.now();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Out-of-range positions (such as NO_POSITION while nothing is visible) give null.
     */
    public final DayMonthly getItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public final List<DayMonthly> getList() {
        return this.items;
    }

    /**
     * The position of the row for date, or -1 when that day is not loaded.
     */
    public final int indexOfDate(LocalDate date) {
        for (int i = 0; i < this.items.size(); i++) {
            if (DateTimeUtilKt.isSameDay(this.items.get(i).getDate(), date)) {
                return i;
            }
        }
        return -1;
    }

    public final void selectDate(LocalDate date) {
        this.selectedDate = date;
        notifyDataSetChanged();
    }

    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public final void addItems(Collection<DayMonthly> days) {
        int start = this.items.size();
        this.items.addAll(days);
        notifyItemRangeInserted(start, days.size());
    }

    /**
     * Replaces the rows with days. indexOfLoaded, when given, tells which rows come from the batch
     * just loaded (index >= 0); those rows were put in front of the old ones, and announcing them
     * as inserted at the top keeps the rows on screen in place. Without it the rows past the old
     * end are announced as appended, or as removed when there are fewer days.
     */
    public final void updateAdapter(List<DayMonthly> days, Function1<DayMonthly, Integer> indexOfLoaded) {
        int oldSize = this.items.size();
        this.items.clear();
        this.items.addAll(days);
        if (indexOfLoaded != null) {
            int inserted = 0;
            for (DayMonthly day : days) {
                if (indexOfLoaded.invoke(day) >= 0) {
                    inserted++;
                }
            }
            notifyItemRangeInserted(0, inserted);
            notifyItemRangeChanged(inserted, this.items.size() - inserted);
        } else {
            int kept = Math.min(oldSize, this.items.size());
            notifyItemRangeChanged(0, kept);
            notifyItemRangeInserted(kept, this.items.size() - kept);
            notifyItemRangeRemoved(kept, oldSize - kept);
        }
    }

    @Override
    public final EventBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_day_in_week, parent, false);
        return new EventBarViewHolder(view, this.context);
    }

    @Override
    public final void onBindViewHolder(EventBarViewHolder holder, int position) {
        DayMonthly day = this.items.get(position);
        holder.rowIndex = position;
        holder.selectedDate = day.getDate();
        holder.eventSource = this.eventClickListener;

        TextView tvDate = (TextView) holder.findViewCached(R.id.tv_date);
        TextView tvDayOfWeek = (TextView) holder.findViewCached(R.id.tv_day_of_week);
        // The date itself: a week load numbers its days by their offset from the date it loads around
        tvDate.setText(String.valueOf(day.getDate().getDayOfMonth()));
        tvDayOfWeek.setText(day.getDate().format(DateTimeFormatter.ofPattern("E", Locale.JAPAN)));
        int color = dateColor(day);
        tvDate.setTextColor(color);
        tvDayOfWeek.setTextColor(color);

        View row = holder.findViewCached(R.id.llItem);
        if (DateTimeUtilKt.isSameDay(day.getDate(), this.selectedDate)) {
            row.setBackgroundResource(R.drawable.bg_border_item_month);
        } else {
            row.setBackgroundColor(this.context.getResources().getColor(android.R.color.white, null));
        }
        row.setOnClickListener(view -> {
            selectDate(day.getDate());
            if (this.dayActionListener != null) {
                this.dayActionListener.onDaySelected(day);
            }
        });

        GridLayout gridEvent = (GridLayout) holder.findViewCached(R.id.gridEvent);
        gridEvent.removeAllViews();
        List<Event> events = day.getDayEvents();
        if (events != null) {
            for (Event event : events) {
                EventInDayOfWeekView eventView = new EventInDayOfWeekView(this.context);
                eventView.setTitleEvent(event.getTitle() == null ? "" : event.getTitle());
                eventView.setTime(timeText(event));
                eventView.setMemo(event.getMemo() == null ? "" : event.getMemo());
                holder.bindEventBar(event, eventView);
                // The member's colour CalendarObserver3 merged in (mergeColorToEvent), as the day list shows it
                if (event.getColorCodes() != null) {
                    eventView.setEventColorBarBackground(event.getColorCodes());
                }
                eventView.setOnClickListener(new MultiClickListener(event, holder, day.getDate(), 3));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0F);
                params.width = 0;
                eventView.setLayoutParams(params);
                gridEvent.addView(eventView);
            }
        }
        // An empty day still gets a full-width column
        if (gridEvent.getChildCount() == 0) {
            holder.addEventPlaceholder();
        }
    }

    private int dateColor(DayMonthly day) {
        DayOfWeek dayOfWeek = day.getDate().getDayOfWeek();
        if (day.getHoliday() != null || dayOfWeek == DayOfWeek.SUNDAY) {
            return this.context.getResources().getColor(R.color.red_light, null);
        }
        if (dayOfWeek == DayOfWeek.SATURDAY) {
            return this.context.getResources().getColor(R.color.blue187_Light, null);
        }
        return this.context.getResources().getColor(R.color.text_value_light, null);
    }

    // All-day events and events without a start show no time
    private static String timeText(Event event) {
        Long start = event.getStartTimestamp();
        if (event.getAllDay() || start == null) {
            return "";
        }
        return DateTimeUtilKt.formatTime(DateTimeUtilKt.getDateTimeFromTS(start));
    }
}
