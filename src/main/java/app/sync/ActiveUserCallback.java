package app.sync;

import androidx.lifecycle.MutableLiveData;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.Gson;

import callback.ApiCallback;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.data.model.entity.ErrorAws;

/**
 * Result of POST /user/activate: the activated user goes to the caller's user LiveData, any failure
 * to its error LiveData, tagged "USER_ACTIVATE_REQUEST". The launch auto-login (the splash) reads
 * loginSuccess/loginFailed; the sign-in screen reads userResult/errorData.
 */
public final class ActiveUserCallback implements ApiCallback {
  public final SyncViewModel viewModel;
  private final MutableLiveData<EventResult<User>> userResult;
  private final MutableLiveData<ErrorAws> errorResult;

  public ActiveUserCallback(SyncViewModel syncViewModel) {
    this(syncViewModel, syncViewModel.loginSuccess, syncViewModel.loginFailed);
  }

  public ActiveUserCallback(SyncViewModel syncViewModel, MutableLiveData<EventResult<User>> userResult, MutableLiveData<ErrorAws> errorResult) {
    this.viewModel = syncViewModel;
    this.userResult = userResult;
    this.errorResult = errorResult;
  }

  @Override
  public final void onResponse(RestResponse response) {
    if (response.getCode().isSuccessful()) {
      User user = new Gson().fromJson(response.getData().asString(), User.class);
      this.userResult.postValue(new EventResult<>(user));
      return;
    }
    onError(null, response.getCode().hashCode());
  }

  @Override
  public final void onError(ApiException apiException, int code) {
    this.errorResult.postValue(new ErrorAws(code, "USER_ACTIVATE_REQUEST", apiException != null ? apiException.getMessage() : null));
  }
}
