/*
 * Builds the day cells the calendar shows, for a six-week month grid, a range of days or a single
 * day, and fills each cell with its holiday name, birthdays and events. Each loader first calls
 * loadData to reload colours, holidays and events, then creates DayMonthly items, passes them to
 * attachEvents to distribute events by day code, and posts the result to days or selectedDay. The
 * events list, the colour list and the colorIds filter are shared state; setColorIds changes which
 * events the next load fetches.
 */
package app.calendar;

import androidx.lifecycle.MutableLiveData;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import base.BaseViewModel;
import app.callbacks2.SortComparator;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.model.entity.BirthDayMemo;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.FileUtil;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public class CalendarViewModel extends BaseViewModel {

    /**
     * Six weeks of seven days, so a month grid built from a non-null date always has 42 cells,
     * whatever the month's length or start day.
     */
    public final int gridSize = 42;
    public MutableLiveData<ArrayList<DayMonthly>> days;
    public MutableLiveData<DayMonthly> selectedDay;
    /**
     * Captured once when the instance is created; loadMonth marks today's cell against this value,
     * not against the current clock.
     */
    public final LocalDate today = LocalDate.now();
    public List<Event> events = new ArrayList<>();
    public JSONObject holidays;
    public List<Color> colors;
    public ArrayList<String> colorIds;

    /**
     * 月表示用の日付リストをロードする。
     * @param date 月
     */
    public final void loadMonth(LocalDate date) {
        loadData();
        ArrayList<DayMonthly> days = new ArrayList<>(this.gridSize);
        if (date != null) {
            LocalDate currentDate = date;
            int length = date.lengthOfMonth();
            // The ISO weekday of the 1st (Monday 1 to Sunday 7) becomes the number of leading
            // cells from the previous month: Sunday-first maps Sunday to 0 and keeps Monday to
            // Saturday as 1 to 6, while Monday-first subtracts one, giving 0 to 6.
            int value = date.withDayOfMonth(1).getDayOfWeek().getValue();
            if (ConfigSetting.INSTANCE.isSundayFirst()) {
                if (value > 6) {
                    value = 0;
                }
            } else {
                --value;
            }

            // Example: a 31-day month whose 1st is a Friday, after a 29-day month, Sunday first:
            // value is 5, so dayNumber is 29 - 5 + 1 = 25. Cells 0 to 4 show 25 to 29 of the
            // previous month, cell 5 the 1st, and when dayNumber reaches 32 it restarts at 1 in
            // the next month until all 42 cells are filled.
            int dayNumber = date.minusMonths(1L).lengthOfMonth() - value + 1;
            int gridCount = this.gridSize;
            currentDate = date;
            // True only for cells of the requested month.
            boolean isNow = false;

            for(int index = 0; index < gridCount; ++index) {
                if (index < value) {
                    currentDate = date.withDayOfMonth(1).minusMonths(1L);
                    Intrinsics.checkNotNullExpressionValue(currentDate, "it.withDayOfMonth(1).minusMonths(1)");
                    isNow = false;
                } else if (index == value) {
                    isNow = true;
                    currentDate = date;
                    dayNumber = 1;
                } else if (dayNumber == length + 1) {
                    dayNumber = 1;
                    currentDate = date.withDayOfMonth(1).plusMonths(1L);
                    Intrinsics.checkNotNullExpressionValue(currentDate, "it.withDayOfMonth(1).plusMonths(1)");
                    isNow = false;
                }

                // The clamped date serves only the today check, which compares year, month and day
                // with the today field.
                LocalDate clampedDate = currentDate.withDayOfMonth(Math.min(dayNumber, currentDate.lengthOfMonth()));
                boolean isToday = clampedDate.getYear() == this.today.getYear() && clampedDate.getMonthValue() == this.today.getMonthValue() && clampedDate.getDayOfMonth() == this.today.getDayOfMonth();
                LocalDate newDay = currentDate.withDayOfMonth(dayNumber);
                Intrinsics.checkNotNullExpressionValue(newDay, "newDay");
                String dayCode = DateTimeUtilKt.getDayCodeFromDateTime(newDay);
                // Each cell gets an empty event list and its grid position as index; attachEvents
                // fills the list afterwards.
                DayMonthly item = new DayMonthly(dayNumber, newDay, isNow, isToday, dayCode, this.getHoliday(newDay), this.getBirthdays(newDay), newDay.getDayOfWeek().getValue(), new ArrayList(), index, false, false);
                days.add(item);
                ++dayNumber;
            }
        }
        // A null date still reaches this point, so an empty list is posted.
        this.attachEvents(days);
        this.days.postValue(days);
    }

    /**
     * Loads the days from selectedDate plus start through selectedDate plus end, both inclusive,
     * and offsets may be negative: start -1 and end 1 give three cells, each numbered and indexed
     * by its offset. When start is greater than end, an empty list is posted.
     */
    public final void loadDays(LocalDate selectedDate, int start, int end) {
        this.loadData();
        ArrayList<DayMonthly> days = new ArrayList<>();
        if (start <= end) {
            int offset = start;

            while(true) {
                LocalDate day = selectedDate.plusDays((long) offset);
                Intrinsics.checkNotNullExpressionValue(day, "selectedDate");
                String code = DateTimeUtilKt.getDayCodeFromDateTime(day);
                boolean isToday = DateTimeUtilKt.isToday(day);
                String holiday = this.getHoliday(day);
                List<BirthDayMemo> birthday = this.getBirthdays(day);
                int dayOfWeek = day.getDayOfWeek().getValue();
                ArrayList eventsOfDay = new ArrayList();
                DayMonthly dayMonthly = new DayMonthly(offset, day, false, isToday, code, holiday, birthday, dayOfWeek, eventsOfDay, offset, false, false);
                days.add(dayMonthly);
                // Breaking after the cell for end makes the range inclusive and is the only way
                // out of the loop.
                if (offset == end) {
                    break;
                }

                ++offset;
            }
        }

        this.attachEvents(days);
        this.days.postValue(days);
    }

    /**
     * イベントを日付コード毎に振り分け、該当する日に設定する。
     */
    public final ArrayList<DayMonthly> attachEvents(ArrayList<DayMonthly> days) {
        // Maps each day code string to the events that touch that day; a missing start or end
        // timestamp is read as 0.
        HashMap<String, ArrayList<Event>> target = new HashMap<>();
        Iterator<Event> eventIterator = this.events.iterator();

        while(eventIterator.hasNext()) {
            Event item = eventIterator.next();
            Long timestamp = item.getStartTimestamp();
            LocalDateTime currDay = DateTimeUtilKt.getDateTimeFromTS(timestamp != null ? timestamp : 0L);
            timestamp = item.getEndTimestamp();
            LocalDateTime lastDay = DateTimeUtilKt.getDateTimeFromTS(timestamp != null ? timestamp : 0L);
            String currDayCode = DateTimeUtilKt.formatDatetime(currDay, "yyyy年MM月dd日");

            // Each event is filed under its start day first, even when its end day does not come
            // after its start day.
            ArrayList<Event> eventsOfDay = target.get(currDayCode);
            if (eventsOfDay == null) {
                eventsOfDay = new ArrayList<>();
            }

            eventsOfDay.add(item);
            target.put(currDayCode, eventsOfDay);

            // Advances one day at a time up to the end day, and not at all when the end day is not
            // after the start day.
            while(currDay.toLocalDate().isBefore(lastDay.toLocalDate())) {
                currDay = currDay.plusDays(1L);
                Intrinsics.checkNotNullExpressionValue(currDay, "currDay.plusDays(1)");
                currDayCode = DateTimeUtilKt.formatDatetime(currDay, "yyyy年MM月dd日");

                eventsOfDay = target.get(currDayCode);
                if (eventsOfDay == null) {
                    eventsOfDay = new ArrayList<>();
                }

                eventsOfDay.add(item);
                target.put(currDayCode, eventsOfDay);
            }
        }

        // Only days whose code is a key in the map get a new event list; all other days keep the
        // list they came with.
        ArrayList<DayMonthly> matchedDays = new ArrayList<>();
        Iterator<DayMonthly> dayIterator = days.iterator();

        while(dayIterator.hasNext()) {
            DayMonthly day = dayIterator.next();
            if (target.keySet().contains(day.getCode())) {
                matchedDays.add(day);
            }
        }

        for (DayMonthly dayMonthly : matchedDays) {
            ArrayList<Event> dayEvents = target.get(dayMonthly.getCode());
            ArrayList<Event> eventsOfDay;
            if (dayEvents != null) {
                ArrayList<Event> allDayEvents = new ArrayList<>();
                ArrayList<Event> oneDayEvents = new ArrayList<>();
                eventsOfDay = new ArrayList<>();

                // Splits the day's events into all-day events, timed events that start and end on
                // the same day, and the remaining multi-day timed events.
                for (Event ev : dayEvents) {
                    if (ev.getAllDay()) {
                        allDayEvents.add(ev);
                    } else {
                        Long timestamp = ev.getStartTimestamp();
                        long start = timestamp != null ? timestamp.longValue() : 0L;
                        timestamp = ev.getEndTimestamp();
                        long end = timestamp != null ? timestamp.longValue() : 0L;
                        if (DateTimeUtilKt.isSameDay(start, end)) {
                            oneDayEvents.add(ev);
                        } else {
                            eventsOfDay.add(ev);
                        }
                    }
                }

                // The final order is all-day events, then multi-day timed events in map order,
                // then same-day timed events sorted by SortComparator.EVENT_START_ORDER.
                if (!allDayEvents.isEmpty()) {
                    eventsOfDay.addAll(0, allDayEvents);
                }

                if (!oneDayEvents.isEmpty()) {
                    CollectionsKt.sortWith(oneDayEvents, SortComparator.EVENT_START_ORDER);
                    eventsOfDay.addAll(eventsOfDay.size(), oneDayEvents);
                }
            } else {
                eventsOfDay = new ArrayList<>();
            }

            dayMonthly.setDayEvents(eventsOfDay);
        }

        // Returns the same list it was given, updated in place; the loaders here ignore the return
        // value and post their own reference.
        return days;
    }

    /**
     * 指定日の祝日名を返す。
     *
     * @param date [LocalDate]
     * @return [String]
     */
    public final String getHoliday(LocalDate date) {
        JSONObject holidays = this.holidays;
        if (holidays != null) {
            String dateKey = DateTimeUtilKt.formatDate(date, "yyyy-MM-dd");

            // Looks up the date as a yyyy-MM-dd key; a missing key makes getString throw, which
            // turns into null, as does holidays not being loaded.
            try {
                return holidays.getString(dateKey);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Adds a BirthDayMemo for each colour entry whose birthday is nonzero and matches the date
     * according to isBirthDay, skipping years before the birth year. The memo holds the nickname
     * or an empty string, the parsed colour and the raw birthday value; Color.parseColor throws on
     * a code it cannot parse, and that exception reaches the loader.
     */
    public final List<BirthDayMemo> getBirthdays(LocalDate date) {
        List<BirthDayMemo> birthdays = new ArrayList<>();
        Iterator<Color> colorIterator = this.colors.iterator();

        while(colorIterator.hasNext()) {
            Color it = colorIterator.next();
            Number birthday = it.getBirthday();
            if (birthday != null) {
                long value = birthday.longValue();
                if (value != 0) {
                    LocalDate dateBirth = DateTimeUtilKt.getBirthDate(value);
                    if (date.getYear() >= dateBirth.getYear() && DateTimeUtilKt.isBirthDay(date, dateBirth)) {
                        String nickname = it.getNickname();
                        String name = nickname != null ? nickname : "";
                        BirthDayMemo memo = new BirthDayMemo(name, android.graphics.Color.parseColor(it.getColorCode()), value);
                        birthdays.add(memo);
                    }
                }
            }
        }

        return birthdays;
    }

    /**
     * Colours and holidays are refreshed on every call. Events are reloaded only outside JUnit
     * tests, as all group events when colorIds is empty and otherwise only those with the listed
     * colour ids. A null result from the DAO, or running under JUnit, leaves the events field
     * unchanged.
     */
    public final void loadData() {
        RealmManager.Companion realm = RealmManager.Companion;

        this.colors = realm.createColorDao().loadAll();
        this.holidays = FileUtil.Companion.getHolidays();
        if (!CommonUtilKt.isJUnitTest()) {
            realm.open();
            boolean empty = this.colorIds.isEmpty();
            GroupEventDao dao = realm.createGroupEventDao();
            List loaded = empty ? dao.loadAll() : dao.loadAllWithColorID(this.colorIds.toArray(new String[0]));
            if (loaded != null) {
                this.events = loaded;
            }
        }

    }

    /**
     * Replaces the contents in place, so colorIds keeps the same list object; the next loadData
     * uses the new ids.
     */
    public final void setColorIds(ArrayList<String> value) {
        this.colorIds.clear();
        this.colorIds.addAll(value);
    }

    /**
     * Builds a single cell with day number and index 0, attaches its events and posts it to
     * selectedDay rather than days.
     */
    public final void loadDay(LocalDate selectedDate) {
        this.loadData();
        ArrayList<DayMonthly> datas = new ArrayList<>();
        String code = DateTimeUtilKt.getDayCodeFromDateTime(selectedDate);
        boolean isToday = DateTimeUtilKt.isToday(selectedDate);
        String holiday = this.getHoliday(selectedDate);
        List<BirthDayMemo> birthday = this.getBirthdays(selectedDate);
        int dayOfWeek = selectedDate.getDayOfWeek().getValue();
        ArrayList eventsOfDay = new ArrayList();
        DayMonthly item = new DayMonthly(0, selectedDate, false, isToday, code, holiday, birthday, dayOfWeek, eventsOfDay, 0, false, false);
        datas.add(item);
        this.attachEvents(datas);
        this.selectedDay.postValue(datas.get(0));
    }

    /**
     * Colours and colour ids start empty, so birthday lookups find nothing and loadData fetches
     * every event until ids are set.
     */
    public CalendarViewModel() {
        this.days = new MutableLiveData<>();
        this.selectedDay = new MutableLiveData<>();
        this.colors = new ArrayList<>();
        this.colorIds = new ArrayList<>();
    }


}
