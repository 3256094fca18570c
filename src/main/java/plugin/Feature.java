package plugin;

/**
 * Marker for a library's settings object; KarteApp.findPlugin looks one up by its class.
 */
public interface Feature {
}
