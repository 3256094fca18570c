/*
 * Stand-in for com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin (aws-auth-cognito, which is not
 * served here; sign-in services are not rebuilt). It signs in as the one local user that the backend
 * stand-in (standin.BackendServer, POST /auth/signin) knows, keeps that session in preferences so
 * fetchAuthSession reports it after a restart, and signOut ends it. Everything else answers "not
 * supported" through the error consumer.
 *
 * Configuration (amplifyconfiguration.json, auth.plugins.awsCognitoAuthPlugin): "StandIn":
 * {"endpoint": "http://localhost:PORT"}; the system property prm.backend.url overrides it.
 */
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amplifyframework.auth.*;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.options.*;
import com.amplifyframework.auth.result.*;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Object> {
    private static final String PREFS = "amplify_auth_stand_in";
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "auth-stand-in");
        t.setDaemon(true);
        return t;
    });
    private String endpoint = "";
    private SharedPreferences prefs;

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        JSONObject standIn = pluginConfiguration != null ? pluginConfiguration.optJSONObject("StandIn") : null;
        endpoint = standIn != null ? standIn.optString("endpoint", "") : "";
        String override = System.getProperty("prm.backend.url");
        if (override != null && !override.isEmpty()) endpoint = override;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null, whereas the real plugin returns its underlying Cognito auth service as the
     * escape hatch.
     */
    @Override
    public Object getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string here, not the version of the installed library.
        return "2.21.1-stand-in";
    }

    // ------------------------------------------------------------ what the app calls

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signInWithSocialWebUI(provider, callingActivity, com.amplifyframework.auth.cognito.options.AWSCognitoAuthWebUISignInOptions.builder().build(), onSuccess, onError);
    }

    /**
     * Unlike the real plugin, which opens the Cognito hosted UI in a browser and completes through
     * the redirect, this ignores callingActivity and options (scopes, browser package) and
     * finishes with one POST on the plugin's single worker thread.
     */
    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity, AuthWebUISignInOptions options,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("provider", provider != null ? provider.getProviderKey() : "");
                JSONObject answer = new JSONObject(post("/auth/signin", body.toString()));
                // getString throws if identityId or userSub is missing from the answer, before
                // commit runs, so nothing is stored and onError receives the failure.
                prefs.edit()
                        .putString("identityId", answer.getString("identityId"))
                        .putString("userSub", answer.getString("userSub"))
                        .putString("accessToken", answer.optString("accessToken"))
                        .putString("idToken", answer.optString("idToken"))
                        .putString("refreshToken", answer.optString("refreshToken"))
                        .commit();
                Map<String, String> info = new HashMap<>();
                info.put("token", answer.optString("idToken"));
                onSuccess.accept(new AuthSignInResult(true,
                        new AuthNextSignInStep(AuthSignInStep.DONE, info, null, null, null)));
            } catch (Exception e) {
                onError.accept(new AuthException("Sign-in at the local server failed", "Start the backend stand-in", e));
            }
        });
    }

    /**
     * Only the stored preferences are read: unlike the real plugin, this never refreshes tokens or
     * contacts a server, and onError is never called. A signed-out state comes back as isSignedIn
     * false with every result failed.
     */
    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        executor.execute(() -> onSuccess.accept(currentSession()));
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions options, Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        executor.execute(() -> onSuccess.accept(currentSession()));
    }

    /**
     * Answers at once on the caller's thread and passes the user sub as both user id and user
     * name, whereas the real plugin's user name is the Cognito user name.
     */
    @Override
    public void getCurrentUser(Consumer<AuthUser> onSuccess, Consumer<AuthException> onError) {
        String sub = prefs.getString("userSub", null);
        if (sub == null) {
            onError.accept(new SignedOutException());
        } else {
            onSuccess.accept(new AuthUser(sub, sub));
        }
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> onComplete) {
        signOut(AuthSignOutOptions.builder().build(), onComplete);
    }

    /**
     * Options such as a global sign-out are ignored. Local preferences are cleared before the
     * server is told, so the result is CompleteSignOut or PartialSignOut, never FailedSignOut as
     * the real plugin can give.
     */
    @Override
    public void signOut(AuthSignOutOptions options, Consumer<AuthSignOutResult> onComplete) {
        executor.execute(() -> {
            prefs.edit().clear().commit();
            try {
                post("/auth/signout", "{}");
                onComplete.accept(AWSCognitoAuthSignOutResult.CompleteSignOut.INSTANCE);
            } catch (Exception e) {
                // Signed out here; only the server could not be told, as when a global sign-out fails.
                onComplete.accept(new AWSCognitoAuthSignOutResult.PartialSignOut(
                        new AuthException("Global sign-out failed", "Start the backend stand-in", e)));
            }
        });
    }

    @Override
    public void handleWebUISignInResponse(Intent intent) {
        // The local sign-in has no browser step to come back from.
    }

    private AWSCognitoAuthSession currentSession() {
        String identityId = prefs.getString("identityId", null);
        if (identityId == null) {
            SignedOutException signedOut = new SignedOutException();
            return new AWSCognitoAuthSession(false,
                    AuthSessionResult.failure(signedOut), AuthSessionResult.failure(signedOut),
                    AuthSessionResult.failure(signedOut), AuthSessionResult.failure(signedOut));
        }
        // Credentials are fixed values, not temporary AWS credentials from an identity pool as the
        // real plugin gives, and any token missing from preferences is read as an empty string.
        return new AWSCognitoAuthSession(true,
                AuthSessionResult.success(identityId),
                AuthSessionResult.success(AWSCredentials.Factory.createAWSCredentials("LOCAL", "LOCAL", null, null)),
                AuthSessionResult.success(prefs.getString("userSub", "")),
                AuthSessionResult.success(new AWSCognitoUserPoolTokens(prefs.getString("accessToken", ""),
                        prefs.getString("idToken", ""), prefs.getString("refreshToken", ""))));
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toString("UTF-8");
        }
    }

    // ------------------------------------------------------------ not supported

    private static void unsupported(String name, Consumer<AuthException> onError) {
        onError.accept(new AuthException(name + " is not supported by the local sign-in stand-in",
                "Use signInWithSocialWebUI, fetchAuthSession or signOut", null));
    }

    @Override
    public void setUpTOTP(Consumer<TOTPSetupDetails> onSuccess, Consumer<AuthException> onError) {
        unsupported("setUpTOTP", onError);
    }

    @Override
    public void verifyTOTPSetup(String code, Action onSuccess, Consumer<AuthException> onError) {
        unsupported("verifyTOTPSetup", onError);
    }

    @Override
    public void verifyTOTPSetup(String code, AuthVerifyTOTPSetupOptions options, Action onSuccess, Consumer<AuthException> onError) {
        unsupported("verifyTOTPSetup", onError);
    }

    @Override
    public void signUp(String a0, String a1, AuthSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) {
        unsupported("signUp", a4);
    }

    @Override
    public void confirmSignUp(String a0, String a1, AuthConfirmSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) {
        unsupported("confirmSignUp", a4);
    }

    @Override
    public void confirmSignUp(String a0, String a1, Consumer<AuthSignUpResult> a2, Consumer<AuthException> a3) {
        unsupported("confirmSignUp", a3);
    }

    @Override
    public void resendSignUpCode(String a0, AuthResendSignUpCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) {
        unsupported("resendSignUpCode", a3);
    }

    @Override
    public void resendSignUpCode(String a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) {
        unsupported("resendSignUpCode", a2);
    }

    @Override
    public void signIn(String a0, String a1, AuthSignInOptions a2, Consumer<AuthSignInResult> a3, Consumer<AuthException> a4) {
        unsupported("signIn", a4);
    }

    @Override
    public void signIn(String a0, String a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        unsupported("signIn", a3);
    }

    @Override
    public void confirmSignIn(String a0, AuthConfirmSignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        unsupported("confirmSignIn", a3);
    }

    @Override
    public void confirmSignIn(String a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) {
        unsupported("confirmSignIn", a2);
    }

    @Override
    public void signInWithWebUI(Activity a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) {
        unsupported("signInWithWebUI", a2);
    }

    @Override
    public void signInWithWebUI(Activity a0, AuthWebUISignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        unsupported("signInWithWebUI", a3);
    }

    @Override
    public void rememberDevice(Action a0, Consumer<AuthException> a1) {
        unsupported("rememberDevice", a1);
    }

    @Override
    public void forgetDevice(Action a0, Consumer<AuthException> a1) {
        unsupported("forgetDevice", a1);
    }

    @Override
    public void forgetDevice(AuthDevice a0, Action a1, Consumer<AuthException> a2) {
        unsupported("forgetDevice", a2);
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> a0, Consumer<AuthException> a1) {
        unsupported("fetchDevices", a1);
    }

    @Override
    public void resetPassword(String a0, AuthResetPasswordOptions a1, Consumer<AuthResetPasswordResult> a2, Consumer<AuthException> a3) {
        unsupported("resetPassword", a3);
    }

    @Override
    public void resetPassword(String a0, Consumer<AuthResetPasswordResult> a1, Consumer<AuthException> a2) {
        unsupported("resetPassword", a2);
    }

    @Override
    public void confirmResetPassword(String a0, String a1, String a2, AuthConfirmResetPasswordOptions a3, Action a4, Consumer<AuthException> a5) {
        unsupported("confirmResetPassword", a5);
    }

    @Override
    public void confirmResetPassword(String a0, String a1, String a2, Action a3, Consumer<AuthException> a4) {
        unsupported("confirmResetPassword", a4);
    }

    @Override
    public void updatePassword(String a0, String a1, Action a2, Consumer<AuthException> a3) {
        unsupported("updatePassword", a3);
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> a0, Consumer<AuthException> a1) {
        unsupported("fetchUserAttributes", a1);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute a0, AuthUpdateUserAttributeOptions a1, Consumer<AuthUpdateAttributeResult> a2, Consumer<AuthException> a3) {
        unsupported("updateUserAttribute", a3);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute a0, Consumer<AuthUpdateAttributeResult> a1, Consumer<AuthException> a2) {
        unsupported("updateUserAttribute", a2);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> a0, AuthUpdateUserAttributesOptions a1, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a2, Consumer<AuthException> a3) {
        unsupported("updateUserAttributes", a3);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> a0, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a1, Consumer<AuthException> a2) {
        unsupported("updateUserAttributes", a2);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, AuthResendUserAttributeConfirmationCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) {
        unsupported("resendUserAttributeConfirmationCode", a3);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) {
        unsupported("resendUserAttributeConfirmationCode", a2);
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey a0, String a1, Action a2, Consumer<AuthException> a3) {
        unsupported("confirmUserAttribute", a3);
    }

    @Override
    public void deleteUser(Action a0, Consumer<AuthException> a1) {
        unsupported("deleteUser", a1);
    }

}
