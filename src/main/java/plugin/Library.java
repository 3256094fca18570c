package plugin;

import karte.app.KarteApp;

/**
 * A library found through ServiceLoader at start-up and configured with the running KarteApp.
 */
public interface Library {
    String getName();

    String getVersion();

    boolean isEnabled();

    void configure(KarteApp app);
}
