/*
 * Wraps a Retrofit call as LiveData that starts the request when the LiveData gains an active
 * observer and cancels it when it goes inactive. Each outcome is turned into an ApiResponse and
 * posted as the value. Once a response has arrived, isSuccess stops later activations from
 * repeating the request; a failure leaves it false, so the next activation tries again.
 */
package jp.co.draratia.prm.data.network.adapt;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jp.co.draratia.prm.data.network.ApiErrorResponse;
import jp.co.draratia.prm.data.network.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCallLiveData extends LiveData {
    private boolean isSuccess;

    private Call activeCall;

    public final Call call;

    private final void enqueue() {
        // A Retrofit call can run only once, so an activation after an earlier attempt runs a
        // clone instead.
        activeCall = call.isExecuted() ? call.clone() : call;
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ApiErrorResponse response = ApiResponse.Companion.create(-1, t);
                postValue(response);
            }

            @Override
            public void onResponse(
                    @NonNull Call call,
                    @NonNull Response response
            ) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = ApiResponse.Companion.create(response);
                postValue(apiResponse);
                // Any received response ends retrying, whatever its status.
                isSuccess = true;
            }
        });
    }

    private final void dequeue() {
        // activeCall is null until the first activation.
        if (activeCall != null && activeCall.isExecuted()) {
            activeCall.cancel();
        }
    }

    @Override
    public void onActive() {
        super.onActive();
        if (!isSuccess) {
            enqueue();
        }
    }

    @Override
    public void onInactive() {
        super.onInactive();
        dequeue();
    }

    public ApiCallLiveData(@NonNull Call call) {
        super();
        this.call = call;
    }
}
