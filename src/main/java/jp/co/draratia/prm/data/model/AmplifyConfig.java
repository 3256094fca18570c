/*
 * Maps a nested JSON configuration onto a chain of static nested classes with Gson, with the OAuth
 * app client id and web domain at the bottom of the chain. Each level's field is read through its
 * getter and replaced through its setter, so a caller walks getAuth, getPlugins,
 * getAwsCognitoAuthPlugin, getAuthInner, getDefault and getOAuth in turn. Gson builds each level
 * through its no-argument constructor, so field initializers run first. It then fills a field only
 * when its key is present, so an absent key leaves the initializer's object or empty string in
 * place.
 */
package jp.co.draratia.prm.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the key path auth.plugins.awsCognitoAuthPlugin.Auth.Default.OAuth (AppClientId, WebDomain).
 * Every level is created up front, so a new instance can be walked down to getAppClientId without
 * null checks unless a null was stored along the way.
 */
public final class AmplifyConfig {

    @Expose
    @SerializedName("auth")
    private Auth auth = new Auth();

    public final Auth getAuth() {
        return this.auth;
    }

    public final void setAuth(Auth auth) {
        this.auth = auth;
    }

    /**
     * Nested types are static so Gson can create them without an enclosing instance, which it
     * cannot do for plain inner classes.
     */
    public static final class Auth {

        @Expose
        @SerializedName("plugins")
        private Plugins plugins = new Plugins();

        public final Plugins getPlugins() {
            return this.plugins;
        }

        public final void setPlugins(Plugins plugins) {
            this.plugins = plugins;
        }

        public static final class Plugins {

            @Expose
            @SerializedName("awsCognitoAuthPlugin")
            private AwsCognitoAuthPlugin awsCognitoAuthPlugin = new AwsCognitoAuthPlugin();

            public final AwsCognitoAuthPlugin getAwsCognitoAuthPlugin() {
                return this.awsCognitoAuthPlugin;
            }

            public final void setAwsCognitoAuthPlugin(AwsCognitoAuthPlugin awsCognitoAuthPlugin) {
                this.awsCognitoAuthPlugin = awsCognitoAuthPlugin;
            }

            public static final class AwsCognitoAuthPlugin {

                /**
                 * The key is the capitalized "Auth", which is a separate key from the lowercase
                 * "auth" at the top level because Gson matches names case-sensitively.
                 */
                @Expose
                @SerializedName("Auth")
                private AuthInner authInner = new AuthInner();

                public final AuthInner getAuthInner() {
                    return this.authInner;
                }

                public final void setAuthInner(AuthInner authInner) {
                    this.authInner = authInner;
                }

                public static final class AuthInner {

                    @Expose
                    @SerializedName("Default")
                    private Default default_ = new Default();

                    public final Default getDefault() {
                        return this.default_;
                    }

                    public final void setDefault(Default default_) {
                        this.default_ = default_;
                    }

                    public static final class Default {

                        @Expose
                        @SerializedName("OAuth")
                        private OAuth oAuth = new OAuth();

                        public final OAuth getOAuth() {
                            return this.oAuth;
                        }

                        public final void setOAuth(OAuth oAuth) {
                            this.oAuth = oAuth;
                        }

                        public static final class OAuth {

                            @Expose
                            @SerializedName("AppClientId")
                            private String appClientId = "";

                            public final String getAppClientId() {
                                return this.appClientId;
                            }

                            public final void setAppClientId(String appClientId) {
                                this.appClientId = appClientId;
                            }

                            /** The domain of the hosted sign-in page (host and port, or a URL with its scheme). */
                            @Expose
                            @SerializedName("WebDomain")
                            private String webDomain = "";

                            /**
                             * WebDomain has no setter in this class, so apart from reflection its
                             * value comes only from deserialization or the initializer.
                             */
                            public final String getWebDomain() {
                                return this.webDomain;
                            }
                        }
                    }
                }
            }
        }
    }
}
