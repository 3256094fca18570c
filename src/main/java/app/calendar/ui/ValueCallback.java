/*
 * A callback taking one string; its default helper ignores its arguments and passes null.
 */
package app.calendar.ui;

public interface ValueCallback {

    public final class DefaultImpls {
        // Calls onValue with its default argument
        public static void onValue$default(ValueCallback callback, String value, int mask, Object marker) {
            callback.onValue(null);
        }
    }

    void onValue(String str);
}
