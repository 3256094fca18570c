package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of one member of the group, filled by Gson from the users of the group config
 * response.
 */
public class GroupUser extends RealmObject {
    @PrimaryKey
    private String userId;
    private String nickname;

    public GroupUser() {
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final String getNickname() {
        return realmGet$nickname();
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
}
