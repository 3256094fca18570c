/*
 * Sends event and task changes to the backend. Each method logs its input and builds request
 * options from an AWSRequest path constant. For POST and PUT the options also carry the Gson JSON
 * of the parameter. The options go, with the caller's ApiCallback, to the amplifyPost, amplifyPut
 * or amplifyDelete helpers from BaseRepository. No state is kept between calls, and results reach
 * the caller only through the callback.
 */
package jp.co.draratia.prm.data.model.repository

import com.google.gson.Gson

import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam
import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam
import jp.co.draratia.prm.data.network.AWSRequest
import jp.co.draratia.prm.util.DebugLog

import callback.ApiCallback

class EventRepository : BaseRepository(), EventDataSource {

    /**
     * [EventParam]型のデータを入力してAWSにPOST送信する
     * @param event: AWSにPOST送信するデータ
     */
    override fun postEventToAWS(event: EventParam, callBack: ApiCallback) {
        DebugLog.d("postEventToAWS: " + Gson().toJson(event))
        // Creation goes to the collection path itself, with no id in the path, unlike the PUT
        // methods below.
        val requestOptions =
            AWSRequest.bodyOption(AWSRequest.PATH_EVENT, Gson().toJson(event).toString())
        amplifyPost(requestOptions, callBack)
    }

    /**
     * [TaskParam]型のデータを入力してAWSにPOST送信する
     * @param taskParam: AWSにPOST送信するデータ
     */
    override fun postTaskToAWS(taskParam: TaskParam, callBack: ApiCallback) {
        DebugLog.d("postTaskToAWS: " + Gson().toJson(taskParam))
        val options = AWSRequest.bodyOption(AWSRequest.PATH_TASK, Gson().toJson(taskParam))
        amplifyPost(options, callBack)
    }

    /**
     * [EventParam]型のデータを入力し, パスにeventIDを埋め込んでAWSにPUT送信する
     * @param event: AWSにPUT送信するデータ
     */
    override fun putEventToAWS(event: EventParam, callBack: ApiCallback) {
        DebugLog.d("putEventToAWS: " + Gson().toJson(event))
        // The id goes into the path, so eventId "e1" gives PATH_EVENT + "/e1", and the whole
        // event, id included, is also sent as the body. eventId must be set before calling.
        val requestOption =
            AWSRequest.bodyOption(
                AWSRequest.PATH_EVENT + "/" + event.eventId,
                Gson().toJson(event).toString()
            )
        amplifyPut(requestOption, callBack)
    }

    /**
     * [TaskParam]型のデータを入力し, パスにtaskIdを埋め込んでAWSにPUT送信する
     * @param taskParam: AWSにPUT送信するデータ
     */
    override fun putTaskToAWS(taskParam: TaskParam, callBack: ApiCallback) {
        DebugLog.d("putTaskToAWS: " + Gson().toJson(taskParam))
        // This follows the same pattern as putEventToAWS: the path is PATH_TASK + "/" + taskId,
        // and the full task JSON is the body.
        val options =
            AWSRequest.bodyOption(AWSRequest.PATH_TASK + "/" + taskParam.taskId, Gson().toJson(taskParam))
        amplifyPut(options, callBack)
    }

    /**
     * eventIDをパスに追加し, AWS側でのDELETE処理をリクエストする
     * @param eventID: 削除対象のイベントID
     */
    override fun deleteEventToAWS(eventID: String, callBack: ApiCallback) {
        DebugLog.d("deleteEventToAWS: $eventID")
        // A delete carries no body, only the id in the path, so simpleOption is used here instead
        // of bodyOption.
        amplifyDelete(
            AWSRequest.simpleOption("${AWSRequest.PATH_EVENT}/$eventID"),
            callBack
        )
    }

    override fun deleteTaskToAWS(taskParam: String, callBack: ApiCallback) {
        // taskParam is a plain id string, so Gson logs it as a quoted JSON string; for example, t1
        // appears as "t1".
        DebugLog.d("deleteTaskToAWS: " + Gson().toJson(taskParam))
        amplifyDelete(
            AWSRequest.simpleOption(AWSRequest.PATH_TASK + "/" + taskParam),
            callBack
        )
    }
}
