/*
 * Defines a Realm model object keyed by projectId, holding an skId, a status string and the exp
 * and version ints. Because projectId is the primary key, a Realm can hold at most one Suggest per
 * project. Getters and setters only forward to realmGet$/realmSet$ accessors over the private
 * fields. The no-argument and mask constructors choose defaults and delegate to the five-argument
 * constructor.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_SuggestRealmProxyInterface;

public class Suggest extends RealmObject implements jp_co_draratia_prm_data_local_data_SuggestRealmProxyInterface {
    private int exp;
    /**
     * Primary key; left null by the no-argument constructor until setProjectId is called.
     */
    @PrimaryKey
    private String projectId;
    private String skId;
    private String status;
    private int version;

    public Suggest() {
        // Mask 31 sets all five bits: projectId, skId and status become null, and exp and version
        // become 0.
        this(null, null, null, 0, 0, 31, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getProjectId() {
        return realmGet$projectId();
    }

    public final void setProjectId(String projectId) {
        realmSet$projectId(projectId);
    }

    public final String getSkId() {
        return realmGet$skId();
    }

    public final void setSkId(String skId) {
        realmSet$skId(skId);
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final void setExp(int exp) {
        realmSet$exp(exp);
    }

    public final int getVersion() {
        return realmGet$version();
    }

    public final void setVersion(int version) {
        realmSet$version(version);
    }

    /**
     * Order is projectId, skId, status, exp, version. The three strings and the two ints can each
     * be swapped without a compile error, so positional calls must keep this order.
     */
    public Suggest(String projectId, String skId, String status, int exp, int version) {
        // Injection runs before the setters, so a proxy instance already has its context when they
        // run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$projectId(projectId);
        realmSet$skId(skId);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public Suggest(String projectId, String skId, String status, int exp, int version, int mask, DefaultConstructorMarker dialogResultListener) {
        // Bits by position: 1 projectId, 2 skId, 4 status, 8 exp, 16 version. Example: mask 24 (8
        // + 16) keeps the three strings and zeroes both ints.
        this((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : skId, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? 0 : exp, (mask & 16) != 0 ? 0 : version);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$exp() {
        return this.exp;
    }

    @Override
    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    @Override
    public int realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    @Override
    public String realmGet$projectId() {
        return this.projectId;
    }

    @Override
    public void realmSet$projectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String realmGet$skId() {
        return this.skId;
    }

    @Override
    public void realmSet$skId(String skId) {
        this.skId = skId;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
