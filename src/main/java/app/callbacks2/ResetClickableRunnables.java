package app.callbacks2;

import jp.co.draratia.prm.util.UiUtil;

/**
 * Runnables posted by UiUtil.
 */
public final class ResetClickableRunnables {
    /**
     * Clears UiUtil's click flag; UiUtil.Companion.isClickable posts it after the click delay.
     */
    public static final Runnable RESET_CLICKABLE = () -> UiUtil.Companion.resetClickable();

    private ResetClickableRunnables() {
    }
}
