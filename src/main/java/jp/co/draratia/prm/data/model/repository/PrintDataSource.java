/*
 * Declares the print requests: create, update and delete prints, upload and delete an image by id,
 * and search prints by name. Each answers through an ApiCallback rather than a return value.
 */
package jp.co.draratia.prm.data.model.repository;

import jp.co.draratia.prm.data.model.entity.apiRequest.PrintImageParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintParam;

import callback.ApiCallback;

public interface PrintDataSource {
    /*
     * API Request.
     * */
    void postPrintToAWS(PrintParam printParam, ApiCallback callback);
    void postPrintImageToAWS(PrintImageParam printImageParam, ApiCallback callback);
    void putPrintToAWS(PrintParam printParam, ApiCallback callback);
    void deletePrintToAWS(String id, ApiCallback callback);
    void deleteImageToAWS(String id, ApiCallback callback);
    void searchPrint(String name, ApiCallback callback);
}
