/*
 * Receives a deep link returning from a Custom Tab, acts on it and then finishes, with no UI of
 * its own. When a non-empty SNS login type is stored, it reads the access and id tokens from the
 * link's fragment, saves them and clears the login type. Otherwise it forwards the link's redirect
 * and information id query parameters to SplashActivity.
 */
package jp.co.draratia.prm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.Map;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.StringUtil;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PrefsHolder;

public final class CustomTabsRedirectActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Uri dataDeepLink = intent.getData();
            if (dataDeepLink != null) {
                // The logged link has its query and fragment stripped, so neither appears in the
                // log.
                DebugLog.INSTANCE.d("***** Customtabs dataDeepLink " + dataDeepLink.buildUpon().clearQuery().fragment(null).build());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication());
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferen\u2026ication.getApplication())");
                String id = "";
                if (String.valueOf(sharedPreferences.getString("TYPE_SCREEN_SNS_LOGIN", "")).length() > 0) {
                    // Returning from an SNS login: the tokens come in the link's fragment
                    StringUtil stringUtil = StringUtil.INSTANCE;
                    String dataDeepLinkString = dataDeepLink.toString();
                    Intrinsics.checkNotNullExpressionValue(dataDeepLinkString, "dataDeepLink.toString()");
                    Map<String, String> redirectQuery = stringUtil.toOtherQueryParams(dataDeepLinkString, "prm-app-sns-prod://#");
                    String string2 = redirectQuery.get("access_token");
                    String string3 = redirectQuery.get("id_token");
                    // Both tokens must be non-empty; otherwise nothing is saved and the login type
                    // stays set.
                    if ((string2 == null || string2.length() == 0 ? 1 : 0) == 0) {
                        if ((string3 == null || string3.length() == 0 ? 1 : 0) == 0) {
                            // The stored value joins the two, so access "abc" and id "xyz" give
                            // "abc&id_token=xyz".
                            String authorization = string2 + "&id_token=" + string3;
                            PrefsHolder.Prefs prefs = PrefsHolder.store;
                            prefs.saveAccessToken(authorization);
                            prefs.clearSnsLoginType();
                        }
                    }
                } else {
                    String query = dataDeepLink.getQuery();
                    // A link without a query string does nothing beyond finishing.
                    if (!(query == null || query.length() == 0)) {
                        String redirect = dataDeepLink.getQueryParameter("redirect");
                        if (redirect == null) {
                            redirect = "";
                        }
                        // The lookup uses the lowercased name "informationid".
                        String informationIdKey = "informationId".toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(informationIdKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        String informationId = dataDeepLink.getQueryParameter(informationIdKey);
                        if (informationId != null) {
                            id = informationId;
                        }
                        Intent intentRedirect = new Intent(this, SplashActivity.class);
                        intentRedirect.setFlags(67108864);
                        intentRedirect.putExtra("FCM_REDIRECT", redirect);
                        // The id extra is added only when non-empty, while the redirect extra is
                        // always added, possibly as "".
                        if ((id.length() > 0 ? 1 : 0) != 0) {
                            intentRedirect.putExtra("FCM_REDIRECT_ID", id);
                        }
                        startActivity(intentRedirect);
                    }
                }
            }
        }
        // Runs on every path, including a missing intent or link.
        finish();
    }
}
