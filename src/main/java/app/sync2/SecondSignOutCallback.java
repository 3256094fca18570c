/*
 * Posts the result of a secondary sign-out request to the SupportViewModel's
 * secondarySignOutStatus as an EventResult; errors also post an ErrorAws.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import base.BaseViewModel;
import callback.ApiCallback;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.model.entity.ErrorAws;
import kotlin.jvm.internal.Intrinsics;

public final class SecondSignOutCallback implements ApiCallback {
    public final SupportViewModel viewModel;

    public SecondSignOutCallback(SupportViewModel supportViewModel) {
        this.viewModel = supportViewModel;
    }

    @Override
    public void onError(ApiException e, int i) {
        // Every error code posts false, with no special case for unauthorized. The ErrorAws takes
        // the raw code and the view model's current errorMessage, not the exception.
        this.viewModel.secondarySignOutStatus.postValue(new EventResult(false));
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.errorAws.postValue(new ErrorAws(i, "SIGN_OUT", baseViewModel.errorMessage));
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // A non-successful response posts false but no ErrorAws.
        if (restResponse.getCode().isSuccessful()) {
            this.viewModel.secondarySignOutStatus.postValue(new EventResult(true));
        } else {
            this.viewModel.secondarySignOutStatus.postValue(new EventResult(false));
        }
    }
}
