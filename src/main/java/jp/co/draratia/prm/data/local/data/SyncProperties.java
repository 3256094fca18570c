/*
 * Defines a Realm model object, keyed by projectId, that stores two long values for when groups
 * and information were last fetched for a project. Unlike the other models, projectId is kept
 * non-null: the setter and the three-argument constructor both reject null, and the mask
 * constructor defaults it to an empty string rather than null. mapData builds a fresh copy of
 * another instance from its accessor values.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_SyncPropertiesRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class SyncProperties extends RealmObject implements jp_co_draratia_prm_data_local_data_SyncPropertiesRealmProxyInterface {
    private long groupLastFetched;
    private long informationLastFetched;
    @PrimaryKey
    private String projectId;

    public SyncProperties() {
        // Mask 7 sets all three bits, so projectId becomes an empty string, which passes the null
        // check in the delegated constructor, and both timestamps become 0.
        this(null, 0, 0, 7, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getProjectId() {
        return realmGet$projectId();
    }

    public final void setProjectId(String projectId) {
        // A null argument fails here with an exception before the write, so projectId cannot be
        // reset to null after construction.
        Intrinsics.checkNotNull(projectId, "<set-?>");
        realmSet$projectId(projectId);
    }

    public final long getGroupLastFetched() {
        return realmGet$groupLastFetched();
    }

    public final void setGroupLastFetched(long groupLastFetched) {
        realmSet$groupLastFetched(groupLastFetched);
    }

    public final long getInformationLastFetched() {
        return realmGet$informationLastFetched();
    }

    public final void setInformationLastFetched(long informationLastFetched) {
        realmSet$informationLastFetched(informationLastFetched);
    }

    public SyncProperties(String projectId, long groupLastFetched, long informationLastFetched) {
        // The check runs first, so a null projectId throws before any field is set.
        Intrinsics.checkNotNull(projectId, "projectId");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$projectId(projectId);
        realmSet$groupLastFetched(groupLastFetched);
        realmSet$informationLastFetched(informationLastFetched);
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public SyncProperties(String projectId, long groupLastFetched, long informationLastFetched, int mask, DefaultConstructorMarker dialogResultListener) {
        // Example: mask 6 keeps the given projectId and zeroes both fetch times; a null projectId
        // with bit 1 clear still reaches the null check and fails.
        this((mask & 1) != 0 ? "" : projectId, (mask & 2) != 0 ? 0 : groupLastFetched, (mask & 4) != 0 ? 0 : informationLastFetched);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Uses none of this object's state. It reads the three values from the argument through its
     * realmGet$ accessors, so a proxy argument's overrides are used, and returns an object built
     * with new, which is not a proxy.
     */
    public final SyncProperties mapData(SyncProperties syncProperties) {
        // A null argument throws here, before any accessor is called.
        Intrinsics.checkNotNull(syncProperties, "syncProperties");
        return new SyncProperties(syncProperties.realmGet$projectId(), syncProperties.realmGet$groupLastFetched(), syncProperties.realmGet$informationLastFetched());
    }

    @Override
    public long realmGet$groupLastFetched() {
        return this.groupLastFetched;
    }

    @Override
    public void realmSet$groupLastFetched(long groupLastFetched) {
        this.groupLastFetched = groupLastFetched;
    }

    @Override
    public long realmGet$informationLastFetched() {
        return this.informationLastFetched;
    }

    @Override
    public void realmSet$informationLastFetched(long informationLastFetched) {
        this.informationLastFetched = informationLastFetched;
    }

    @Override
    public String realmGet$projectId() {
        return this.projectId;
    }

    @Override
    public void realmSet$projectId(String projectId) {
        this.projectId = projectId;
    }
}
