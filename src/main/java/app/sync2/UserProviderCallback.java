/*
 * Passes the result of a user provider request on to another ApiCallback. On a response it also
 * parses the body as JSON into a UserProviderResponse and posts it to the SettingViewModel.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.Gson;

import callback.ApiCallback;
import jp.co.draratia.prm.data.model.entity.apiResponse.user.UserProviderResponse;
import kotlin.jvm.internal.Intrinsics;

public final class UserProviderCallback implements ApiCallback {
    public final ApiCallback callback;
    public final SettingViewModel viewModel;

    public UserProviderCallback(ApiCallback apiCallback, SettingViewModel settingViewModel) {
        this.callback = apiCallback;
        this.viewModel = settingViewModel;
    }

    @Override
    public void onError(ApiException e, int i) {
        // forwards with the error code left at its default
        this.callback.onError(e);
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // The caller is told first, so a body that fails to parse throws after onResponse has
        // already been forwarded.
        this.callback.onResponse(restResponse);
        // Parsing runs on the calling thread; postValue hands the result to the main thread.
        this.viewModel.userProviderData.postValue(new Gson().fromJson(restResponse.getData().asString(), UserProviderResponse.class));
    }
}
