/*
 * Holds one notice as a Realm row keyed by informationId, with a read flag that is set only on the
 * device. The public getters and setRead go through the realmGet$/realmSet$ pairs, except
 * getStatus, which reads its field directly. copy builds a detached instance from another notice's
 * stored values.
 */
package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Realm model of a notice, filled by Gson from the information response. isRead is kept only on
 * the device; status comes from the response and is not stored.
 */
public class Information extends RealmObject {
    @PrimaryKey
    private String informationId;
    private String title;
    private String body;
    /**
     * A long whose unit this code does not fix; copy passes it through unchanged.
     */
    private long publishTimestamp;
    private boolean isRead;
    private String url;
    private String status;

    public Information() {
    }

    public final String getInformationId() {
        return realmGet$informationId();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getBody() {
        return realmGet$body();
    }

    public final long getPublishTimestamp() {
        return realmGet$publishTimestamp();
    }

    /**
     * isRead and getRead return the same stored flag; setRead and realmSet$isRead are the only
     * ways to change it.
     */
    public final boolean isRead() {
        return realmGet$isRead();
    }

    public final boolean getRead() {
        return realmGet$isRead();
    }

    public final void setRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    public final String getUrl() {
        return realmGet$url();
    }

    /**
     * Not carried over by copy, so a copied notice always has a null status.
     */
    public final String getStatus() {
        return status;
    }

    /**
     * Builds a new Information from entity alone; this instance's state is never read. Only the
     * stored fields are carried over.
     */
    public final Information copy(Information entity) {
        // A null entity fails here at once, with a message naming the parameter information.
        Intrinsics.checkNotNullParameter(entity, "information");
        Information copy = new Information();
        copy.realmSet$informationId(entity.realmGet$informationId());
        copy.realmSet$title(entity.realmGet$title());
        copy.realmSet$body(entity.realmGet$body());
        copy.realmSet$publishTimestamp(entity.realmGet$publishTimestamp());
        // The read flag is carried over, so the copy keeps the device-side read state of entity.
        copy.realmSet$isRead(entity.realmGet$isRead());
        copy.realmSet$url(entity.realmGet$url());
        return copy;
    }

    /**
     * Each stored field has one accessor pair below; status has none.
     */
    public String realmGet$informationId() {
        return informationId;
    }

    public void realmSet$informationId(String informationId) {
        this.informationId = informationId;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$body() {
        return body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public long realmGet$publishTimestamp() {
        return publishTimestamp;
    }

    public void realmSet$publishTimestamp(long publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public boolean realmGet$isRead() {
        return isRead;
    }

    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
