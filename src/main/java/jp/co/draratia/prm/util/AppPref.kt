package jp.co.draratia.prm.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Login state in the default preferences, under the same key ConfigSetting.statusIsAppLogin reads.
 * init must succeed before the setters write anything.
 */
class AppPref private constructor() {
    private var preferences: SharedPreferences? = null

    fun init(context: Context): Boolean {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences != null
    }

    fun setStatusLogin(isLogin: Boolean) {
        preferences?.edit()?.putBoolean("IS_APP_LOGIN", isLogin)?.apply()
    }

    companion object {
        private val instance = AppPref()

        fun shared(): AppPref = instance
    }
}
