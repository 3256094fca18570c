/*
 * Records app versions across launches and builds the JSON block sent with app events. The
 * constructor reads the current version from the PackageManager and the previous one from the
 * store, then writes the current one back. It also adds system and screen details.
 * updateModuleInfo is called separately and adds the registered libraries to that same json
 * object.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.store.Store;
import app.tracking.TrackingConfig;
import karte.app.KarteApp;
import logging.Logger;
import plugin.Library;

/**
 * Version and device information sent with app events. The version seen on the previous launch is
 * read from the store (-1 when none was kept) and the current one is stored in its place.
 */
public final class AppInfo {
    public final String currentVersionName;
    public final Integer currentVersionCode;
    public final String previousVersionName;
    public final int previousVersionCode;
    public final JSONObject json = new JSONObject();

    public AppInfo(Context context, Store store, TrackingConfig config) {
        String versionName = null;
        Integer versionCode = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Karte.AppInfo", "Failed to get current package info.", e);
        }
        this.currentVersionName = versionName;
        this.currentVersionCode = versionCode;
        // Reading before the puts below matters, or the previous version would equal the current
        // one. For example, if code 12 was stored and the app now reports 13, previousVersionCode
        // is 12 and the store then holds 13; on a first launch it is -1.
        this.previousVersionName = store.getString("app_version_name", null);
        this.previousVersionCode = store.getInt("app_version_code", -1);
        // A null current value leaves the old stored value in place.
        if (versionName != null) {
            store.putString("app_version_name", versionName);
        }
        if (versionCode != null) {
            store.putInt("app_version_code", versionCode);
        }
        try {
            ScreenSize screen = new ScreenSize(context);
            JSONObject systemInfo = new JSONObject()
                    .put("os", "Android")
                    .put("os_version", Build.VERSION.RELEASE)
                    .put("device", Build.DEVICE)
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("product", Build.PRODUCT)
                    .put("language", Locale.getDefault().toString())
                    .put("screen", new JSONObject().put("width", screen.getWidthDp()).put("height", screen.getHeightDp()));
            // org.json's put with a null value removes the key, so a missing version drops
            // "version_name" or "version_code"; the code is sent as a string.
            json.put("version_name", versionName)
                    .put("version_code", versionCode != null ? versionCode.toString() : null)
                    .put("system_info", systemInfo);
        } catch (JSONException e) {
            Logger.error("Karte.AppInfo", "Failed to construct json.", e);
        }
    }

    /**
     * Puts the name and version of every registered library under "module_info".
     */
    public void updateModuleInfo() {
        try {
            JSONObject modules = new JSONObject();
            // Each call rebuilds and replaces "module_info"; two libraries with the same name keep
            // only the later version.
            for (Library library : KarteApp.Companion.getKarte().getPendingHandlers()) {
                modules.put(library.getName(), library.getVersion());
            }
            json.put("module_info", modules);
        } catch (JSONException e) {
            Logger.error("Karte.AppInfo", "Failed to construct json.", e);
        }
    }
}
