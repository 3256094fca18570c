/*
 * Declares account withdrawal, keyed by user id, and sign-out, both answered through an
 * ApiCallback.
 */
package jp.co.draratia.prm.data.model.repository.setting;

import callback.ApiCallback;

public interface SupportDataSource {
    void postWithdrawal(String userId, ApiCallback callback);
    void postSignOut(ApiCallback callback);
}
