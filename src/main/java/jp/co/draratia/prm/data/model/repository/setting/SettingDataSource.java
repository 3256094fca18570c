/*
 * Declares settings operations for group sharing, invitation, joining and verification, and for
 * creating, updating and deleting colors. It also covers updating the user profile and adding,
 * listing and removing SNS links; every result arrives through an ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository.setting;

import jp.co.draratia.prm.data.model.entity.apiRequest.ColorRequestParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.InvitationParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.UserProfileParam;

import callback.ApiCallback;

public interface SettingDataSource {
    void postShareMemberGroup(ApiCallback callback);
    void postGroupInvite(ApiCallback callback);

    void postJoinGroup(InvitationParam invitationParam, ApiCallback callback);

    void postVerifyGroup(InvitationParam invitationParam, ApiCallback callback);

    void postColor(ColorRequestParam colorRequestParam, ApiCallback callback);

    /**
     * Update and delete take the id of an existing color, while postColor has no id parameter.
     */
    void putColor(String id, ColorRequestParam colorRequestParam, ApiCallback callback);

    void deleteColor(String id, ApiCallback callback);

    void putUserProfile(String id, UserProfileParam userProfileParam, ApiCallback callback);

    void postSnsLink(String code, ApiCallback callback);

    void getUserProvider(ApiCallback callback);

    void deleteSnsLink(String code, ApiCallback callback);
}
