/*
 * Hooks notification support into the app: configure stores the app, looks up an optional
 * NotificationSettings feature, subscribes to activity lifecycle callbacks and registers a
 * Registrar plus NotificationModule as modules. On each activity resume, the plugin calls the
 * Registrar only when no settings feature was found. configure must therefore run before any
 * resume, because it is what assigns registrar. The static instance refers to the plugin from the
 * most recent configure call.
 */
package app.notifications;

import android.app.Activity;

import app.push.Registrar;
import appcore.ActivityLifecycleAdapter;
import karte.app.KarteApp;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import modules.NotificationModule;
import plugin.Library;

public final class NotificationsPlugin extends ActivityLifecycleAdapter implements Library {

    /**
     * Assigned in configure, so it points at whichever plugin was configured last.
     */
    public static NotificationsPlugin instance;
    public Registrar registrar;
    public KarteApp app;
    public NotificationSettings settings;

    @Override // plugin.Library
    public String getName() {
        return "notifications";
    }

    @Override // plugin.Library
    public boolean isEnabled() {
        return true;
    }

    @Override // plugin.Library
    public String getVersion() {
        return "2.9.1";
    }

    @Override // plugin.Library
    public void configure(KarteApp app) {
        // Fails fast on a null app before any state is stored.
        Intrinsics.checkNotNullParameter(app, "app");
        instance = this;
        this.app = app;
        // A null result means no settings feature exists, which switches onActivityResumed to
        // registering on every resume.
        this.settings = app.findPlugin(NotificationSettings.class);
        app.getApplication().registerActivityLifecycleCallbacks(this);
        // The same Registrar is both installed as a module and used by onActivityResumed.
        this.registrar = new Registrar(app.getApplication());
        app.registerModule(this.registrar);
        app.registerModule(NotificationModule.INSTANCE);
    }

    @Override // appcore.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.debug("Karte.Notifications", "onActivityResumed " + activity, null);
        // Without the settings feature, register on every resume
        if (this.settings == null) {
            Registrar currentRegistrar = this.registrar;
            if (currentRegistrar == null) {
                // registrar is only assigned by configure, so a resume before configure ends here
                // with an exception.
                Intrinsics.throwUninitializedPropertyAccessException("registrar");
                throw null;
            }
            // Called with null on each resume; when settings exist, this method does nothing
            // beyond logging.
            currentRegistrar.register(null);
        }
    }
}
