package callback;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

/**
 * Result of one REST call made through BaseRepository. Every answer the server gave reaches
 * onResponse, whatever its status, except 401, which goes to onError with a null exception and the
 * code; a failure to reach the server goes to onError with the exception.
 */
public interface ApiCallback {
    void onResponse(RestResponse cal);

    void onError(ApiException e, int code);

    /**
     * A failure without a status code, reported as code 0.
     */
    default void onError(ApiException e) {
        onError(e, 0);
    }
}
