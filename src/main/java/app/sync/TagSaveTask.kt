package app.sync

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse
import jp.co.draratia.prm.util.Constants

/**
 * Applies one TAG record: ENABLED saves it and DELETED removes it by sk.
 */
internal class TagSaveTask(val response: GroupDataResponse) : () -> Unit {

    override fun invoke() {
        val tagDao = RealmManager.createTagDAO()

        if (response.status == Constants.DataStatus.ENABLED) {
            tagDao.save(Tag().mapData(response))
        } else if (response.status == Constants.DataStatus.DELETED) {
            tagDao.removeBy(response.sk)
        }
    }
}
