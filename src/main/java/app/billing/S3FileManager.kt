package app.billing

import android.content.Context
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import java.io.File
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.model.repository.BaseImageDownloadRepository

/**
 * S3 File Manager
 *
 * This class works to download a file from an S3 Bucket and saved it to the local 
 * file system.
 * 
 * @param context This is the context of the application or activity
 */
class S3FileManager(context: Context) : BaseImageDownloadRepository() {

    companion object {
        @JvmField
        var instance: S3FileManager? = null
        /**
         * Later calls return the first instance and ignore their context argument.
         */
        fun getInstance(context: Context): S3FileManager {
            if (instance == null) {
                instance = S3FileManager(context)
            }
            return instance as S3FileManager
        }
    }

    /**
     * Download file
     *
     * This method downloads a file from an S3 Bucket and saves it to the local
     * file system, replacing an existing file of the same name.
     *
     * @param fileName The key of the object to download
     */
    fun downloadFile(fileName:String) {

        val fileSystem: File =  File(
            "${BaseApplication.instance?.applicationContext?.filesDir}/$fileName")

        // Deleting first means the download writes to a fresh file of that name.
        if (fileSystem.exists()) {
            fileSystem.delete()
        }

        // The S3 key and the local name under filesDir are both fileName; progress, success and
        // failure go only to the TransferLogConsumer loggers, so callers get no result.
        Amplify.Storage.downloadFile(
            fileName,
            fileSystem,
            StorageDownloadFileOptions.defaultInstance(),
            { TransferLogConsumer.PROGRESS_LOGGER.accept(it) },
            { TransferLogConsumer.DOWNLOAD_LOGGER.accept(it) },
            { TransferLogConsumer.FAILURE_LOGGER.accept(it) }
        )
    }
}
