/*
 * Provides a base class whose four methods send REST calls through Amplify's API category and
 * route each outcome to an ApiCallback. A reply with an HTTP status goes to a companion handler
 * that checks the status: conflict and too-many-request replies are resent after an exponential
 * delay, unauthorized replies go to onError and are recorded in Crashlytics, and every other reply
 * reaches onResponse. Failures delivered on Amplify's error path arrive as ApiException and are
 * recorded and passed to onError without a retry. The attempt counter travels through each resend
 * as a parameter, so retry state lives in the call chain rather than in fields.
 */
package jp.co.draratia.prm.data.model.repository

import callback.ApiCallback
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.draratia.prm.data.network.ApiClient
import jp.co.draratia.prm.data.network.ApiService
import jp.co.draratia.prm.util.Constants
import kotlin.math.pow

open class BaseRepository {
    /**
     * Retries happen only while attempt is below this value, so a request is sent at most six
     * times: the first call at attempt 0 plus five resends.
     */
    val retryMaxCount = 5
    val retryFactor = 2.0
    /**
     * Upper bound on one backoff delay in milliseconds; with factor 2 the uncapped delay would
     * reach 1600 ms at attempt 4, which is cut to 1000.
     */
    val retryMaxTime = 1000

    /**
     * Retrofit service proxy, built from a fresh ApiClient each time a repository is constructed.
     */
    val apiService: ApiService = ApiClient().retrofit.create(ApiService::class.java)

    val limit: Int = 20

    val defaultErrorMessage = "Network error"

    // Exponential backoff in milliseconds, capped at retryMaxTime
    private fun getDelayTime(attempt: Int): Double {
        // Worked values: attempt 0 gives 100, 1 gives 200, 2 gives 400, 3 gives 800, and 4 would
        // give 1600 before the cap, so a full retry run sleeps 2500 ms in total.
        var delayTime = 100 * retryFactor.pow(attempt)
        if (delayTime > retryMaxTime) delayTime = retryMaxTime.toDouble()
        return delayTime
    }
    /**
     * The default attempt of 0 marks a fresh request, and the response handler calls back into
     * this method with attempt + 1 when it resends. Passing this lets the companion handler read
     * the repository's retry settings and resend on the same instance.
     */
    fun amplifyPost(
        restOptions: RestOptions,
        apiCallback: ApiCallback,
        attempt: Int = 0
    ) {
        Amplify.API.post(
            restOptions,
            { response -> onPostResponse(attempt, this, restOptions, apiCallback, response) },
            { error -> onPostError(apiCallback, error) }
        )
    }
    /**
     * Same flow as amplifyPost, with retries resent as PUT through this method.
     */
    fun amplifyPut(
        restOptions: RestOptions,
        apiCallback: ApiCallback,
        attempt: Int = 0
    ) {
        Amplify.API.put(
            restOptions,
            { response -> onPutResponse(attempt, this, restOptions, apiCallback, response) },
            { error -> onPutError(apiCallback, error) }
        )
    }
    /**
     * Same flow as amplifyPost, with retries resent as GET through this method.
     */
    fun amplifyGet(
        restOptions: RestOptions,
        apiCallback: ApiCallback,
        attempt: Int = 0
    ) {
        Amplify.API.get(
            restOptions,
            { response -> onGetResponse(attempt, this, restOptions, apiCallback, response) },
            { error -> onGetError(apiCallback, error) }
        )
    }
    /**
     * Same flow as amplifyPost, with retries resent as DELETE through this method.
     */
    fun amplifyDelete(
        restOptions: RestOptions,
        apiCallback: ApiCallback,
        attempt: Int = 0
    ) {
        Amplify.API.delete(
            restOptions,
            { response -> onDeleteResponse(attempt, this, restOptions, apiCallback, response) },
            { error -> onDeleteError(apiCallback, error) }
        )
    }

