/*
 * Turns a Retrofit Response, or a thrown error, into one of three results: ApiSuccessResponse
 * holding the body, ApiEmptyResponse, or ApiErrorResponse holding a message and code.
 * Companion.create does the mapping and is reached through the static Companion field. The
 * synthetic constructors taking a DefaultConstructorMarker only forward to the no-argument ones.
 */
package jp.co.draratia.prm.data.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
public abstract class ApiResponse<T> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used for a failure with no HTTP response. The caller supplies the code, and the message
         * falls back to "Unknown Error!" when the throwable has none.
         */
        public final <T> ApiErrorResponse<T> create(int code, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            String msg = error.getMessage();
            if (msg == null) {
                msg = "Unknown Error!";
            }
            return new ApiErrorResponse<>(msg, code);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final <T> ApiResponse<T> create(Response<T> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                T body = response.body();
                // Needs both a non-null body and code 200; 204, for instance, gives
                // ApiEmptyResponse.
                return ((body != null) && response.code() == 200)
                        ? new ApiSuccessResponse<>(body) : new ApiEmptyResponse<>();
            }

            ResponseBody responseBody = response.errorBody();
            String msg;
            // Reading the error body can throw IOException; that case is treated like a missing
            // body, so the status message is used next.
            try {
                msg = responseBody != null ? responseBody.string() : null;
            } catch (IOException e) {
                msg = null;
            }

            // Empty text counts as missing, so the status message is tried next.
            if (msg == null || msg.isEmpty()) {
                msg = response.message();
            }

            int code = response.code();
            // "unknown error" is used only when response.message() is also null.
            return new ApiErrorResponse<>(msg == null ? "unknown error" : msg, code);
        }
    }

    protected ApiResponse() {
    }

    public /* synthetic */ ApiResponse(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
