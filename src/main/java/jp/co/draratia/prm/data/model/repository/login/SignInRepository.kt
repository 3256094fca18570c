/*
 * Handles account setup and sign-in: device activation for push messages, config, information and
 * group lists, sign-up, and social login through Amplify Auth's web UI. The REST calls build
 * RestOptions inline with the app-version and API-version headers. They then pass those options to
 * the BaseRepository amplifyGet or amplifyPost helpers. Default SharedPreferences act as shared
 * state: the push token is read from "FCM_Token", and the login provider is written to
 * "TYPE_PROVIDER_LOGIN".
 */
package jp.co.draratia.prm.data.model.repository.login

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthWebUISignInOptions
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.core.Amplify
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.model.entity.apiRequest.ActivateUser
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam
import jp.co.draratia.prm.data.model.entity.apiRequest.UserParam
import jp.co.draratia.prm.data.model.repository.BaseRepository
import jp.co.draratia.prm.data.network.AWSRequest
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.DebugLog

import callback.ApiCallback

class SignInRepository : BaseRepository(), SignInDataSource {
    override fun postActiveUser(callback: ApiCallback) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
        val storedToken = prefs.getString("FCM_Token", "").toString()
        // The payload is created first with the stored token. The empty-token branch may replace
        // the token below, so both branches send this same ActivateUser object.
        val activeUser = ActivateUser(storedToken, "FCM")
        // No stored token yet: fetch it from Firebase before activating
        if (storedToken.isEmpty()) {
            // A failed fetch goes on with the empty token. The fetched token is not written back
            // to "FCM_Token" here, so the next call fetches it again.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) activeUser.deviceToken = it.result
                // In this branch the request is built only after the Firebase task completes, so
                // postActiveUser returns before anything is posted.
                postUserData(callback, activeUser)
            }
        } else {
            postUserData(callback, activeUser)
        }
    }

    /**
     * Serializes the ActivateUser and posts it to /user/activate. The caller's callback receives
     * whatever amplifyPost reports.
     */
    private fun postUserData(callback: ApiCallback, activeUser: ActivateUser) {
        DebugLog.i("postUserData activeUser: ${activeUser.deviceToken}")
        val jsonObject = Gson().toJson(activeUser)
        val requestOptions = RestOptions.builder()
            .addPath("/user/activate")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(jsonObject.toByteArray(Charsets.UTF_8))
            .build()
        amplifyPost(requestOptions, callback)
    }

    override fun getConfig(callback: ApiCallback) {
        val option =
            RestOptions.builder().addPath("/config?revision=${ConfigSetting.termRevision}")
                .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
                .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion).build()
        amplifyGet(option, callback)
    }

    override fun getInformation(param: GetMoreParam?, callback: ApiCallback) {
        val params = hashMapOf<String, String>()
        // A null param sends no query parameters at all. A non-null param always sends
        // lastUpdated, and sends lastEvaluatedSortKey only when it is present.
        param?.let {
            params["lastUpdated"] = it.lastUpdated.toString()
            it.lastEvaluatedSortKey?.let { key -> params["lastEvaluatedSortKey"] = key }
        }
        DebugLog.d("get Info aws params:${Gson().toJson(params)}")
        val option = RestOptions.builder().addPath("/information")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addQueryParameters(params).build()
        amplifyGet(option, callback)
    }

    override fun getGroup(param: GetMoreParam?, callback: ApiCallback) {
        val params = hashMapOf<String, String>()
        // getGroup uses the same paging keys as getInformation, plus lastEvaluatedUpdatedTimestamp
        // when it is set.
        param?.let {
            params["lastUpdated"] = it.lastUpdated.toString()
            it.lastEvaluatedSortKey?.let { key -> params["lastEvaluatedSortKey"] = key }
            it.lastEvaluatedUpdatedTimestamp?.let { key ->
                params["lastEvaluatedUpdatedTimestamp"] = key.toLong().toString()
            }
        }
        val option = RestOptions.builder().addPath("/group")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addQueryParameters(params).build()
        amplifyGet(option, callback)
    }

    override fun getGroupConfig(callback: ApiCallback) {
        val option = RestOptions.builder().addPath("/group/config")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion).build()
        amplifyGet(option, callback)
    }

    override fun setSocialAuth(
        activity: Activity,
        authProvider: AuthProvider,
        callback: AuthenticateCallback,
        packageName: String
    ) {
        // browserPackage chooses which installed browser shows the sign-in page. The package name
        // is supplied by the caller.
        val option = AWSCognitoAuthWebUISignInOptions.builder()
            .browserPackage(packageName).build()
        Amplify.Auth.signInWithSocialWebUI(
            authProvider, activity, option,
            { result ->
                val typeProvider = authProvider.providerKey
                // Remember which provider was used for this login
                val prefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                // This is written before onSuccess, and apply updates the in-memory preferences at
                // once, so a success handler that reads TYPE_PROVIDER_LOGIN sees this provider.
                // The error path leaves any earlier value in place.
                prefs.edit().putString("TYPE_PROVIDER_LOGIN", typeProvider).apply()
                callback.onSuccess(result)
            },
            { error ->
                callback.onError(error)
            }
        )
    }


    override fun signUp(param: UserParam, callback: ApiCallback) {
        val jsonObject = Gson().toJson(param)
        val requestOptions = RestOptions.builder()
            .addPath("/signup")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(jsonObject.toByteArray(Charsets.UTF_8))
            .build()
        amplifyPost(requestOptions, callback)
    }


    /**
     * Lets callers of setSocialAuth receive the AuthSignInResult or AuthException from Amplify's
     * web sign-in through one object.
     */
    interface AuthenticateCallback {

        fun onSuccess(result: AuthSignInResult)

        fun onError(error: AuthException)
    }


}
