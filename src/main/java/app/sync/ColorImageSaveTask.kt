package app.sync

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil

/**
 * Applies one COLOR record (a family member): ENABLED saves it and DELETED removes it by sk. Either
 * way the member's photo kept on this device is dropped, so the next screen that shows it
 * downloads the current one.
 */
internal class ColorImageSaveTask(val response: GroupDataResponse) : () -> Unit {

    override fun invoke() {
        val entity = Color().mapData(response)
        val colorDao = RealmManager.createColorDao()

        if (response.status == Constants.DataStatus.ENABLED) {
            colorDao.save(entity)
        } else if (response.status == Constants.DataStatus.DELETED) {
            colorDao.removeBy(response.sk)
        }
        FileUtil.getFileNameImage(entity.colorId ?: "", entity.mimeType ?: "")?.let {
            FileUtil.removeImgS3ById(Constants.ImageType.COLOR, it)
        }
    }
}
