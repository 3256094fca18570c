/*
 * Turns the sign-up REST response into view-model updates. A successful status code parses the
 * body as a User and posts it to the user LiveData. A failing status code, or a transport error
 * reported through onError, posts an ErrorAws to errorData.
 */
package app.sync;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.Gson;

import callback.ApiCallback;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.data.model.entity.ErrorAws;

/**
 * Result of POST /signup: the new user goes to userData, any failure to errorData, tagged
 * "SIGN_UP" (what SignUpObserver reads).
 */
public final class SignUpCallback implements ApiCallback {
  public final SyncViewModel viewModel;

  public SignUpCallback(SyncViewModel syncViewModel) {
    this.viewModel = syncViewModel;
  }

  @Override
  public final void onResponse(RestResponse response) {
    if (response.getCode().isSuccessful()) {
      User user = new Gson().fromJson(response.getData().asString(), User.class);
      this.viewModel.getUserData().postValue(user);
      return;
    }
    // A failing status has no exception behind it, so onError gets null and the posted ErrorAws
    // carries a null message.
    onError(null, response.getCode().hashCode());
  }

  @Override
  public final void onError(ApiException apiException, int code) {
    this.viewModel.errorData.postValue(new ErrorAws(code, "SIGN_UP", apiException != null ? apiException.getMessage() : null));
  }
}
