/*
 * Keeps string and int values by key in a private SharedPreferences file for each app key and
 * namespace. Puts use apply(), so the in-memory value changes at once and the disk write follows
 * asynchronously.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store kept in a private SharedPreferences file named after the app key and the namespace.
 */
public final class DefaultStore implements Store {
    private final SharedPreferences prefs;

    public DefaultStore(Context context, String appKey, String namespace) {
        // Key and namespace are joined with no separator, so two pairs that concatenate to the
        // same text share one file.
        this.prefs = context.getSharedPreferences("io.karte.android.tracker.Data_" + appKey + namespace, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
