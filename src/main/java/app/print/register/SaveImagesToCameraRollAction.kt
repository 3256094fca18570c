/*
 * Starts a download for each print image selected in a PrintListFragment, each handled by its own
 * ExternalCopyCallback. It then logs one bulk-save event and leaves selection mode; with nothing
 * selected, it does nothing.
 */
package app.print.register

import app.billing.TrackingService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil

internal class SaveImagesToCameraRollAction(private val owner: PrintListFragment) : Function0<Unit> {
    override fun invoke() {
        val collectedImages = owner.collectSelectedImages()
        if (collectedImages.size > 0) {
            val size = collectedImages.size
            for (i in 0 until size) {
                val printImage = collectedImages[i]
                owner.imageDownloader.downloadPrintImage(
                    ImageDownloaderParam(
                        Constants.ImageType.PRINT,
                        printImage.printId,
                        FileUtil.getFileNameImage(
                            printImage.imageId ?: "",
                            printImage.mimeType ?: ""
                        )
                    ),
                    ExternalCopyCallback(owner)
                )
            }
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.firebaseAnalytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.logEvent("print_bulk_save_camerarole")
            // Selection mode ends as soon as the loop has issued every request.
            owner.exitSelectionMode()
        }
    }
}
