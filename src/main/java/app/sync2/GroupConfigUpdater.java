/*
 * Rewrites the first stored GroupConfig record, replacing one field with the string given at
 * construction, and returns Unit. Nothing is saved when no DAO can be created or no first record
 * exists.
 */
package app.sync2;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.GroupConfigDao;
import jp.co.draratia.prm.data.local.data.GroupConfig;

public final class GroupConfigUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public GroupConfigUpdater(String str) {
        super(0);
        this.updatedField = str;
    }

    @Override
    public Object invoke() {
        GroupConfigDao dao = RealmManager.Companion.createGroupConfigDao();
        GroupConfig load_first = dao != null ? dao.loadFirstRecord() : null;
        if (load_first != null) {
            // Copies the group id, both print counts and the premium URL from the loaded record,
            // and puts updatedField in the fifth position.
            dao.save(new GroupConfig(load_first.getGroupId(), load_first.getAvailableMaxPrintCount(), load_first.getPurchaseAvailableMaxPrintCountByMonth(), load_first.getPremiumWebUrl(), this.updatedField, null, null, 96, null));
        }
        return kotlin.Unit.INSTANCE;
    }

    public final String updatedField;
}
