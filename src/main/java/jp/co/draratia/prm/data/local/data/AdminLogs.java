/*
 * Holds one log record as a Realm model with eleven fields: seven strings (operationId,
 * adminUserId, action, operation, method, userAgent, ipAddress), the longs timestamp and treat,
 * and the ints exp and version. The public final getters and setters never touch a field directly;
 * each one goes through the matching realmGet$ or realmSet$ method of the proxy interface. Three
 * constructors chain together: the no-argument one calls the mask-taking one, which puts in
 * defaults and then calls the full constructor, and that one assigns each field through its
 * setter.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.jp_co_draratia_prm_data_local_data_AdminLogsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AdminLogs extends RealmObject implements jp_co_draratia_prm_data_local_data_AdminLogsRealmProxyInterface {

    /**
     * Each public getter reads through realmGet$. A Realm proxy subclass that overrides that
     * method can then supply the stored value, and on a plain instance the getter just returns the
     * backing field.
     */
    public final String getAction() {
        return realmGet$action();
    }

    public final String getAdminUserId() {
        return realmGet$adminUserId();
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final String getIpAddress() {
        return realmGet$ipAddress();
    }

    public final String getMethod() {
        return realmGet$method();
    }

    public final String getOperation() {
        return realmGet$operation();
    }

    public final String getOperationId() {
        return realmGet$operationId();
    }

    public final long getTimestamp() {
        return realmGet$timestamp();
    }

    public final long getTreat() {
        return realmGet$treat();
    }

    public final String getUserAgent() {
        return realmGet$userAgent();
    }

    public final int getVersion() {
        return realmGet$version();
    }

    /**
     * The setters also go through realmSet$, so a proxy's override receives each write. Values are
     * stored as given, with no null or range check.
     */
    public final void setAction(String action) {
        this.realmSet$action(action);
    }

    public final void setAdminUserId(String adminUserId) {
        this.realmSet$adminUserId(adminUserId);
    }

    public final void setExp(int exp) {
        this.realmSet$exp(exp);
    }

    public final void setIpAddress(String ipAddress) {
        this.realmSet$ipAddress(ipAddress);
    }

    public final void setMethod(String method) {
        this.realmSet$method(method);
    }

    public final void setOperation(String operation) {
        this.realmSet$operation(operation);
    }

    public final void setOperationId(String operationId) {
        this.realmSet$operationId(operationId);
    }

    public final void setTimestamp(long timestamp) {
        this.realmSet$timestamp(timestamp);
    }

    public final void setTreat(long treat) {
        this.realmSet$treat(treat);
    }

    public final void setUserAgent(String userAgent) {
        this.realmSet$userAgent(userAgent);
    }

    public final void setVersion(int version) {
        this.realmSet$version(version);
    }

    /**
     * Only the realmGet$ and realmSet$ methods below touch these fields. Strings start as null and
     * numbers as zero until a constructor assigns them.
     */
    private String operationId;
    private long timestamp;
    private String adminUserId;
    private String action;
    private String operation;
    private String method;
    private String userAgent;
    private String ipAddress;
    private int exp;
    private int version;
    private long treat;


    /**
     * These readers implement the proxy interface as plain field reads. If a subclass overrides
     * them, that changes where every public getter gets its value.
     */
    @Override
    public String realmGet$operationId() {
        return this.operationId;
    }

    @Override
    public long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public String realmGet$adminUserId() {
        return this.adminUserId;
    }

    @Override
    public String realmGet$action() {
        return this.action;
    }

    @Override
    public String realmGet$operation() {
        return this.operation;
    }

    @Override
    public String realmGet$method() {
        return this.method;
    }

    @Override
    public String realmGet$userAgent() {
        return this.userAgent;
    }

    @Override
    public String realmGet$ipAddress() {
        return this.ipAddress;
    }

    @Override
    public int realmGet$exp() {
        return this.exp;
    }

    @Override
    public int realmGet$version() {
        return this.version;
    }

    @Override
    public long realmGet$treat() {
        return this.treat;
    }

    /**
     * These writers match the readers above. The constructors assign through them rather than
     * through the fields, so a proxy override receives the initial values too.
     */
    @Override
    public void realmSet$operationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$adminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$operation(String operation) {
        this.operation = operation;
    }

    @Override
    public void realmSet$method(String method) {
        this.method = method;
    }

    @Override
    public void realmSet$userAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void realmSet$ipAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    @Override
    public void  realmSet$treat(long treat) {
        this.treat = treat;
    }

    public AdminLogs(long treat, String operationId, long timestamp, String adminUserId, String action, String operation, String method, String userAgent, String ipAddress, int exp, int version) {
        super();
        // For a RealmObjectProxy, realm$injectObjectContext runs before any realmSet$ call, so the
        // proxy has its context when the initial values are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Assignments follow parameter order, starting with treat. Null strings are stored as they
        // are.
        this.realmSet$treat(treat);
        this.realmSet$operationId(operationId);
        this.realmSet$timestamp(timestamp);
        this.realmSet$adminUserId(adminUserId);
        this.realmSet$action(action);
        this.realmSet$operation(operation);
        this.realmSet$method(method);
        this.realmSet$userAgent(userAgent);
        this.realmSet$ipAddress(ipAddress);
        this.realmSet$exp(exp);
        this.realmSet$version(version);
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public AdminLogs(long treat, String operationId, long timestamp, String adminUserId, String action, String operation, String method, String userAgent, String ipAddress, int exp, int version, int mask, DefaultConstructorMarker marker) {
        // Each bit of mask stands for one parameter in declaration order, from 1 for treat to 1024
        // for version. For example, mask 258 is 2 plus 256, so operationId and ipAddress become
        // null and the other nine arguments pass through unchanged.
        this((mask & 1) != 0 ? 0L : treat,
                (mask & 2) != 0 ? null : operationId,
                (mask & 4) != 0 ? 0L : timestamp,
                (mask & 8) != 0 ? null : adminUserId,
                (mask & 16) != 0 ? null : action,
                (mask & 32) != 0 ? null : operation,
                (mask & 64) != 0 ? null : method,
                (mask & 128) != 0 ? null : userAgent,
                (mask & 256) != 0 ? null : ipAddress,
                (mask & 512) != 0 ? 0 : exp,
                (mask & 1024) != 0 ? 0 : version);
        // The proxy check runs again here after the delegated constructor returns. On a plain
        // instance it does nothing.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public AdminLogs() {
        // Mask 2047 is the sum of all eleven bits from 1 to 1024, so every argument is replaced by
        // its default. Longs and ints become zero and strings become null, which are also the
        // values passed here.
        this(0L, (String)null, 0L, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0, 0, 2047, (DefaultConstructorMarker) null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
