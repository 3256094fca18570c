// Stand-in for AppsFlyer's optional licence-verification library (com.appsflyer:lvl, not served); the SDK's
// AppsFlyerLib.init links against these names.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /** No licence service is present: no result is reported. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
    }
}
