/*
 * Declares creating, updating and deleting tags. Create and update send a full TagParams, while
 * delete needs only the id.
 */
package jp.co.draratia.prm.data.model.repository.setting;

import jp.co.draratia.prm.data.model.entity.apiRequest.TagParams;

import callback.ApiCallback;

public interface TagSettingDataSource {

    void postTagToAWS(TagParams tagParams, ApiCallback callback);

    void putTagToAWS(TagParams tagParams, ApiCallback callback);

    void deleteTagToAWS(String id, ApiCallback callback);
}
