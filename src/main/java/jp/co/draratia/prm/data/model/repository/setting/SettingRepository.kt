/*
 * Sends the user's settings requests to a REST API through the amplifyGet, amplifyPost, amplifyPut
 * and amplifyDelete helpers inherited from BaseRepository, and hands each result to the caller's
 * ApiCallback. Each method either builds its RestOptions inline, with a path, the app and API
 * version headers from AWSRequest and a JSON body, or gets them from AWSRequest.bodyOption or
 * simpleOption. Request objects become JSON through a new Gson for each call. No state is kept
 * between calls, so the methods can run in any order.
 */
package jp.co.draratia.prm.data.model.repository.setting

import com.amplifyframework.api.rest.RestOptions
import com.google.gson.Gson

import java.util.Locale

import jp.co.draratia.prm.data.model.entity.apiRequest.ColorRequestParam
import jp.co.draratia.prm.data.model.entity.apiRequest.InvitationParam
import jp.co.draratia.prm.data.model.entity.apiRequest.PostSnsLinkParam
import jp.co.draratia.prm.data.model.entity.apiRequest.PurchaseReceiptParam
import jp.co.draratia.prm.data.model.entity.apiRequest.UserProfileParam
import jp.co.draratia.prm.data.model.repository.BaseRepository
import jp.co.draratia.prm.data.network.AWSRequest
import jp.co.draratia.prm.util.DebugLog

import callback.ApiCallback

class SettingRepository: BaseRepository(), SettingDataSource {
    /**
     * Reads the user's provider data with a GET that carries the two version headers and no body.
     */
    override fun getUserProvider(callback: ApiCallback) {
        val options = RestOptions.builder()
            .addPath("user/provider")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .build()
        amplifyGet(options, callback)
    }

    override fun postSnsLink(accessToken: String, callback: ApiCallback) {
        // Wrapping the token in PostSnsLinkParam makes Gson send a JSON object rather than a bare
        // string.
        val json = Gson().toJson(PostSnsLinkParam(accessToken))
        val options = RestOptions.builder()
            .addPath("/snslink")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(json.toByteArray())
            .build()
        amplifyPost(options, callback)
    }

    /**
     * This is not an override, so callers can reach it only through a SettingRepository reference.
     * The request is serialized twice, once for the log and once for the body.
     */
    fun postPurchaseReceiptVerify(requestParam: PurchaseReceiptParam, callback: ApiCallback) {
        DebugLog.d("postPurchaseReceiptVerifyToAWS: ${Gson().toJson(requestParam)}")
        amplifyPost(AWSRequest.bodyOption("/purchase/google/verify", Gson().toJson(requestParam).toString()), callback)
    }

    override fun deleteSnsLink(unLinkProviderName: String, callback: ApiCallback) {
        // The provider name is lowercased with the default locale before it is appended, so
        // "Twitter" becomes the path "/snslink/twitter".
        amplifyDelete(AWSRequest.simpleOption("/snslink/"+unLinkProviderName.lowercase(Locale.getDefault())), callback)
    }

    /**
     * Takes the same InvitationParam as postJoinGroup but posts it to the verification path, after
     * logging it.
     */
    override fun postVerifyGroup(requestParam: InvitationParam, callBack: ApiCallback) {
        DebugLog.d("postVerifyGroupToAWS: ${Gson().toJson(requestParam)}")
        amplifyPost(AWSRequest.bodyOption("/group/invitation/verification", Gson().toJson(requestParam).toString()), callBack)
    }

    override fun postJoinGroup(requestParam: InvitationParam, callBack: ApiCallback) {
        DebugLog.d("postJoinGroupToAWS: ${Gson().toJson(requestParam)}")
        amplifyPost(AWSRequest.bodyOption("/group/join", Gson().toJson(requestParam).toString()), callBack)
    }

    /**
     * The method takes no parameters, yet the POST still carries an empty JSON object "{}" as its
     * body. It goes to "/group/leave".
     */
    override fun postShareMemberGroup(callback: ApiCallback) {
        val options = RestOptions.builder()
            .addPath("/group/leave")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody("{}".toByteArray())
            .build()
        amplifyPost(options, callback)
    }

    /**
     * Uses the same "{}" body and headers as postShareMemberGroup and differs only in its path.
     */
    override fun postGroupInvite(callback: ApiCallback) {
        val options = RestOptions.builder()
            .addPath("/group/invitation")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody("{}".toByteArray())
            .build()
        amplifyPost(options, callback)
    }

    override fun postColor(requestParam: ColorRequestParam, callback: ApiCallback) {
        // The JSON is built once and reused, so the logged string is exactly the body that is
        // sent.
        val json = Gson().toJson(requestParam)
        DebugLog.d("postColorToAws: $json")

        val options = RestOptions.builder()
            .addPath("/color")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(json.toByteArray())
            .build()
        amplifyPost(options, callback)
    }

    /**
     * Sends a PUT with the serialized request. For example, a colorId of "7" gives the path
     * "/color/7".
     */
    override fun putColor(colorId: String, request: ColorRequestParam, callback: ApiCallback) {
        val json = Gson().toJson(request)
        DebugLog.d("putColorToAWS params:$json")
        val options = RestOptions.builder()
            .addPath("/color/" + colorId)
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(json.toByteArray())
            .build()
        amplifyPut(options, callback)
    }

    override fun deleteColor(colorId: String, callback: ApiCallback) {
        // Deletes by path alone. colorId is appended unchanged, so an empty id gives "/color/".
        amplifyDelete(AWSRequest.simpleOption("/color/" + colorId), callback)
    }

    /**
     * Puts the profile to "/user/" plus userId, which is the same path that
     * SupportSettingRepository.postWithdrawal deletes.
     */
    override fun putUserProfile(userId: String, request: UserProfileParam, callback: ApiCallback) {
        val json = Gson().toJson(request)
        DebugLog.d("putUserToAWS params:$json")
        val options = RestOptions.builder()
            .addPath("/user/" + userId)
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(json.toByteArray())
            .build()
        amplifyPut(options, callback)
    }
}
