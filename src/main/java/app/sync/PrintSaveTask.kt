package app.sync

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse
import jp.co.draratia.prm.util.Constants

/**
 * Applies one PRINT record: ENABLED saves it and DELETED removes it by sk, after queueing a copy
 * of the stored print (or of the record, when none is stored) for RelationshipCleaner.
 */
internal class PrintSaveTask(val response: GroupDataResponse, val viewModel: SyncViewModel) : () -> Unit {

    override fun invoke() {
        val entity = Print().mapData(response)
        val printDao = RealmManager.createPrintDao()

        if (response.status == Constants.DataStatus.ENABLED) {
            printDao.save(entity)
        } else if (response.status == Constants.DataStatus.DELETED) {
            val stored = printDao.loadBy(response.sk)
            viewModel.deletedPrints.add(Print().copy(stored ?: entity))
            printDao.removeBy(response.sk)
        }
    }
}
