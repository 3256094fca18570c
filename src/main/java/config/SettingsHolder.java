package config;

import app.tracking.TrackingConfig;

import kotlin.jvm.internal.Intrinsics;

import app.store.Store;

public final class SettingsHolder {

    public static boolean initialized = false;

    public final TrackingConfig config;
    public final Store callback;

    /**
     * config is passed to Intrinsics.checkNotNullParameter before it is stored; callback is stored as given.
     */
    public SettingsHolder(final TrackingConfig config, final Store callback) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.callback = callback;
    }
}
