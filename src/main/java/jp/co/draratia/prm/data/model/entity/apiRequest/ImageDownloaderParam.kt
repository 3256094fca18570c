package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * One image to download: its type folder (Constants.ImageType), the print it belongs to, its file
 * name, the retries already spent, whether to bypass the local copy, and its index in the caller's
 * list.
 */
data class ImageDownloaderParam(
    var imageType: String?,
    var printId: String?,
    var fileName: String?,
    var retry: Int = 0,
    var forcedDownload: Boolean = false,
    var index: Int = 0
)
