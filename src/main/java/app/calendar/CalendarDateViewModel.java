/*
 * Holds the calendar screen's UI state as LiveData on top of CalendarViewModel's month and day
 * loading: the selected date, the month being shown, paging, busy and visibility flags, a refresh
 * signal and the chosen tag ids. Setters use postValue, so they may be called from any thread, and
 * a value read back right after posting may still be the old one. The text getters format the
 * current or selected date and fall back to today when the LiveData holds null.
 */
package app.calendar;

import androidx.lifecycle.MutableLiveData;

import java.time.LocalDate;
import java.util.ArrayList;

import jp.co.draratia.prm.util.DateTimeUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDateViewModel extends CalendarViewModel {
    public final MutableLiveData<Boolean> isBusy;
    public final MutableLiveData<Boolean> isEnabled;
    public final MutableLiveData<Boolean> isVisible;
    /**
     * The month the calendar shows; selectDate moves it together with the selected date.
     */
    public final MutableLiveData<LocalDate> currentDate;
    public final MutableLiveData<LocalDate> selectedDate;
    public final MutableLiveData<Boolean> refreshTrigger;
    public final MutableLiveData<LocalDate> lastDate;
    public final MutableLiveData<Integer> selectedIndex;
    public final MutableLiveData<Integer> pageIndex;
    public final MutableLiveData<ArrayList<String>> tags;

    /**
     * Falls back to today when nothing is selected yet, so the label is never built from null.
     */
    public final String getSelectedDateText() {
        LocalDate value = this.selectedDate.getValue();
        if (value == null) {
            value = LocalDate.now();
        }

        Intrinsics.checkNotNullExpressionValue(value, "selectedDate.value ?: LocalDate.now()");
        return DateTimeUtilKt.formatDate(value, "yyyy年M月d日(EEE)");
    }

    public final String getCurrentMonthText() {
        LocalDate value = this.currentDate.getValue();
        if (value == null) {
            value = LocalDate.now();
        }

        Intrinsics.checkNotNullExpressionValue(value, "currentDate.value ?: LocalDate.now()");
        return DateTimeUtilKt.formatDate(value, "yyyy年M月");
    }

    /**
     * Produces the same text as getCurrentMonthText, since both read currentDate with the same
     * pattern.
     */
    public final String getMonthTitle() {
        LocalDate value = this.currentDate.getValue();
        if (value == null) {
            value = LocalDate.now();
        }

        Intrinsics.checkNotNullExpressionValue(value, "currentDate.value ?: LocalDate.now()");
        return DateTimeUtilKt.formatDate(value, "yyyy年M月");
    }

    /**
     * Both dates start at today, the three flags at false and pageIndex at 0; the other holders
     * start empty, so their observers get nothing until the first post.
     */
    public CalendarDateViewModel() {
        this.isBusy = new MutableLiveData<>(false);
        this.isEnabled = new MutableLiveData<>(false);
        this.isVisible = new MutableLiveData<>(false);
        this.currentDate = new MutableLiveData<>(LocalDate.now());
        this.selectedDate = new MutableLiveData<>(LocalDate.now());
        this.refreshTrigger = new MutableLiveData<>();
        this.lastDate = new MutableLiveData<>();
        this.selectedIndex = new MutableLiveData<>();
        this.pageIndex =  new MutableLiveData<>(0);
        this.tags = new MutableLiveData<>();
    }

    public final void setCurrentDate(LocalDate date) {
        this.currentDate.postValue(date);
    }

    public final void triggerRefresh() {
        this.refreshTrigger.postValue(true);
    }

    /**
     * The family filter: the chosen colour ids replace the old ones, then the calendar views are
     * asked to reload.
     */
    public final void setSelectedFamilies(ArrayList<String> colorIds) {
        Intrinsics.checkNotNullParameter(colorIds, "colorIds");
        this.tags.postValue(colorIds);
        this.refreshTrigger.postValue(true);
    }

    /**
     * Posts value to refreshTrigger; false marks a handled refresh request.
     */
    public final void requestRefresh(boolean value) {
        this.refreshTrigger.postValue(value);
    }

    /**
     * Posting to currentDate as well keeps the displayed month on the newly selected day.
     */
    public final void selectDate(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.selectedDate.postValue(date);
        this.currentDate.postValue(date);
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex.postValue(index);
    }
}
