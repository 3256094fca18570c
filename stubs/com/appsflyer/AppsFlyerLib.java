// Stands in for AppsFlyer's SDK (com.appsflyer:af-android-sdk, an ad-attribution service; part of its code is loaded
// at run time in a form only Android's runtime loads, so it cannot run on this host). Only what BaseApplication
// calls: there is no attribution service here, so init and start report nothing to the listener.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }
}
