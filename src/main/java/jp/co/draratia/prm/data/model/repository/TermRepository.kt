/*
 * Handles the terms-of-use exchange. postTerm reports the version the user last accepted through
 * the Amplify REST helper. getTeamOfService fetches the terms once through the Retrofit apiService
 * from BaseRepository. It reports the result through a TermDataSource callback rather than an
 * ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository

import com.amplifyframework.api.rest.RestOptions
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import jp.co.draratia.prm.data.local.data.Terms
import jp.co.draratia.prm.data.model.entity.apiRequest.TermParam
import jp.co.draratia.prm.data.network.AWSRequest

import callback.ApiCallback

class TermRepository : BaseRepository(), TermDataSource {
    override fun postTerm(lastAcceptVersion: Int, callback: ApiCallback) {
        val termParam = TermParam(lastAcceptVersion)
        val jsonObject = Gson().toJson(termParam)
        // The options are built inline rather than through AWSRequest, so the app-version and
        // API-version headers are added by hand. For example, lastAcceptVersion 3 is sent as the
        // JSON of TermParam(3).
        val requestOptions = RestOptions.builder()
            .addPath("/terms")
            .addHeader(AWSRequest.appVersionHeaderKey, AWSRequest.version)
            .addHeader(AWSRequest.apiVersionHeaderKey, AWSRequest.apiVersion)
            .addBody(jsonObject.toByteArray(Charsets.UTF_8))
            .build()
        amplifyPost(requestOptions, callback)
    }

    override fun getTeamOfService(callBack: TermDataSource.getTermFirstTime) {
        apiService.getTermFistTime().enqueue(object : Callback<Terms> {
            override fun onResponse(call: Call<Terms>, response: Response<Terms>) {
                // Only a non-null body reaches onGetDataLoaded; Retrofit leaves body() null for
                // non-2xx statuses, and then onDataNotAvailable receives the status message.
                val body = response.body()
                if (body != null) callBack.onGetDataLoaded(body) else callBack.onDataNotAvailable(response.message())
            }

            override fun onFailure(call: Call<Terms>, t: Throwable) {
                // A throwable with no message gives the text "null" here, because toString is
                // called on the nullable message.
                callBack.onDataNotAvailable(t.message.toString())
            }
        })

    }
}
