package app.sync;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.Gson;

import callback.ApiCallback;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.data.model.entity.ErrorAws;

/**
 * Result of POST /user/activate at launch: the activated user goes to loginSuccess, any failure to
 * loginFailed, tagged "USER_ACTIVATE_REQUEST".
 */
public final class ActiveUserCallback implements ApiCallback {
  public final SyncViewModel viewModel;

  public ActiveUserCallback(SyncViewModel syncViewModel) {
    this.viewModel = syncViewModel;
  }

  @Override
  public final void onResponse(RestResponse response) {
    if (response.getCode().isSuccessful()) {
      User user = new Gson().fromJson(response.getData().asString(), User.class);
      this.viewModel.loginSuccess.postValue(new EventResult<>(user));
      return;
    }
    onError(null, response.getCode().hashCode());
  }

  @Override
  public final void onError(ApiException apiException, int code) {
    this.viewModel.loginFailed.postValue(new ErrorAws(code, "USER_ACTIVATE_REQUEST", apiException != null ? apiException.getMessage() : null));
  }
}
