/*
 * Contract for results that expose success, a status code and an error message.
 */
package jp.co.draratia.prm.data.network;

public interface DataResponse {
    boolean isSuccess();

    int getStatusCode();

    String getMessageError();
}
