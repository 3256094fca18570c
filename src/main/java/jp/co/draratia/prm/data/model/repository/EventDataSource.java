/*
 * Declares create, update and delete requests for events and tasks. Create and update take a
 * parameter object, delete takes only the id, and each reports its outcome through an ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository;

import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam;

import callback.ApiCallback;

public interface EventDataSource {
    /*
     * API Request.
     * */
    void postEventToAWS(EventParam eventParam, ApiCallback callback);
    void putEventToAWS(EventParam eventParam, ApiCallback callback);
    void deleteEventToAWS(String eventId, ApiCallback callback);
    void postTaskToAWS(TaskParam taskParam, ApiCallback callback);
    void putTaskToAWS(TaskParam taskParam, ApiCallback callback);
    void deleteTaskToAWS(String taskId, ApiCallback callback);
}
