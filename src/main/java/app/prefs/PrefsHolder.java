/*
 * Gives static access, through one shared Prefs instance, to the application's default
 * SharedPreferences. Through it, code can drop every key not on a keep-list, store an access-token
 * string and remove a login-type entry. Each operation fetches the preferences again through
 * getPrefs rather than caching them.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import jp.co.draratia.prm.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHolder {
    public static final Prefs store = new Prefs();

    public static final class Prefs {
        /**
         * Resolves the default preferences from the application object held by BaseApplication, so
         * that object must be set before any call here.
         */
        public final SharedPreferences getPrefs() {
            BaseApplication.StringProvider stringProvider = BaseApplication.strings;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.application);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferen\u2026ication.getApplication())");
            return defaultSharedPreferences;
        }

        /**
         * Any stored key missing from arrayList is removed, each in its own edit with a
         * synchronous commit. An empty list therefore removes every stored key.
         */
        public final void removeStaleKeys(ArrayList<String> arrayList) {
            for (String str : getPrefs().getAll().keySet()) {
                if (!arrayList.contains(str)) {
                    Intrinsics.checkNotNullExpressionValue(str, "key");
                    getPrefs().edit().remove(str).commit();
                }
            }
        }

        public final void saveAccessToken(String str) {
            Intrinsics.checkNotNullParameter(str, "value");
            SharedPreferences prefs = getPrefs();
            // apply writes to disk asynchronously, unlike the commit calls used for removals in
            // this class.
            prefs.edit().putString("KEY_AUTH_ACCESS_TOKEN_RESPONSE", str).apply();
        }

        public final void clearSnsLoginType() {
            SharedPreferences prefs = getPrefs();
            // Removes only this one entry with a synchronous commit and leaves other keys
            // untouched.
            prefs.edit().remove("TYPE_SCREEN_SNS_LOGIN").commit();
        }
    }
}
