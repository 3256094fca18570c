/*
 * Binds one Task into a list row: bindTask sets the date label, the title, the delete click,
 * related events and prints, and a checked sub-task count. The date path runs bindTask, then
 * bindDateStatus, then bindRelationships, and bindTask then calls bindRelationships itself, so a
 * dated task has its relationship section bound twice per bind. Relationships and sub-tasks are
 * stored on the Task as JSON strings and parsed with Gson on each bind, and event and print
 * details are loaded through Realm DAOs. onTaskChecked and onTaskUnchecked recolour the date
 * without a full rebind. Every view is fetched through findCachedView and dereferenced directly,
 * so the layout must hold each id used.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.daos.PrintDao;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TaskViewHolder extends BindingViewHolder {

    public final View rootView;
    /**
     * Theme colour from the textColorValue attribute, resolved once in the constructor and used
     * for dates later than today's start.
     */
    public final int defaultTextColor;
    /**
     * Id-to-view map filled lazily by findCachedView and kept for the holder's life, so a reused
     * row gets the same view objects back.
     */
    public LinkedHashMap viewCache;

    /**
     * A hit returns at once; a miss searches containerView and stores the view found, while an id
     * absent from the layout returns null, which the binding methods would then dereference.
     */
    public final View findCachedView(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View value;
        if ((value = (View) viewCache.get(n)) == null) {
            final View containerView = this.containerView;
            if (containerView != null) {
                value = containerView.findViewById(n);
            }
            else {
                value = null;
            }
            if (value != null) {
                viewCache.put(n, value);
            } else {
                return null;
            }
        }
        return value;
    }

    public TaskViewHolder(final View view) {
        super(view);
        viewCache = new LinkedHashMap();
        rootView = view;
        UiUtil.Companion companion = UiUtil.Companion;
        Context context = view.getContext();
        // The row view's context supplies the theme used to resolve defaultTextColor.
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        defaultTextColor = companion.getColorFromAttrs(context, R.attr.textColorValue);
    }

    public static final int VIEW_TYPE = 0;

    @SuppressLint({"SetTextI18n"})
    public final void bindTask(final Task task, final Function1<? super Task, Unit> callback1) {
        ((LinearLayout) this.findCachedView(R.id.llIconStatus)).setVisibility(View.GONE);
        // A null or zero timestamp means no date: the date label and status icon are hidden and
        // bindDateStatus is not called.
        if (task.getTimestamp() != null) {
            final Long timestamp = task.getTimestamp();
            if (timestamp == null || timestamp != 0L) {
                ((TextView)this.findCachedView(R.id.tvDateTime)).setVisibility(View.VISIBLE);
                final TextView textView = (TextView)this.findCachedView(R.id.tvDateTime);
                // Timestamps are treated as seconds and multiplied by 1000 for the formatter, e.g.
                // 1 700 000 000 becomes 1 700 000 000 000 ms, printed as month/day with a Japanese
                // weekday in parentheses.
                final Format format = new SimpleDateFormat("M/d(EEE)", Locale.JAPAN);
                final Long timestamp2 = task.getTimestamp();
                Long value;
                if (timestamp2 != null) {
                    value = timestamp2 * 1000L;
                }
                else {
                    value = null;
                }
                textView.setText((CharSequence)format.format(value));
                // Applies the overdue or due colouring, and through bindDateStatus also binds the
                // relationship section.
                this.bindDateStatus(task);
            }
            else {
                ((TextView)this.findCachedView(R.id.tvDateTime)).setVisibility(View.GONE);
                ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
            }
        }
        else {
            ((TextView)this.findCachedView(R.id.tvDateTime)).setVisibility(View.GONE);
            ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
        }


        ((TextView)this.findCachedView(R.id.tvTaskTitle)).setText((CharSequence)task.getTitle());
        ((ImageView)this.findCachedView(R.id.ivDeleteFusen)).setOnClickListener(v -> callback1.invoke(task));
        // llIconStatus was hidden at the start of bindTask; this call shows it again only if an
        // event or print relationship exists, though bindDateStatus may already have shown it.
        this.bindRelationships(task);
        List subTasks = new ArrayList();
        final String taskList = task.getTaskList();
        // A null task list is read as an empty JSON array; any other value must parse to a
        // non-null list, or the null check below fails.
        final Object fromJson = new Gson().fromJson(taskList == null ? "[]" : taskList, new TypeToken<List<SubTask>>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(task.tas\u2026List<SubTask>>() {}.type)");
        // Counts sub-tasks whose state equals the CHECKED constant, e.g. three sub-tasks with two
        // checked show "2/3"; with no sub-tasks the count box is hidden.
        if ((subTasks = (List<SubTask>)fromJson).size() > 0) {
            ((LinearLayout)this.findCachedView(R.id.llSubTaskCount)).setVisibility(View.VISIBLE);
            final List<SubTask> list = new ArrayList<SubTask>();
            final Iterator<SubTask> iterator = subTasks.iterator();
            int totalSubTask = 0;
            while (iterator.hasNext()) {
                final SubTask next = iterator.next();
                // Intrinsics.areEqual compares with equals and tolerates a null state, which
                // simply does not count.
                if (Intrinsics.areEqual(next.getState(), Constants.TaskState.Companion.getCHECKED())) {
                    list.add(next);
                    ++totalSubTask;
                }
            }
            ((TextView)this.findCachedView(R.id.tvSubTaskCount)).setText((CharSequence)(totalSubTask + "/" + subTasks.size()));
        }
        else {
            ((LinearLayout)this.findCachedView(R.id.llSubTaskCount)).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the status icon and sets the date text to the primary_text colour resource rather than
     * defaultTextColor; onTaskChecked relies on it.
     */
    public final void resetDateStatus() {
        ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
        ((TextView)this.findCachedView(R.id.tvDateTime))
                .setTextColor(this.rootView.getContext().getResources().getColor(R.color.primary_text, null));
    }

    /**
     * Parses task.getRelationship() as Relationships JSON and fills the event and print sections
     * independently. result records that the print branch ran; it stays null when the relationship
     * string is null, and then both sections are hidden at the end.
     */
    public final void bindRelationships(final Task task) {
        final String relationship = task.getRelationship();
        Unit result = null;
        if (relationship != null) {
            final Object fromJson = new Gson().fromJson(relationship, Relationships.class);
            Relationships relationships;
            // Gson returns null for empty input, so a freshly constructed Relationships is used
            // instead; any null list it holds is passed on as an empty one below.
            if ((relationships = (Relationships)fromJson) == null) {
                relationships = new Relationships(null, null, null, 7, null);
            }
            final ArrayList<String> event = relationships.getEvent();
            // checkIfListEventExist decides whether the event section is shown; a null list is
            // passed as an empty one.
            final boolean listEventExist = CommonUtilKt.checkIfListEventExist((event != null) ? event : new ArrayList<String>());
            final String s = "";
            if (listEventExist) {
                ((LinearLayout)this.findCachedView(R.id.llIconStatus)).setVisibility(View.VISIBLE);
                ((RelativeLayout)this.findCachedView(R.id.rlEvent)).setVisibility(View.VISIBLE);
                ((ImageView)this.findCachedView(R.id.icRelationshipCalendar)).setVisibility(View.VISIBLE);
                final ArrayList<String> event2 = relationships.getEvent();
                if (event2 != null) {
                    // Duplicate ids are dropped first, e.g. ["a", "b", "a"] gives two ids, so
                    // numberEvent shows 2; a single distinct id hides the number.
                    final List eventIds = CollectionsKt.distinct(event2);
                    final GroupEventDao groupEventDao = RealmManager.Companion.createGroupEventDao();

                    Event loadBy;
                    final String s2;
                    // When firstOrNull yields null, an empty id is passed to loadBy.
                    loadBy = groupEventDao.loadBy((s2 = (String) CollectionsKt.firstOrNull(eventIds)) != null ? s2 : s);
                    if (loadBy != null) {
                        final TextView textView = (TextView)this.findCachedView(R.id.tvEventDateTime);
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d(EEE)", Locale.JAPAN);
                        final Long startTimestamp = loadBy.getStartTimestamp();
                        Long value;
                        // The start time is treated as seconds and scaled to milliseconds for the
                        // same M/d(EEE) format as the task date.
                        if (startTimestamp != null) {
                            value = startTimestamp * 1000L;
                        }
                        else {
                            value = null;
                        }
                        textView.setText((CharSequence)simpleDateFormat.format(value));
                    }
                    if (eventIds.size() > 1) {
                        ((TextView)this.findCachedView(R.id.numberEvent)).setVisibility(View.VISIBLE);
                        ((TextView)this.findCachedView(R.id.numberEvent)).setText((CharSequence)String.valueOf(eventIds.size()));
                    }
                    else {
                        ((TextView)this.findCachedView(R.id.numberEvent)).setVisibility(View.GONE);
                    }
                }
            }
            else {
                ((TextView)this.findCachedView(R.id.tvEventDateTime)).setText((CharSequence)"");
                ((RelativeLayout)this.findCachedView(R.id.rlEvent)).setVisibility(View.GONE);
            }

            // The print section is decided on its own, so a task can show an event, a print, both
            // or neither.
            final ArrayList<String> print = relationships.getPrint();
            if (CommonUtilKt.checkIfListPrintExist((print != null) ? print : new ArrayList<String>())) {
                ((LinearLayout)this.findCachedView(R.id.llIconStatus)).setVisibility(View.VISIBLE);
                ((RelativeLayout)this.findCachedView(R.id.rlPrint)).setVisibility(View.VISIBLE);
                ((ImageView)this.findCachedView(R.id.icRelationshipPrint)).setVisibility(View.VISIBLE);
                final ArrayList<String> print2 = relationships.getPrint();
                if (print2 != null) {
                    // Same rule as for events: duplicates are removed, the title of the first id's
                    // print is shown, and numberPrint appears only for two or more distinct ids.
                    final List printIds = CollectionsKt.distinct(print2);
                    final PrintDao printDao = RealmManager.Companion.createPrintDao();

                    Print loadBy2;
                    final String s3;
                    loadBy2 = printDao.loadBy((s3 = (String) CollectionsKt.firstOrNull(printIds)) != null ? s3 : s);
                    if (loadBy2 != null) {
                        ((TextView)this.findCachedView(R.id.tvPrintName)).setText((CharSequence)loadBy2.getTitle());
                    }
                    if (printIds.size() > 1) {
                        ((TextView)this.findCachedView(R.id.numberPrint)).setVisibility(View.VISIBLE);
                        ((TextView)this.findCachedView(R.id.numberPrint)).setText((CharSequence)String.valueOf(printIds.size()));
                    }
                    else {
                        ((TextView)this.findCachedView(R.id.numberPrint)).setVisibility(View.GONE);
                    }
                    // Marks that relationships were processed, so the closing block leaves both
                    // sections as set above.
                    result = Unit.INSTANCE;
                }
            }
            else {
                ((TextView)this.findCachedView(R.id.tvPrintName)).setText((CharSequence)"");
                ((RelativeLayout)this.findCachedView(R.id.rlPrint)).setVisibility(View.GONE);
                result = Unit.INSTANCE;
            }
        }
        // Reached with result null when the relationship string is null; both related-item
        // sections are hidden so a reused row shows none.
        if (result == null) {
            ((RelativeLayout)this.findCachedView(R.id.rlEvent)).setVisibility(View.GONE);
            ((RelativeLayout)this.findCachedView(R.id.rlPrint)).setVisibility(View.GONE);
        }
    }

    /**
     * A checked task is no longer overdue or due, so its date loses the status colouring.
     */
    public final void onTaskChecked() {
        this.resetDateStatus();
    }

    /**
     * An unchecked task gets its overdue or due-today colouring back.
     */
    public final void onTaskUnchecked(final Task task) {
        // Besides recolouring the date, this also rebinds relationships and may show llIconStatus
        // again.
        this.bindDateStatus(task);
    }

    /**
     * Colours the date by comparing the start of today, as given by getTimestampUTC, with the task
     * timestamp, and ends by rebinding relationships.
     */
    public final void bindDateStatus(final Task task) {
        if (task.getTimestamp() != null) {
            final Long timestamp = task.getTimestamp();
            if (timestamp == null || timestamp != 0L) {
                ((LinearLayout)this.findCachedView(R.id.llIconStatus)).setVisibility(View.VISIBLE);
                // LocalDate.now() uses the device's default time zone to pick today's date before
                // it is converted.
                final LocalDateTime atStartOfDay = LocalDate.now().atStartOfDay();
                Intrinsics.checkNotNullExpressionValue(atStartOfDay, "now().atStartOfDay()");
                final long n = (long)DateTimeUtilKt.getTimestampUTC(atStartOfDay);
                final Long timestamp2 = task.getTimestamp();
                Intrinsics.checkNotNull(timestamp2);
                // n2 is today's start minus the task time: e.g. a start of 1000 and a task at 900
                // give 100 (red, overdue), a task at 1000 gives 0 (orange), and a task at 1100
                // gives -100 (default colour). Only a task time exactly equal to today's start
                // takes the orange branch.
                final long n2 = n - timestamp2;
                // Overdue: red, due today: orange, later: default color
                if (n2 > 0L) {
                    ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.VISIBLE);
                    ((ImageView)this.findCachedView(R.id.icTaskDateStatus))
                            .setImageDrawable(this.rootView.getContext().getDrawable(R.drawable.ic_clock_24_red));
                    ((TextView)this.findCachedView(R.id.tvDateTime))
                            .setTextColor(this.rootView.getContext().getColor(R.color.red_light));
                }
                else if (n2 != 0L) {
                    ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
                    ((TextView)this.findCachedView(R.id.tvDateTime)).setTextColor(this.defaultTextColor);
                }
                else {
                    ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.VISIBLE);
                    ((ImageView)this.findCachedView(R.id.icTaskDateStatus))
                            .setImageDrawable(this.rootView.getContext().getDrawable(R.drawable.ic_clock_24_orange));
                    ((TextView)this.findCachedView(R.id.tvDateTime))
                            .setTextColor(this.rootView.getContext().getColor(R.color.orange_light));
                }
            }
            else {
                ((TextView)this.findCachedView(R.id.tvDateTime)).setVisibility(View.GONE);
                ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
                ((LinearLayout)this.findCachedView(R.id.llIconStatus)).setVisibility(View.GONE);
            }
        }
        else {
            ((TextView)this.findCachedView(R.id.tvDateTime)).setVisibility(View.GONE);
            ((ImageView)this.findCachedView(R.id.icTaskDateStatus)).setVisibility(View.GONE);
            ((LinearLayout)this.findCachedView(R.id.llIconStatus)).setVisibility(View.GONE);
        }
        // Runs on every path, including a task with no date, so onTaskUnchecked and bindTask both
        // refresh the relationship section here.
        this.bindRelationships(task);
    }

}
