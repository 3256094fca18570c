package app.store;

/**
 * Key-value storage of one KARTE namespace.
 */
public interface Store {
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);
}
