/*
 * Declares a callback-style calendar fetch. The implementation reports either the loaded Calendar
 * or a message when no data is available.
 */
package jp.co.draratia.prm.data.model.repository;

import jp.co.draratia.prm.data.model.entity.Calendar;

public interface CalendarDataSource {
    /*
     * request.
     * */
    void getListCalendar(ListCalendar listCalendar);

    /*
    * callback.
    * */
    interface ListCalendar {
        void onGetDataLoaded(Calendar dataCalendar);
        void onDataNotAvailable(String message);
    }
}
