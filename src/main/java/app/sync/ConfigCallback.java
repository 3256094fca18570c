/*
 * Callback for the config request: a successful response body is logged, parsed with Gson into
 * AppConfig and posted to the view model; other outcomes post null or an error record.
 */
package app.sync;

import callback.ApiCallback;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.Gson;

import jp.co.draratia.prm.data.local.data.AppConfig;
import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.DebugLog;

public final class ConfigCallback implements ApiCallback {
  public final SyncViewModel viewModel;

  public ConfigCallback(SyncViewModel syncViewModel) {
    this.viewModel = syncViewModel;
  }

  @Override
  public final void onResponse(RestResponse response) {
    if (response.getCode().isSuccessful()) {
      DebugLog debugLog = DebugLog.INSTANCE;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("***** Config data: ");
      stringBuilder.append(response.getData().asString());
      debugLog.d(stringBuilder.toString());
      AppConfig appConfig = new Gson().fromJson(response.getData().asString(), AppConfig.class);
      this.viewModel.getAppConfigData().postValue(appConfig);
      return;
    }
    // A non-successful status code posts null rather than an error, so observers see null for that
    // case.
    this.viewModel.getAppConfigData().postValue(null);
  }

  @Override
  public final void onError(ApiException apiException, int code) {
    // Transport errors go to errorData instead, tagged GET_CONFIG with the view model's errorTag.
    this.viewModel.errorData.postValue(new ErrorAws(code, "GET_CONFIG", this.viewModel.errorTag));
  }
}
