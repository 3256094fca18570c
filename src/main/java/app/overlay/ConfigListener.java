package app.overlay;

/**
 * Told when an {@link OverlayConfig} changes, so that what it draws with can be brought up to date.
 */
public interface ConfigListener {
    void onConfigChanged();
}
