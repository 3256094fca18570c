/*
 * Stand-in for com.amplifyframework.auth.cognito.options.AWSCognitoAuthWebUISignInOptions of
 * aws-auth-cognito (not served): web UI sign-in options with the browser package the app picks.
 */
package com.amplifyframework.auth.cognito.options;

import com.amplifyframework.auth.options.AuthWebUISignInOptions;

import java.util.List;

public final class AWSCognitoAuthWebUISignInOptions extends AuthWebUISignInOptions {
    private final String browserPackage;

    AWSCognitoAuthWebUISignInOptions(List<String> scopes, String browserPackage) {
        super(scopes);
        this.browserPackage = browserPackage;
    }

    public String getBrowserPackage() {
        return browserPackage;
    }

    public static CognitoBuilder builder() {
        return new CognitoBuilder();
    }

    /**
     * Only scopes and the browser package are kept; the real builder also takes options such as an
     * identity provider identifier.
     */
    public static final class CognitoBuilder extends AuthWebUISignInOptions.Builder<CognitoBuilder> {
        private String browserPackage;

        @Override
        public CognitoBuilder getThis() {
            return this;
        }

        public CognitoBuilder browserPackage(String browserPackage) {
            this.browserPackage = browserPackage;
            return this;
        }

        @Override
        public AWSCognitoAuthWebUISignInOptions build() {
            return new AWSCognitoAuthWebUISignInOptions(getScopes(), browserPackage);
        }
    }
}
