// Stand-in for Xiaomi GetApps' install-referrer library (com.miui.referrer, not served); the AppsFlyer SDK links
// against these names when it starts.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
