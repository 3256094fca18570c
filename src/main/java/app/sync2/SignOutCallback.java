/*
 * Posts the outcome of a sign-out request to the SupportViewModel's signOutStatus, handled the
 * same way as the secondary sign-out but on a separate live data field.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import base.BaseViewModel;
import callback.ApiCallback;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.model.entity.ErrorAws;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutCallback implements ApiCallback {
    public final SupportViewModel viewModel;

    public SignOutCallback(SupportViewModel supportViewModel) {
        this.viewModel = supportViewModel;
    }

    @Override
    public void onError(ApiException e, int i) {
        // Every error code, unauthorized included, posts false and an ErrorAws labelled SIGN_OUT,
        // carrying the view model's errorMessage rather than the exception.
        this.viewModel.signOutStatus.postValue(new EventResult(false));
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.errorAws.postValue(new ErrorAws(i, "SIGN_OUT", baseViewModel.errorMessage));
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // Only the error path reaches errorAws; a failed status code posts false alone.
        if (restResponse.getCode().isSuccessful()) {
            this.viewModel.signOutStatus.postValue(new EventResult(true));
        } else {
            this.viewModel.signOutStatus.postValue(new EventResult(false));
        }
    }
}
