/*
 * Reads print limits and pending prints from the local Realm store, and saves colors together with
 * a queued SendRequest that records each change for later sending. Every method skips the store
 * when isJUnitTest() is true, so in tests the counts come back as 1 and 0 and saving does nothing.
 */
package app.sync2

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import ulid.Ulid
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.model.entity.apiResponse.user.UserProviderResponse
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest

class SettingViewModel(val settingRepository: SettingRepository) : BaseViewModel() {
    @JvmField
    var userProviderData = MutableLiveData<UserProviderResponse?>()

    /**
     * Takes availableMaxPrintCount from the first group config record. A missing DAO, record or
     * value falls back to 1.
     */
    fun getMaxPrintCount(): Int {
        var count: Int = 1
        if (!isJUnitTest()) {
            count = RealmManager.createGroupConfigDao()?.loadFirstRecord()?.availableMaxPrintCount ?: 1
        }
        return count
    }

    /**
     * Counts the stored prints whose exp is 0. For example, exp values 0, 3 and 0 give 2.
     */
    fun countPendingPrints(): Int {
        val results: MutableList<Print> = mutableListOf()
        if (!isJUnitTest()) {
            for (print in RealmManager.createPrintDao().loadAll()) {
                if (print.exp == 0) {
                    results.add(print)
                }
            }
        }
        return results.count()
    }

    /**
     * Saves the color before queuing the request. The request gets a new ULID as its own id and
     * points at the color's colorId in the "Color" table, with typeRequest passed through
     * unchanged as its type.
     */
    fun saveColor(localColor: Color, typeRequest: String) {
        if (!isJUnitTest()) {
            //update local
            RealmManager.createColorDao().save(localColor)

            //create send request
            val sendRequest = SendRequest()
            sendRequest.id = Ulid.generator.generate()
            sendRequest.recordId = localColor.colorId
            sendRequest.table = "Color"
            sendRequest.type = typeRequest
            sendRequest.timestamp = getTimestampUTC()
            RealmManager.createSendRequestDao().save(sendRequest)
        }
    }
}
