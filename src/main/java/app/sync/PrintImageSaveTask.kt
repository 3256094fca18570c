/*
 * Applies one synced group record to local print-image storage, as a task that
 * SyncViewModel.fetchGroup queues for image-prefixed records; a null DAO skips both saving and
 * removing.
 */
package app.sync

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil

internal class PrintImageSaveTask(val response: GroupDataResponse) : () -> Unit {

    override fun invoke() {
        val entity = PrintImage().mapData(response)
        val printImageDao = RealmManager.createPrintImageDao()

        if (response.status == Constants.DataStatus.ENABLED) {
            printImageDao?.save(entity)
        } else if (response.status == Constants.DataStatus.DELETED) {
            printImageDao?.removeBy(response.sk)
        } else {
            // For any other status, an unscanned entry has its stored image removed by a name
            // built from its id and MIME type.
            if (!entity.scanned) {
                FileUtil.removeImgS3ById(imageUrl =
                        FileUtil.getFileNameImage(entity.imageId ?: "", entity.mimeType ?: ""))
            }
        }

    }
}
