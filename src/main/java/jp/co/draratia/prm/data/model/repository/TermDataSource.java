/*
 * Declares two term operations. One is a fetch that reports the loaded Terms or a failure message
 * through its own callback. The other is postTerm, which sends a term id and answers through an
 * ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository;

import jp.co.draratia.prm.data.local.data.Terms;

import callback.ApiCallback;

public interface TermDataSource {
    /*
     * request.
     * */
    void getTeamOfService(TermDataSource.getTermFirstTime listCalendar);

    /*
     * callback.
     * */
    interface getTermFirstTime {
        void onGetDataLoaded(Terms dataTerms);

        void onDataNotAvailable(String message);
    }

    /*
     * API Request.
     * */
    void postTerm(int termId, ApiCallback callback);
}
