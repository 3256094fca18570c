/*
 * Declares the sign-in side's data operations: fetching configuration, group and information data,
 * activating a user, social sign-in and sign-up. Each reports its outcome asynchronously through a
 * callback instead of a return value.
 */
package jp.co.draratia.prm.data.model.repository.login;

import android.app.Activity;

import com.amplifyframework.auth.AuthProvider;

import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.UserParam;

import callback.ApiCallback;

public interface SignInDataSource {

    void getConfig(ApiCallback callback);

    void getGroupConfig(ApiCallback callback);

    void getGroup(GetMoreParam getMoreParam, ApiCallback callback);

    void getInformation(GetMoreParam getMoreParam, ApiCallback callback);

    void postActiveUser( ApiCallback callback);

    /**
     * This is the only method taking an Activity, and it reports through
     * SignInRepository.AuthenticateCallback rather than ApiCallback.
     */
    void setSocialAuth(Activity activity, AuthProvider authProvider, SignInRepository.AuthenticateCallback callback, String email);

    void signUp(UserParam userParam, ApiCallback callback);
}
