package appcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ld.e0_2;

/**
 * Base callbacks that only pass the activity to e0_2.v, so subclasses override just the events
 * they need. Destroy and save-state are final and cannot be overridden.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityPaused(Activity activity) {
        e0_2.v(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        e0_2.v(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        e0_2.v(activity, "activity");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        e0_2.v(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        e0_2.v(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        e0_2.v(activity, "activity");
        e0_2.v(bundle, "outState");
    }
}
