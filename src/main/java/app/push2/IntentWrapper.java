package app.push2;

/**
 * An intent read for the KARTE push extras (krt_*).
 */
public interface IntentWrapper {
}
