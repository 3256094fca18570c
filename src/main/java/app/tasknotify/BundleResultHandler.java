/*
 * Callback for a fragment result: it takes a request key and a result Bundle, and only refreshes
 * the labels on the owning NotifySettingFragment. The key and the bundle are cast, checked for
 * null and then ignored, so any result delivered to it triggers the same refresh, and it always
 * returns Unit.
 */
package app.tasknotify;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BundleResultHandler extends Lambda implements Function2 {

    public final NotifySettingFragment fragment;

    public BundleResultHandler(NotifySettingFragment notifySettingFragment) {
        super(2);
        this.fragment = notifySettingFragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // A null key or bundle throws here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        NotifySettingFragment notifySettingFragment = this.fragment;
        int screenId = NotifySettingFragment.DEFAULT_STATE;
        notifySettingFragment.updateSettingLabels();
        return Unit.INSTANCE;
    }
}
