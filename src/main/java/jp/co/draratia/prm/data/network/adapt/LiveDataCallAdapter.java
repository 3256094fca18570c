/*
 * Retrofit adapter that tells Retrofit which body type to deserialize and wraps each call in an
 * ApiCallLiveData, so no request starts until the returned LiveData is observed.
 */
package jp.co.draratia.prm.data.network.adapt;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

import jp.co.draratia.prm.data.network.ApiResponse;
import jp.co.draratia.prm.data.network.DataResponse;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataCallAdapter<R extends DataResponse> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    private final Type responseType;

    public LiveDataCallAdapter(@NonNull Type responseType) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        this.responseType = responseType;
    }

    @NonNull
    @Override
    public Type responseType() {
        // This is the body type that the factory extracts, for example T from
        // LiveData<ApiResponse<T>>, and Retrofit uses it to choose the converter.
        return responseType;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new ApiCallLiveData(call);
    }
}
