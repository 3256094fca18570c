package app.modules;

/**
 * A module told when the page view id is renewed.
 */
public interface ActionModule extends Module {
    void reset();
}
