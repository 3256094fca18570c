package app.tracking;

import java.util.List;

import kotlin.collections.CollectionsKt;

import plugin.Feature;

/**
 * Only userId and endpointUrl (the app's settings) can change; the flags and plugin list are fixed at
 * their initial values.
 */
public class TrackingConfig {
    public String userId = "";
    public final boolean enableDebugMode = false;
    public final boolean enableLogging = false;
    public final boolean enableAutoTrack = false;
    public String endpointUrl = "https://api.karte.io/v0/native";
    public final List<Feature> plugins = CollectionsKt.emptyList();
}
