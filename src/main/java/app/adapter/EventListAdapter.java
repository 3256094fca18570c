/*
 * Binds a day's events into RecyclerView rows. A null or empty list yields a single placeholder
 * row; otherwise there is one row per event. An event row shows a colour card, a title, start and
 * end times clipped to targetDate, a print-image thumbnail, a memo and a sticky-note icon. An
 * entry without an eventId instead shows a holiday name or a birthday line, or stays hidden.
 * targetDate must be set before a non-empty list is bound. The two callbacks given at construction
 * are handed to every event holder, and click listeners are attached on each bind.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.BirthDayMemo;
import jp.co.draratia.prm.util.AutoFitTextView;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import callback.EventCallback;

import app.calendar2.AllDayViewHolder;
import app.calendar2.PlainViewHolder;
import app.util2.CollectionUtils;
import app.calendar2.BaseViewHolder;
import app.calendar2.EventClickListener;

public final class EventListAdapter extends RecyclerView.Adapter {
    public final EventCallback onItemSelected;
    public final EventCallback onShowDialogPrint;
    /**
     * Read directly on every count, type and bind call, so a replaced or changed list shows only
     * after the adapter is notified. Both null and empty give the one-row placeholder state.
     */
    public List<Event> events;
    /**
     * The day this list represents. It decides whether start and end times are clipped, and it is
     * the reference date for birthday ages. Binding any event row while it is still null throws.
     */
    public LocalDate targetDate;

    public EventListAdapter(List<Event> list, EventCallback _onItemOnSelected, EventCallback _onShowDialogPrint) {
        super();
        onItemSelected = _onItemOnSelected;
        onShowDialogPrint = _onShowDialogPrint;
        events = list;
    }

    /**
     * Saves the title's original ColorStateList under the tv_title tag only the first time, so a
     * later holiday or birthday colour never overwrites the saved default. Normal event binding
     * reads this tag back to undo those colours on a recycled row.
     */
    private static void saveDefaultTitleColors(TextView titleView) {
        if (titleView.getTag(R.id.tv_title) == null) {
            titleView.setTag(R.id.tv_title, titleView.getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        // The doubled negation reduces to "list non-null and non-empty". In that case the count is
        // its size; otherwise it is 1, which reserves one row for the placeholder. For example, 3
        // events give 3 rows and 0 events give 1 row.
        return ((this.events != null && !this.events.isEmpty()) ? false : true) == false && this.events.size() != 0 ? this.events.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so the type never depends on the position. Every row
        // is type 1 (event) when there are events, and type 0 (placeholder) otherwise.
        return ((this.events != null && !this.events.isEmpty()) ? false : true) == false && this.events.size() != 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        // Type 1 inflates the daily item layout and gives AllDayViewHolder both callbacks. Any
        // other type inflates the empty-state layout into a PlainViewHolder, which binding leaves
        // untouched.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.layout_item_day_in_daily, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new AllDayViewHolder(itemView, this.onItemSelected, this.onShowDialogPrint);
        } else {
            View emptyView = inflater.inflate(R.layout.layout_item_event_empty, parent, false);
            Intrinsics.checkNotNullExpressionValue(emptyView, "inflater.inflate(R.layou\u2026ent_empty, parent, false)");
            holder = new PlainViewHolder(emptyView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BaseViewHolder baseholder = (BaseViewHolder) holder;
        // Only event holders receive data; the placeholder row has nothing to fill. The size check
        // makes an empty list bind nothing.
        if (baseholder instanceof AllDayViewHolder) {
            List<Event> modelList = this.events;
            if (modelList.size() > 0) {
                AllDayViewHolder viewHolder = (AllDayViewHolder) baseholder;
                Event value = modelList.get(position);
                LocalDate date = this.targetDate;
                // A missing targetDate fails here, before any view of the row has been changed.
                if (date == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetDate");
                    throw null;
                } else {
                    boolean eventBound;
                    LocalDate splitDateTimesEnd;
                    LocalDate splitDateTimesStart;
                    Intrinsics.checkNotNullParameter(value, "event");
                    // Entries carrying an eventId are real events and get full binding. Entries
                    // without one take the eventBound false path below, where a holiday or
                    // birthday can fill the row.
                    if (value.getEventId() != null) {
                        LinearLayout itemLayout = (LinearLayout) viewHolder.findCachedView(R.id.ll_view_item);
                        // Made visible again because the no-event path hides this layout, and the
                        // holder may be a recycled one from that path.
                        itemLayout.setVisibility(View.VISIBLE);

                        List<Color> colors = new ArrayList<>();
                        // Each colour id is resolved through a freshly created colour DAO. Ids
                        // that load as null are dropped silently, so colors can end up shorter
                        // than colorIds.
                        if (value.getColorIds() != null) {
                            RealmList<String> colorIds = value.getColorIds();
                            Intrinsics.checkNotNull(colorIds);
                            Iterator<String> colorIdIterator = colorIds.iterator();

                            while (colorIdIterator.hasNext()) {
                                String colorId = colorIdIterator.next();
                                Color color = RealmManager.Companion.createColorDao().loadBy(colorId);
                                if (color != null) {
                                    colors.add(color);
                                }
                            }
                        }

                        String colorCode;
                        // Picks the colour. Exactly one resolved colour uses its own code. Two or
                        // more use the event's colorCode, unless that is null, empty or the
                        // literal "null". No resolved colour gives grey #AAAAAA. For example, ids
                        // [a, b] that both resolve, with event colorCode "#FF0000", give red; ids
                        // [a] that resolve to a give a's code.
                        int colorCount = colors.size();
                        if (colorCount != 0) {
                            if (colorCount == 1) {
                                colorCode = colors.get(0).getColorCode();
                            } else if (value.getColorCode() != null && !Intrinsics.areEqual(value.getColorCode(), "")
                                    && !Intrinsics.areEqual(value.getColorCode(), "null")) {
                                colorCode = value.getColorCode();
                            } else {
                                colorCode = "#AAAAAA";
                            }
                        } else {
                            colorCode = "#AAAAAA";
                        }

                        // A code parseColor cannot read also gives grey.
                        int eventColor;
                        try {
                            eventColor = android.graphics.Color.parseColor(colorCode);
                        } catch (IllegalArgumentException e) {
                            eventColor = android.graphics.Color.parseColor("#AAAAAA");
                        }
                        CardView colorCard = (CardView) viewHolder.findCachedView(R.id.cv_color_event);
                        colorCard.setCardBackgroundColor(eventColor);
                        TextView titleView = (TextView) viewHolder.findCachedView(R.id.tv_title);
                        titleView.setText(value.getTitle());
                        // Restores the colours saved by saveDefaultTitleColors, which removes
                        // holiday or birthday text colour left on a recycled row. If nothing was
                        // ever saved, the current colour is kept.
                        Object defaultTitleColors = titleView.getTag(R.id.tv_title);
                        if (defaultTitleColors instanceof ColorStateList) {
                            titleView.setTextColor((ColorStateList) defaultTitleColors);
                        }
                        Long startTimestamp = value.getStartTimestamp();
                        // A start timestamp is required here, because checkNotNull throws on null.
                        // The zero fallbacks further down therefore never take effect on this
                        // path.
                        Intrinsics.checkNotNull(startTimestamp);
                        splitDateTimesStart = DateTimeUtilKt.getDateTimeFromTS(startTimestamp).toLocalDate();
                        Intrinsics.checkNotNullExpressionValue(splitDateTimesStart, "getDateTimeFromTS(event.\u2026imestamp!!).toLocalDate()");
                        // An event that starts on targetDate shows its real start time. One that
                        // starts on another day shows 0:00 of its start day. For example, an event
                        // from 22:00 yesterday to 2:00 today, viewed today, reads 0:00 to 2:00.
                        boolean sameDay = DateTimeUtilKt.isSameDay(date, splitDateTimesStart);
                        if (sameDay) {
                            TextView startTimeView = (AutoFitTextView) viewHolder.findCachedView(R.id.tv_time_start);
                            Long start = value.getStartTimestamp();
                            long startMillis = start != null ? (long) start : 0L;
                            startTimeView.setText(DateTimeUtilKt.formatDatetimeFromTS(startMillis, "H:mm"));
                        } else {
                            Long start = value.getStartTimestamp();
                            long startMillis = start != null ? (long) start : 0L;
                            LocalDateTime startDateTime = DateTimeUtilKt.getDateTimeFromTS(startMillis);
                            TextView startTimeView = (AutoFitTextView) viewHolder.findCachedView(R.id.tv_time_start);
                            LocalDateTime atStartOfDay = startDateTime.toLocalDate().atStartOfDay();
                            Intrinsics.checkNotNullExpressionValue(atStartOfDay, "datetime.toLocalDate().atStartOfDay()");
                            startTimeView.setText(DateTimeUtilKt.formatDatetime(atStartOfDay, "H:mm"));
                        }

                        Long endTimestamp = value.getEndTimestamp();
                        Intrinsics.checkNotNull(endTimestamp);
                        splitDateTimesEnd = DateTimeUtilKt.getDateTimeFromTS(endTimestamp).toLocalDate();
                        Intrinsics.checkNotNullExpressionValue(splitDateTimesEnd, "getDateTimeFromTS(event.\u2026imestamp!!).toLocalDate()");
                        // The end time mirrors the start. An end on targetDate shows the real
                        // time; otherwise it shows 23:59 of the end day. For example, 22:00 today
                        // to 2:00 tomorrow, viewed today, reads 22:00 to 23:59.
                        sameDay = DateTimeUtilKt.isSameDay(date, splitDateTimesEnd);
                        if (sameDay) {
                            TextView endTimeView = (AutoFitTextView) viewHolder.findCachedView(R.id.tv_time_end);
                            Long end = value.getEndTimestamp();
                            long endMillis = end != null ? (long) end : 0L;
                            endTimeView.setText(DateTimeUtilKt.formatDatetimeFromTS(endMillis, "H:mm"));
                        } else {
                            Long end = value.getEndTimestamp();
                            long endMillis = end != null ? (long) end : 0L;
                            LocalDateTime endDateTime = DateTimeUtilKt.getDateTimeFromTS(endMillis);
                            TextView endTimeView = (AutoFitTextView) viewHolder.findCachedView(R.id.tv_time_end);
                            // Last minute of the event's end day
                            LocalDateTime endOfDay = endDateTime.toLocalDate().plusDays(1L).atStartOfDay().minusMinutes(1L);
                            Intrinsics.checkNotNullExpressionValue(endOfDay, "datetime.toLocalDate().p\u2026rtOfDay().minusMinutes(1)");
                            endTimeView.setText(DateTimeUtilKt.formatDatetime(endOfDay, "H:mm"));
                        }
                        viewHolder.setAllDay(value.getAllDay());

                        ProgressBar loadingBar = (ProgressBar) viewHolder.findCachedView(R.id.pr_loading);
                        // The spinner is hidden first and shown again below only when an image is
                        // expected but no file is available yet.
                        loadingBar.setVisibility(View.GONE);
                        AppCompatImageView iv_print = (AppCompatImageView) viewHolder.findCachedView(R.id.iv_print);
                        // Cancels any Glide load still pending on this recycled image view, so an
                        // earlier row's image cannot arrive in this one.
                        Glide.with(viewHolder.itemView.getContext()).clear(iv_print);
                        // With one or more print images, only the first file from getImageFile is
                        // loaded. If that list is null or empty, the spinner is shown instead. The
                        // multiple-image icon appears only when countImg is above 1, for example
                        // for a count of 2.
                        if (value.getCountImg() > 0) {
                            RelativeLayout printLayout = (RelativeLayout) viewHolder.findCachedView(R.id.rl_print);
                            printLayout.setVisibility(View.VISIBLE);
                            File imageFile = null;
                            List<File> imageFiles = value.getImageFile();
                            if (imageFiles != null) {
                                imageFile = CollectionsKt.firstOrNull(imageFiles);
                            }

                            if (imageFile != null) {
                                Glide.with(viewHolder.itemView.getContext()).load(imageFile)
                                        .into((AppCompatImageView) viewHolder.findCachedView(R.id.iv_print));
                                ProgressBar imageLoadingBar = (ProgressBar) viewHolder.findCachedView(R.id.pr_loading);
                                imageLoadingBar.setVisibility(View.GONE);
                            } else {
                                ProgressBar imageLoadingBar = (ProgressBar) viewHolder.findCachedView(R.id.pr_loading);
                                imageLoadingBar.setVisibility(View.VISIBLE);
                            }

                            if (value.getCountImg() > 1) {
                                ImageView multipleIcon = (ImageView) viewHolder.findCachedView(R.id.imgIconPrintMultiple);
                                multipleIcon.setVisibility(View.VISIBLE);
                            } else {
                                ImageView multipleIcon = (ImageView) viewHolder.findCachedView(R.id.imgIconPrintMultiple);
                                multipleIcon.setVisibility(View.GONE);
                            }
                        } else {
                            // Without images, all three print widgets are hidden so a recycled row
                            // keeps none of them.
                            RelativeLayout printLayout = (RelativeLayout) viewHolder.findCachedView(R.id.rl_print);
                            printLayout.setVisibility(View.GONE);
                            ProgressBar imageLoadingBar = (ProgressBar) viewHolder.findCachedView(R.id.pr_loading);
                            imageLoadingBar.setVisibility(View.GONE);
                            ImageView multipleIcon = (ImageView) viewHolder.findCachedView(R.id.imgIconPrintMultiple);
                            multipleIcon.setVisibility(View.GONE);
                        }

                        String memo = value.getMemo();
                        String memoText = null;
                        if (memo != null) {
                            // Newlines become spaces, so a multi-line memo displays on one line. A
                            // null or empty result hides the memo view instead.
                            memoText = StringsKt.replace(memo, "\n", " ", false);
                        }

                        if (memoText == null || memoText.length() == 0) {
                            TextView memoView = (TextView) viewHolder.findCachedView(R.id.tvMemo);
                            Intrinsics.checkNotNullExpressionValue(memoView, "tvMemo");
                            memoView.setVisibility(View.GONE);
                        } else {
                            TextView memoView = (TextView) viewHolder.findCachedView(R.id.tvMemo);
                            Intrinsics.checkNotNullExpressionValue(memoView, "tvMemo");
                            memoView.setVisibility(View.VISIBLE);
                            TextView memoTextView = (TextView) viewHolder.findCachedView(R.id.tvMemo);
                            memoTextView.setText(memoText);
                        }

                        // The task icon appears only for a non-empty sticky-note list. Otherwise
                        // it is hidden, so it does not linger on a recycled row.
                        if (CollectionUtils.isNotEmpty(value.getListStickyNote())) {
                            List<Task> stickyNotes = value.getListStickyNote();
                            if (stickyNotes != null) {
                                if (stickyNotes.size() > 0) {
                                    ImageView taskIcon = (ImageView) viewHolder.findCachedView(R.id.icTask);
                                    Intrinsics.checkNotNullExpressionValue(taskIcon, "icTask");
                                    taskIcon.setVisibility(View.VISIBLE);
                                } else {
                                    ImageView taskIcon = (ImageView) viewHolder.findCachedView(R.id.icTask);
                                    Intrinsics.checkNotNullExpressionValue(taskIcon, "icTask");
                                    taskIcon.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ImageView taskIcon = (ImageView) viewHolder.findCachedView(R.id.icTask);
                            Intrinsics.checkNotNullExpressionValue(taskIcon, "icTask");
                            taskIcon.setVisibility(View.GONE);
                        }

                        // The whole row and its image area get separate EventClickListener
                        // instances, told apart by the codes 0 and 1.
                        viewHolder.rootView.setOnClickListener(new EventClickListener(viewHolder, value, 0));
                        RelativeLayout imageLayout = (RelativeLayout) viewHolder.findCachedView(R.id.rl_view_img);
                        imageLayout.setOnClickListener(new EventClickListener(viewHolder, value, 1));
                        eventBound = true;
                    } else {
                        eventBound = false;
                    }

                    // The listeners are cleared and the item layout and memo are hidden first. A
                    // recycled event row therefore shows nothing and ignores taps unless a holiday
                    // or birthday below fills it.
                    if (!eventBound) {
                        viewHolder.rootView.setOnClickListener(null);
                        ((RelativeLayout) viewHolder.findCachedView(R.id.rl_view_img)).setOnClickListener(null);
                        LinearLayout itemLayout = (LinearLayout) viewHolder.findCachedView(R.id.ll_view_item);
                        itemLayout.setVisibility(View.GONE);
                        TextView memoView = (TextView) viewHolder.findCachedView(R.id.tvMemo);
                        Intrinsics.checkNotNullExpressionValue(memoView, "tvMemo");
                        memoView.setVisibility(View.GONE);

                        String holiday = value.getHasHoliday();
                        boolean hasHoliday;
                        // Any non-empty holiday name counts as a holiday; null and "" do not.
                        if (holiday != null && holiday.length() > 0) {
                            hasHoliday = true;
                        } else {
                            hasHoliday = false;
                        }

                        if (hasHoliday) {
                            LinearLayout holidayLayout = (LinearLayout) viewHolder.findCachedView(R.id.ll_view_item);
                            holidayLayout.setVisibility(View.VISIBLE);
                            TextView titleView = (TextView) viewHolder.findCachedView(R.id.tv_title);
                            titleView.setText(value.getHasHoliday());

                            int holidayColor = viewHolder.containerView.getContext().getResources().getColor(R.color.red_light, null);
                            TextView holidayTitleView = (TextView) viewHolder.findCachedView(R.id.tv_title);
                            // The default colours must be saved before the red overwrites them;
                            // otherwise a later event bind on this view could not restore them.
                            saveDefaultTitleColors(holidayTitleView);
                            holidayTitleView.setTextColor(holidayColor);
                            CardView colorCard = (CardView) viewHolder.findCachedView(R.id.cv_color_event);
                            colorCard.setCardBackgroundColor(holidayColor);
                            // Holiday rows display as all-day and never show print images.
                            viewHolder.setAllDay(true);
                            RelativeLayout printLayout = (RelativeLayout) viewHolder.findCachedView(R.id.rl_print);
                            printLayout.setVisibility(View.GONE);
                        }

                        // Checked after the holiday branch. When an entry has both, the birthday's
                        // title and colours replace the holiday's.
                        if (value.getBirthDayMemo() != null) {
                            LinearLayout birthdayLayout = (LinearLayout) viewHolder.findCachedView(R.id.ll_view_item);
                            birthdayLayout.setVisibility(View.VISIBLE);
                            TextView titleView = (TextView) viewHolder.findCachedView(R.id.tv_title);
                            BirthDayMemo nameMemo = value.getBirthDayMemo();
                            Intrinsics.checkNotNull(nameMemo);
                            String name = nameMemo.getName();
                            Context birthDayContext = viewHolder.containerView.getContext();
                            Intrinsics.checkNotNullExpressionValue(birthDayContext, "containerView.context");
                            String birthDayText = CommonUtilKt.getString(birthDayContext, R.string.text_birth_day);
                            BirthDayMemo birthDayMemo = value.getBirthDayMemo();
                            Intrinsics.checkNotNull(birthDayMemo);
                            // The age is computed by getYearOld from the stored birthday against
                            // targetDate, so the same memo shows a different age on different
                            // days.
                            int yearOld = DateTimeUtilKt.getYearOld(birthDayMemo.getBirthDay(), date);
                            Context context = viewHolder.containerView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
                            String yearOldText = CommonUtilKt.getString(context, R.string.text_year_old);
                            // Joined as name, the birthday label, a space, the age and the age
                            // suffix. For example, name "X" with age 30 gives "X" + label + " 30"
                            // + suffix.
                            String text = name + birthDayText + " " + yearOld + yearOldText;
                            titleView.setText(text);
                            CardView colorCard = (CardView) viewHolder.findCachedView(R.id.cv_color_event);
                            BirthDayMemo cardMemo = value.getBirthDayMemo();
                            Intrinsics.checkNotNull(cardMemo);
                            // The memo's background colour fills both the card and the title text;
                            // the title's default colours are saved first so they can be restored
                            // later.
                            int birthDayColor = cardMemo.getColorBackGround();
                            colorCard.setCardBackgroundColor(birthDayColor);
                            TextView birthDayTitleView = (TextView) viewHolder.findCachedView(R.id.tv_title);
                            BirthDayMemo textMemo = value.getBirthDayMemo();
                            Intrinsics.checkNotNull(textMemo);
                            birthDayColor = textMemo.getColorBackGround();
                            saveDefaultTitleColors(birthDayTitleView);
                            birthDayTitleView.setTextColor(birthDayColor);
                            viewHolder.setAllDay(true);
                            RelativeLayout printLayout = (RelativeLayout) viewHolder.findCachedView(R.id.rl_print);
                            printLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
