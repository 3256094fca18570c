/*
 * Keeps one app-wide theme choice: initTheme derives light or dark from the context's
 * configuration, and loadTheme applies the matching style. Until initTheme runs, currentTheme
 * stays dark.
 */
package jp.co.draratia.prm.util

import android.content.Context
import jp.co.osakagas.prizero.R

class ThemeUtils {

    companion object {
        const val THEME_LIGHT = 1
        const val THEME_DARK = 2

        var currentTheme: Int = THEME_DARK

        fun initTheme(context: Context) {
            // Any masked value other than 32 gives light.
            currentTheme = when (context.resources.configuration.uiMode and 48) {
                32 -> THEME_DARK
                else -> THEME_LIGHT
            }
        }

        fun loadTheme(ctx: Context) {
            // A currentTheme other than these two constants applies no style.
            when (currentTheme) {
                THEME_DARK -> ctx.setTheme(R.style.Dark)
                THEME_LIGHT -> ctx.setTheme(R.style.Light)
            }
        }
    }
}
