/*
 * A result with no payload, produced when a call succeeds without a body under status 200.
 */
package jp.co.draratia.prm.data.network;

public final class ApiEmptyResponse<T> extends ApiResponse<T> {
    public ApiEmptyResponse() {
        super(null);
    }
}
