/*
 * ApiCallback for SnsLoginSettingFragment that calls notifyHostChanged on the fragment whether the
 * REST call fails or returns a response; neither the error, its int argument nor the response body
 * is inspected.
 */
package app.settings2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackRestCallback implements ApiCallback {
    public final SnsLoginSettingFragment fragment;

    public FallbackRestCallback(SnsLoginSettingFragment snsLoginSettingFragment) {
        this.fragment = snsLoginSettingFragment;
    }

    @Override
    public final void onError(ApiException error, int i) {
        this.fragment.notifyHostChanged();
    }

    @Override
    public final void onResponse(RestResponse cal) {
        // Only the response path checks its argument for null before notifying.
        Intrinsics.checkNotNullParameter(cal, "cal");
        this.fragment.notifyHostChanged();
    }
}