    /**
     * The handlers live in the companion and take the repository as a parameter, because companion
     * members have no enclosing instance.
     */
    companion object {
        // Conflict and rate-limit responses are retried with backoff until retryMaxCount is reached
        private fun onPostResponse(
            attempt: Int,
            repository: BaseRepository,
            restOptions: RestOptions,
            apiCallback: ApiCallback,
            response: RestResponse
        ) {
            // The status is compared through its hashCode() against the integer constants in
            // Constants.ErrorApi. Codes not listed, including other error statuses, fall through
            // to onResponse, so callers must check the status themselves.
            when (response.code.hashCode()) {
                Constants.ErrorApi.CONFLICT, Constants.ErrorApi.TOO_MANY_REQUEST -> {
                    // Once attempt reaches retryMaxCount this branch does nothing, and the
                    // conflict or rate-limit reply falls through to onResponse like an ordinary
                    // response.
                    if (attempt < repository.retryMaxCount) {
                        var delayTime = 100 * repository.retryFactor.pow(attempt)
                        if (delayTime > repository.retryMaxTime) delayTime =
                            repository.retryMaxTime.toDouble()
                        // Thread.sleep blocks the thread that Amplify delivered this response on
                        // for the whole delay.
                        Thread.sleep(delayTime.toLong())
                        repository.amplifyPost(restOptions, apiCallback, attempt + 1)
                        // The return stops the superseded reply from also reaching onResponse, so
                        // the caller hears only the outcome of the resend.
                        return
                    }
                }
                Constants.ErrorApi.UN_AUTHORIZED -> {
                    // onError receives no exception, only the status code, and it runs before the
                    // Crashlytics report.
                    apiCallback.onError(null, response.code.hashCode())
                    // The recorded exception text carries the HTTP method name and the full
                    // response body.
                    FirebaseCrashlytics.getInstance().recordException(Throwable("ApiErrorCode:401, Http method: POST, responseBody:${response.data.asString()}"))

                    return
                }
            }

            apiCallback.onResponse(response)
        }

        private fun onPutResponse(
            attempt: Int,
            repository: BaseRepository,
            restOptions: RestOptions,
            apiCallback: ApiCallback,
            response: RestResponse
        ) {
            when (response.code.hashCode()) {
                Constants.ErrorApi.CONFLICT, Constants.ErrorApi.TOO_MANY_REQUEST -> {
                    if (attempt < repository.retryMaxCount) {
                        var delayTime = 100 * repository.retryFactor.pow(attempt)
                        if (delayTime > repository.retryMaxTime) delayTime =
                            repository.retryMaxTime.toDouble()
                        Thread.sleep(delayTime.toLong())
                        repository.amplifyPut(restOptions, apiCallback, attempt + 1)
                        return
                    }
                }
                Constants.ErrorApi.UN_AUTHORIZED -> {
                    apiCallback.onError(null, response.code.hashCode())
                    FirebaseCrashlytics.getInstance().recordException(Throwable("ApiErrorCode:401, Http method: PUT, responseBody:${response.data.asString()}"))
                    return
                }
            }

            apiCallback.onResponse(response)
        }

        private fun onGetResponse(
            attempt: Int,
            repository: BaseRepository,
            restOptions: RestOptions,
            apiCallback: ApiCallback,
            response: RestResponse
        ) {
            when (response.code.hashCode()) {
                Constants.ErrorApi.CONFLICT, Constants.ErrorApi.TOO_MANY_REQUEST -> {
                    if (attempt < repository.retryMaxCount) {
                        // getDelayTime yields the same capped delay that the other handlers
                        // compute inline.
                        Thread.sleep(repository.getDelayTime(attempt).toLong())
                        repository.amplifyGet(restOptions, apiCallback, attempt + 1)
                        return
                    }
                }
                Constants.ErrorApi.UN_AUTHORIZED -> {
                    apiCallback.onError(null, response.code.hashCode())
                    FirebaseCrashlytics.getInstance().recordException(Throwable("ApiErrorCode:401, Http method: GET, responseBody:${response.data.asString()}"))
                    return
                }
            }

            apiCallback.onResponse(response)
        }

        private fun onDeleteResponse(
            attempt: Int,
            repository: BaseRepository,
            restOptions: RestOptions,
            apiCallback: ApiCallback,
            response: RestResponse
        ) {
            when (response.code.hashCode()) {
                Constants.ErrorApi.CONFLICT, Constants.ErrorApi.TOO_MANY_REQUEST -> {
                    if (attempt < repository.retryMaxCount) {
                        var delayTime = 100 * repository.retryFactor.pow(attempt)
                        if (delayTime > repository.retryMaxTime) delayTime =
                            repository.retryMaxTime.toDouble()
                        Thread.sleep(delayTime.toLong())
                        repository.amplifyDelete(restOptions, apiCallback, attempt + 1)
                        return
                    }
                }
                Constants.ErrorApi.UN_AUTHORIZED -> {
                    apiCallback.onError(null, response.code.hashCode())
                    FirebaseCrashlytics.getInstance().recordException(Throwable("ApiErrorCode:401, Http method: DELETE, responseBody:${response.data.asString()}"))
                    return
                }
            }


            apiCallback.onResponse(response)
        }

        /**
         * Failures on Amplify's error callback are recorded and passed on once, and they never
         * trigger a retry.
         */
        private fun onPostError(apiCallback: ApiCallback, error: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // The single-argument onError carries the exception, unlike the status-only form used
            // for unauthorized replies.
            apiCallback.onError(error)
        }

        private fun onPutError(apiCallback: ApiCallback, error: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            apiCallback.onError(error)
        }

        private fun onGetError(apiCallback: ApiCallback, error: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            apiCallback.onError(error)
        }

        private fun onDeleteError(apiCallback: ApiCallback, error: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            apiCallback.onError(error)
        }
    }
}
