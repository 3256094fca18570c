/*
 * Two-argument callback, taking a String key and a Bundle, that schedules a DeferredAction of kind
 * 1 (the review check) on the main thread half a second later and returns Unit.
 */
package app.print.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DelayedRefreshHandler extends Lambda implements Function2 {
    public final PrintListFragment fragment;

    public DelayedRefreshHandler(PrintListFragment printListFragment) {
        super(2);
        this.fragment = printListFragment;
    }

    @Override // bd.Function2
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        Bundle bundle = (Bundle) o1;
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The main looper makes the action run on the UI thread whatever thread calls invoke; the
        // key and bundle are only null-checked, never read.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this.fragment, 1), 500L);
        return Unit.INSTANCE;
    }
}
