package app.modules;

/**
 * Something registered with KarteApp.registerModule; the name is only logged.
 */
public interface Module {
    String getName();
}
