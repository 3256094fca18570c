/*
 * Gives CalendarFragment a two-argument fragment-result handler that ignores the key and bundle
 * contents and, on each result, posts DeferredAction(owner, 27) to the main looper after 500 ms. A
 * new Handler is made per call, so two results schedule two actions.
 */
package app.calendar3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.print.register.DeferredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelayedResultHandler extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final CalendarFragment owner;

    @Override
    public final Unit invoke(String s, Bundle bundle) {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DeferredAction(owner, 27), 500L);
        return Unit.INSTANCE;
    }

    public DelayedResultHandler(CalendarFragment calendarFragment) {
        // The arity passed up is 2, matching the String and Bundle that invoke takes.
        super(2);
        this.owner = calendarFragment;
    }
}
