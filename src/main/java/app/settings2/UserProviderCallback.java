/*
 * ApiCallback for SnsLoginSettingFragment's SNS link request. On a successful status it chains a
 * getUserProvider request through the SettingViewModel, wrapped with a FallbackRestCallback for
 * the same fragment. On an error or an unsuccessful status it notifies the host and shows the link
 * error.
 */
package app.settings2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import java.util.Objects;

import app.sync2.SettingViewModel;
import callback.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class UserProviderCallback implements ApiCallback {
    public final SnsLoginSettingFragment fragment;

    public UserProviderCallback(SnsLoginSettingFragment snsLoginSettingFragment) {
        this.fragment = snsLoginSettingFragment;
    }

    @Override
    public final void onError(ApiException error, int i) {
        this.fragment.notifyHostChanged();
        SnsLoginSettingFragment.Companion.showPostLinkError(this.fragment);
    }

    @Override
    public final void onResponse(RestResponse cal) {
        Intrinsics.checkNotNullParameter(cal, "cal");
        // Only successful status codes continue; any other code gets the same handling as onError.
        if (cal.getCode().isSuccessful()) {
            SnsLoginSettingFragment snsLoginSettingFragment = this.fragment;
            SettingViewModel settingViewModel = snsLoginSettingFragment.settingViewModel;
            FallbackRestCallback fallbackRestCallback = new FallbackRestCallback(snsLoginSettingFragment);
            Objects.requireNonNull(settingViewModel);
            // On success the host is not notified here; the chained request's callbacks take over.
            settingViewModel.getSettingRepository().getUserProvider(new app.sync2.UserProviderCallback(fallbackRestCallback, settingViewModel));
            return;
        }
        this.fragment.notifyHostChanged();
        SnsLoginSettingFragment.Companion.showPostLinkError(this.fragment);
    }
}
