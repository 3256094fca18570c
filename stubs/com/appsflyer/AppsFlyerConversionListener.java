// Stands in for AppsFlyer's SDK (com.appsflyer:af-android-sdk, see AppsFlyerLib): the conversion listener the app
// implements (app.util.AppUtils), with the callbacks it overrides. The stand-in calls none of them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
