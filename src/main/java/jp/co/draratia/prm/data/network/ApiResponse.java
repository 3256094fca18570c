package jp.co.draratia.prm.data.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ce.f0_2;

import cf.z_2;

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
         * A null message becomes "Unknown Error!", which differs from the "unknown error" text of
         * the other create.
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

        public final <T> ApiResponse<T> create(z_2<T> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.a.o) {
                T body = response.b;
                // Needs both a non-null body and response.a.d of 200; 204, for instance, gives
                // ApiEmptyResponse.
                return ((body != null) && response.a.d == 200)
                        ? new ApiSuccessResponse<>(body) : new ApiEmptyResponse<>();
            }

            f0_2 responseBody = response.c;
            String msg = responseBody != null ? responseBody.C() : null;

            // Empty text counts as missing, so response.a.c is tried next.
            if (msg == null || msg.isEmpty()) {
                msg = response.a.c;
            }

            int code = response.a.d;
            return new ApiErrorResponse<>(msg == null ? "unknown error" : msg, code);
        }
    }

    private ApiResponse() {
    }

    public /* synthetic */ ApiResponse(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
