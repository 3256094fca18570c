/*
 * Creates, updates and deletes tags through BaseRepository's helpers. Each path is built from
 * AWSRequest.PATH_TAG, and TagParams is serialized with a new Gson for each call.
 */
package jp.co.draratia.prm.data.model.repository.setting

import com.google.gson.Gson

import jp.co.draratia.prm.data.model.entity.apiRequest.TagParams
import jp.co.draratia.prm.data.model.repository.BaseRepository
import jp.co.draratia.prm.data.network.AWSRequest
import jp.co.draratia.prm.util.DebugLog

import callback.ApiCallback

class TagSettingRepository: BaseRepository(), TagSettingDataSource {
    override fun postTagToAWS(tagParams: TagParams, callBack: ApiCallback) {
        DebugLog.d("postTaskToAWS: ${Gson().toJson(tagParams)}")
        amplifyPost(AWSRequest.bodyOption(AWSRequest.PATH_TAG, Gson().toJson(tagParams)), callBack)
    }

    override fun putTagToAWS(tagParams: TagParams, callBack: ApiCallback) {
        DebugLog.d("putEventToAWS: ${Gson().toJson(tagParams)}")
        // The tag id is read from inside tagParams, so the same object supplies both the path
        // suffix and the body.
        amplifyPut(
            AWSRequest.bodyOption(AWSRequest.PATH_TAG + "/" + tagParams.tagId, Gson().toJson(tagParams).toString()),
            callBack
        )
    }

    override fun deleteTagToAWS(tagId: String, callBack: ApiCallback) {
        DebugLog.d("deleteTagToAWS: /$tagId")
        // Only the id is needed here. It is appended after a slash, so "abc" gives PATH_TAG +
        // "/abc".
        amplifyDelete(AWSRequest.simpleOption(AWSRequest.PATH_TAG + "/" + tagId), callBack)
    }
}
