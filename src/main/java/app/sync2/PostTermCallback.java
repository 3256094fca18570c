/*
 * Reports whether posting a terms revision succeeded. Every response and every error tells the
 * RequestCallback the outcome, keyed by the revision as a string. Any failure other than an
 * unauthorized error also posts an ErrorAws tagged POST_TERMS to the splash view model.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;
import viewmodel.SplashViewModel;

/**
 * Reports the outcome of posting the accepted terms revision to the SendRequest queue. The Terms
 * row's record id is the revision itself, so that is the key reported.
 */
public final class PostTermCallback implements ApiCallback {
    public final RequestCallback callback;
    public final int revision;
    public final SplashViewModel viewModel;

    public PostTermCallback(RequestCallback callback, int revision, SplashViewModel viewModel) {
        this.callback = callback;
        this.revision = revision;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(RestResponse cal) {
        // The queue is told first, before any error is posted. Success depends only on the status
        // code, and the body is not read.
        this.callback.onRequestDone(cal.getCode().isSuccessful(), String.valueOf(this.revision));
        if (!cal.getCode().isSuccessful()) {
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), "POST_TERMS", null));
        }
        DebugLog.INSTANCE.d("postTerm:" + cal.getCode().hashCode());
    }

    @Override
    public void onError(ApiException error, int code) {
        // An unauthorized error goes to onRequestFail with its code instead of onRequestDone, and
        // no ErrorAws is posted for it.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, String.valueOf(this.revision));
        } else {
            this.callback.onRequestDone(false, String.valueOf(this.revision));
            this.viewModel.errorAws.postValue(new ErrorAws(code, "POST_TERMS", error != null ? error.getMessage() : null));
        }
    }
}
