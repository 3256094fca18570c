/*
 * Decides which service methods can return LiveData. It inspects a method's declared return type,
 * rejects shapes it cannot serve, and builds a LiveDataCallAdapter for the innermost body type.
 */
package jp.co.draratia.prm.data.network.adapt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jp.co.draratia.prm.data.network.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Nullable
    @Override
    public CallAdapter<?, ?> get(
            @NonNull Type returnType,
            @NonNull Annotation[] annotations,
            @NonNull Retrofit retrofit
    ) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!Intrinsics.areEqual(CallAdapter.Factory.getRawType(returnType), LiveData.class)) {
            // Returning null lets Retrofit ask the next registered factory for return types that
            // are not LiveData.
            return null;
        } else {
            // The cast requires LiveData to be declared with a type argument; a raw LiveData
            // return type fails here with ClassCastException.
            Type observableType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
            Type rawObservableType = CallAdapter.Factory.getRawType(observableType);

            if (!Intrinsics.areEqual(rawObservableType, ApiResponse.class)) {
                throw new IllegalArgumentException("type must be a resource");
            } else if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("resource must be parameterized");
            } else {
                // For LiveData<ApiResponse<T>>, the outer step yields ApiResponse<T> and this step
                // yields T.
                Type bodyType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) observableType);
                Intrinsics.checkNotNullExpressionValue(bodyType, "bodyType");
                return new LiveDataCallAdapter(bodyType);
            }
        }
    }
}
