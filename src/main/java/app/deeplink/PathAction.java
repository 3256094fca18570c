package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import karte.app.KarteApp;
import p9.DeeplinkHandler;

/**
 * The two KARTE scheme commands: kind 0 is krt-...://open-settings (the app's system settings),
 * kind 1 is krt-...://open-store (the app's store page). execute returns the intent to start.
 */
public final class PathAction implements DeeplinkHandler {
    public final int kind;

    public PathAction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(Uri uri) {
        return DeeplinkHandler.SchemeMatcher.isKrtScheme(uri)
                && (kind == 0 ? "open-settings" : "open-store").equals(uri.getHost());
    }

    @Override
    public Object execute() {
        String packageName = KarteApp.Companion.getKarte().requireApplication().getPackageName();
        if (kind == 0) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
