/*
 * Deletes every print selected in the owning list fragment, then refreshes the host and the
 * storage status. Each selected print is removed from the flat print list, from its month group
 * and from the repository. The selection is then cleared, two analytics events are logged and
 * selection mode ends. With an empty selection, only the storage status is refreshed.
 */
package app.print.register

import app.billing.TrackingService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.util.formatDate

internal class DeletePrintsAction(private val owner: PrintListFragment) : Function0<Unit> {
    override fun invoke() {
        val owner = owner
        if (owner.selectedPrints.size > 0) {
            // 同じ printId の選択は一件にまとめる
            owner.selectedPrints =
                owner.selectedPrints.distinctBy { it.printId }.toMutableList() as ArrayList<Print>
            owner.onValue(null as String?)
            val size = owner.selectedPrints.size
            for (i in 0 until size) {
                val print = owner.selectedPrints[i]
                // The key must match how monthGroups is keyed; this pattern gives an unpadded
                // month, so March yields 3, not 03, and any other pattern would miss the group.
                val monthKey = formatDate(print.printDate, "yyyy年M月")
                owner.printList.remove(print)
                val list = owner.monthGroups[monthKey]
                if (list != null) {
                    list.remove(print)
                }
                owner.printRepository.deletePrint(print)
            }
            // Cleared only after the loop, because the loop reads selectedPrints by index.
            owner.selectedPrints.clear()
            owner.notifyHostChanged()
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.firebaseAnalytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.logEvent("print_bulk_delete")
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.firebaseAnalytics = Firebase.analytics
            }
            val deleteTrackingService = TrackingService.instance as TrackingService
            deleteTrackingService.logDelete()
            owner.exitSelectionMode()
        }
        owner.updateStorageStatus()
    }
}
