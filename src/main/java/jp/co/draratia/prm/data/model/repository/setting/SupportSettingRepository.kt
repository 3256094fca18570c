/*
 * Sends sign-out and account-withdrawal requests through BaseRepository's helpers and passes each
 * result to the caller's ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository.setting

import com.amplifyframework.api.rest.RestOptions

import jp.co.draratia.prm.data.model.repository.BaseRepository
import jp.co.draratia.prm.data.network.AWSRequest

import callback.ApiCallback

class SupportSettingRepository: BaseRepository(), SupportDataSource {
    override fun postSignOut(callback: ApiCallback) {
        val path = "/signout"
        // The POST body is an empty JSON object, because sign-out carries no other payload.
        val json = "{}"
        val options = RestOptions.builder()
            .addPath(path)
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(json.toByteArray())
            .build()
        amplifyPost(options, callback)
    }

    override fun postWithdrawal(userId: String, callback: ApiCallback) {
        // Withdrawal is a DELETE on the user's own resource, the path that
        // SettingRepository.putUserProfile writes to.
        val path = "/user/" + userId

        amplifyDelete(AWSRequest.simpleOption(path), callback)
    }
}
