// Stand-in for Xiaomi GetApps' install-referrer library (com.miui.referrer, not served); the AppsFlyer SDK links
// against these names when it starts. There is no GetApps store here: the client never connects.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
    }

    public void endConnection() {
    }

    public boolean isReady() {
        return false;
    }

    /** Only meaningful once connected, which never happens here. */
    public GetAppsReferrerDetails getInstallReferrer() {
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
