/*
 * Builds Amplify RestOptions for backend requests and holds the endpoint path constants they use.
 * A static initializer reads four strings from app resources through BaseApplication.instance
 * once, at class load: a comma-joined app version, the API version and the two header names. Every
 * builder adds both headers under those names, so if the class loads before the application
 * instance is set, the names and values stay null for the whole process. paramOption sends query
 * parameters, bodyOption and the two-argument simpleOption send a UTF-8 body, and the one-argument
 * simpleOption sends an empty body.
 */
package jp.co.draratia.prm.data.network;

import android.content.Context;

import com.amplifyframework.api.rest.RestOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class AWSRequest {
    /**
     * Single instance for the getters at the end. The private constructor keeps callers from
     * making another, and the static builders need no instance.
     */
    public static final AWSRequest INSTANCE = new AWSRequest();

    /**
     * Resource paths, also read through the getters below; each starts with a slash.
     */
    public static final String PATH_EVENT = "/event";
    public static final String PATH_COLOR = "/color";
    public static final String PATH_TASK = "/task";
    public static final String PATH_TAG = "/tag";
    public static final String PATH_PRINT = "/print";
    public static final String PATH_PRINT_IMAGE = "/printimage";
    public static final String SEARCH_PRINT = "/print/search";


    /**
     * An annotation type used only to group constants: its fields are implicitly public, static
     * and final. The nested Companion repeats the same strings and is reachable through the
     * Companion field, so either form yields the same value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface APP_DATA {
        /**
         * Ends in an open query parameter, so a caller appends the revision; for example,
         * "/config?revision=" plus "3" gives "/config?revision=3".
         */
        String GET_CONFIG = "/config?revision=";
        String GET_GROUP = "/group";
        String GET_GROUP_CONFIG = "/group/config";
        String GET_INFOMATION = "/information";
        Companion Companion = APP_DATA.Companion.$$INSTANCE;
        final class Companion {
            public static final Companion $$INSTANCE = new Companion();
            public static final String GET_GROUP_CONFIG = "/group/config";
            public static final String GET_CONFIG = "/config?revision=";
            public static final String GET_GROUP = "/group";
            public static final String GET_INFOMATION = "/information";

            private Companion() {
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface USER_API {
        String ACTIVATE = "/user/activate";
        String POST_TERMS = "/terms";
        /**
         * The trailing slash lets a user id be appended, so "/user/" plus "42" gives "/user/42",
         * one path for both update and delete.
         */
        String PUT_AND_DEL = "/user/";
        String SIGN_OUT = "/signout";
        String SIGN_UP = "/signup";
        Companion Companion = USER_API.Companion.$$INSTANCE;

        final class Companion {
            public static final Companion $$INSTANCE = new Companion();
            public static final String SIGN_UP = "/signup";
            public static final String POST_TERMS = "/terms";
            public static final String SIGN_OUT = "/signout";
            public static final String PUT_AND_DEL = "/user/";
            public static final String ACTIVATE = "/user/activate";

            private Companion() {
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface COLOR_API {
        String POST = "/color";
        /**
         * The trailing slash is there for an appended color id, following the same pattern as
         * USER_API.PUT_AND_DEL.
         */
        String PUT_AND_DEL = "/color/";
        Companion Companion = COLOR_API.Companion.$$INSTANCE;

        final class Companion {
            public static final Companion $$INSTANCE = new Companion();
            public static final String POST = "/color";
            public static final String PUT_AND_DEL = "/color/";

            private Companion() {
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface SettingAPI {
        /**
         * Ends in a slash so a value can be appended; the POST path for the same resource has
         * none.
         */
        String DELETE_USER_PROVIDER = "/snslink/";
        String GET_USER_PROVIDER = "user/provider";
        String GROUP_JOIN = "/group/join";
        String INVITATION_VERIFICATION = "/group/invitation/verification";
        String POST_GROUP_INVITE = "/group/invitation";
        String POST_SHARE_MEMBER_GROUP = "/group/leave";
        String POST_USER_PROVIDER = "/snslink";
        String PURCHASE_RECEIPT = "/purchase/google/verify";
        Companion Companion = SettingAPI.Companion.$$INSTANCE;

        final class Companion {
            public static final Companion $$INSTANCE = new Companion();
            public static final String POST_SHARE_MEMBER_GROUP = "/group/leave";
            public static final String POST_GROUP_INVITE = "/group/invitation";
            public static final String GROUP_JOIN = "/group/join";
            public static final String INVITATION_VERIFICATION = "/group/invitation/verification";
            public static final String POST_USER_PROVIDER = "/snslink";
            public static final String GET_USER_PROVIDER = "user/provider";
            public static final String DELETE_USER_PROVIDER = "/snslink/";
            public static final String PURCHASE_RECEIPT = "/purchase/google/verify";

            private Companion() {
            }
        }
    }


    /**
     * Two resource strings joined with a comma, so "A" and "B" give "A,B". It is sent as the value
     * under appVersionHeaderKey.
     */
    public static final String version;
    public static final String apiVersion;
    /**
     * Header names read from resources, paired with version and apiVersion in every builder below.
     */
    public static final String appVersionHeaderKey;
    public static final String apiVersionHeaderKey;

    static {
        // BaseApplication.instance can be null if this class loads before the application sets it.
        // The fields are static final, so all four then stay null for the life of the process
        // rather than being retried.
        Context context = BaseApplication.instance;
        Context applicationContext = context != null ? context.getApplicationContext() : null;

        version = applicationContext != null
                ? CommonUtilKt.getString(applicationContext, R.string.prm_mobile_app_version) + ","
                + CommonUtilKt.getString(applicationContext, R.string.mobile_app_version)
                : null;
        apiVersion = applicationContext != null
                ? CommonUtilKt.getString(applicationContext, R.string.prm_api_version)
                : null;
        appVersionHeaderKey = applicationContext != null
                ? CommonUtilKt.getString(applicationContext, R.string.api_header_key_app_ver)
                : null;
        apiVersionHeaderKey = applicationContext != null
                ? CommonUtilKt.getString(applicationContext, R.string.api_header_key_api_ver)
                : null;
    }

    private AWSRequest() {
    }

    /**
     * Adds each entry of param as a query parameter, beside the path and the two version headers;
     * no body is set.
     */
    public static RestOptions paramOption(String path, Map<String, String> param) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(param, "param");
        return RestOptions.builder()
                .addPath(path)
                .addQueryParameters(param)
                .addHeader(appVersionHeaderKey, version)
                .addHeader(apiVersionHeaderKey, apiVersion)
                .build();
    }

    /**
     * Adds the same path, body and headers as simpleOption(path, body).
     */
    public static RestOptions bodyOption(String path, String body) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(body, "body");
        // Body bytes are UTF-8, the same as in simpleOption(path, body).
        return RestOptions.builder()
                .addPath(path)
                .addBody(body.getBytes(StandardCharsets.UTF_8))
                .addHeader(appVersionHeaderKey, version)
                .addHeader(apiVersionHeaderKey, apiVersion)
                .build();
    }

    /**
     * Sets a zero-length body rather than leaving it unset, for requests that carry no payload;
     * the path and headers match the other builders.
     */
    public static RestOptions simpleOption(String path) {
        Intrinsics.checkNotNullParameter(path, "path");

        return RestOptions.builder()
                .addPath(path)
                .addHeader(appVersionHeaderKey, version)
                .addHeader(apiVersionHeaderKey, apiVersion)
                .addBody(new byte[0])
                .build();
    }

    /**
     * UTF-8 means non-ASCII text takes more bytes than characters, so "é" becomes 2 bytes.
     */
    public static RestOptions simpleOption(String path, String body) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(body, "body");

        return RestOptions.builder()
                .addPath(path)
                .addBody(body.getBytes(StandardCharsets.UTF_8))
                .addHeader(appVersionHeaderKey, version)
                .addHeader(apiVersionHeaderKey, apiVersion)
                .build();
    }

    /**
     * Instance getters over the static values, for callers using INSTANCE. The four version
     * getters return null when the static block found no application context.
     */
    public final String getAppVersionHeaderKey() {
        return appVersionHeaderKey;
    }

    public final String getApiVersion() {
        return apiVersion;
    }

    public final String getApiVersionHeaderKey() {
        return apiVersionHeaderKey;
    }

    public final String getVersion() {
        return version;
    }

    /**
     * These path getters return the constants above unchanged.
     */
    public final String getPATH_COLOR() {
        return PATH_COLOR;
    }

    public final String getPATH_EVENT() {
        return PATH_EVENT;
    }

    public final String getPATH_PRINT() {
        return PATH_PRINT;
    }

    public final String getSEARCH_PRINT() {
        return SEARCH_PRINT;
    }

    public final String getPATH_PRINT_IMAGE() {
        return PATH_PRINT_IMAGE;
    }

    public final String getPATH_TAG() {
        return PATH_TAG;
    }

    public final String getPATH_TASK() {
        return PATH_TASK;
    }
}
