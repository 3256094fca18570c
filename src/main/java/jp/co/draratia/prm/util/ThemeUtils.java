package jp.co.draratia.prm.util;

import android.content.Context;

import jp.co.osakagas.prizero.R;

public final class ThemeUtils {

    public static final ThemeUtils.Companion Companion = new ThemeUtils.Companion();
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;
    /**
     * Stays dark until initTheme or setCurrentTheme runs.
     */
    private static int currentTheme;

    static {
        currentTheme = ThemeUtils.THEME_DARK;
    }

    public final static class Companion {
        public final void setCurrentTheme(int theme) {
            currentTheme = theme;
        }

        public final int getCurrentTheme() {
            return currentTheme;
        }

        public final void initTheme(Context context) {
            // 48 masks the night bits of uiMode: 32 is night, 16 is not night and 0 is undefined.
            // Every value but 32 gives light.
            switch (context.getResources().getConfiguration().uiMode & 48) {
                case 0:
                case 16:
                default:
                    ThemeUtils.Companion.setCurrentTheme(ThemeUtils.THEME_LIGHT);
                    break;
                case 32:
                    ThemeUtils.Companion.setCurrentTheme(ThemeUtils.THEME_DARK);
            }

        }

        public final void loadTheme(Context ctx) {
            // Any value other than the two constants leaves the context's theme unchanged.
            switch (ThemeUtils.Companion.getCurrentTheme()) {
                case ThemeUtils.THEME_DARK:
                    ctx.setTheme(R.style.Dark);
                    break;
                case ThemeUtils.THEME_LIGHT:
                    ctx.setTheme(R.style.Light);
            }

        }

        private Companion() {

        }
    }
}
