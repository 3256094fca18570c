package config;

import app.tracking.TrackingConfig;

import ld.e0_2;

import store.Store;

public final class SettingsHolder {

    public static boolean initialized = false;

    public final TrackingConfig config;
    public final Store callback;

    /**
     * config is passed to e0_2.v before it is stored; callback is stored as given.
     */
    public SettingsHolder(final TrackingConfig config, final Store callback) {
        e0_2.v(config, "config");
        this.config = config;
        this.callback = callback;
    }
}
