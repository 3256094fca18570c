/*
 * Sends print records and print images to the backend through the BaseRepository Amplify helpers.
 * Each method logs its input, builds options from an AWSRequest path constant, and passes them
 * with the caller's ApiCallback. Prints use PATH_PRINT and images use PATH_PRINT_IMAGE for both
 * creation and deletion. Only prints have an update method, and searching goes through
 * SEARCH_PRINT as a GET.
 */
package jp.co.draratia.prm.data.model.repository

import com.google.gson.Gson

import jp.co.draratia.prm.data.model.entity.apiRequest.PrintImageParam
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintParam
import jp.co.draratia.prm.data.network.AWSRequest
import jp.co.draratia.prm.util.DebugLog

import callback.ApiCallback

class PrintRepository : BaseRepository(), PrintDataSource {
    /**
     * [PrintParam]型のデータを入力してAWSにPOST送信する
     * @param printParam: AWSにPOST送信するデータ
     */
    override fun postPrintToAWS(printParam: PrintParam, callBack: ApiCallback) {
        DebugLog.d("postPrintToAWS: " + Gson().toJson(printParam))
        val requestOptions = AWSRequest.bodyOption(
            AWSRequest.PATH_PRINT,
            Gson().toJson(printParam).toString()
        )
        amplifyPost(requestOptions, callBack)
    }

    /**
     * [PrintImageParam]型のデータを入力してAWSにPOST送信する
     * @param printImageParam: AWSにPOST送信するデータ
     */
    override fun postPrintImageToAWS(printImageParam: PrintImageParam, callBack: ApiCallback) {
        DebugLog.d("postPrintImageToAWS: " + Gson().toJson(printImageParam))
        val requestOption = AWSRequest.bodyOption(
            AWSRequest.PATH_PRINT_IMAGE,
            Gson().toJson(printImageParam).toString()
        )
        amplifyPost(requestOption, callBack)
    }

    /**
     * [PrintParam]型のデータを入力し, パスにprintIDを埋め込んでAWSにPUT送信する
     * @param printParam: AWSにPUT送信するデータ
     */
    override fun putPrintToAWS(printParam: PrintParam, callBack: ApiCallback) {
        DebugLog.d("putPrintToAWS: " + Gson().toJson(printParam))
        // The printId is appended to the path, so printId "p9" gives PATH_PRINT + "/p9". printId
        // must be set before calling, and the full print JSON is sent as the body as well.
        val requestOption =
            AWSRequest.bodyOption(
                AWSRequest.PATH_PRINT + "/" + printParam.printId,
                Gson().toJson(printParam).toString()
            )
        amplifyPut(requestOption, callBack)
    }

    override fun searchPrint(keyWord: String, callBack: ApiCallback) {
        DebugLog.d("***** searchPrint: '$keyWord'")
        // The search term is sent as a query parameter named keyword rather than in the path. No
        // check is made for an empty or blank keyword before sending.
        amplifyGet(AWSRequest.paramOption(AWSRequest.SEARCH_PRINT, mapOf("keyword" to keyWord)), callBack)
    }

    override fun deleteImageToAWS(imageId: String, callBack: ApiCallback) {
        DebugLog.d("deleteImageToAWS: $imageId")
        // Deleting an image targets PATH_PRINT_IMAGE, not PATH_PRINT, so image ids and print ids
        // must go to their own delete methods.
        amplifyDelete(
            AWSRequest.simpleOption("${AWSRequest.PATH_PRINT_IMAGE}/$imageId"),
            callBack
        )
    }

    override fun deletePrintToAWS(printId: String, callBack: ApiCallback) {
        DebugLog.d("deletePrintToAWS: $printId")
        amplifyDelete(
            AWSRequest.simpleOption("${AWSRequest.PATH_PRINT}/$printId"),
            callBack
        )
    }

}
