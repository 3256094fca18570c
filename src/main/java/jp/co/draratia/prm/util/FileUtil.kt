/*
 * Gathers the app's file and storage helpers in one static companion. It saves bitmaps into
 * subfolders of internal files storage, turns picker and document Uris into local files or paths,
 * reads JSON and text, zips and unzips folders, and clears downloaded data. The storage-limit
 * checks read print records and the first group config from Realm and map the used share to -1, 0
 * or 1. Most helpers resolve paths through BaseApplication.getApplication() and report failure by
 * logging and returning null, -1, false or an empty string. A few, such as createZip, extractZip,
 * writeToFile and the JSON loader, throw IOException instead.
 */
package jp.co.draratia.prm.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.MimeTypeMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.LinkedList
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.model.entity.apiResponse.PremiumCampaignResponse
import jp.co.draratia.prm.util.Constants.ImageType
import jp.co.draratia.prm.util.Constants.MimeTypeImage
import jp.co.draratia.prm.util.Constants.S3FileDownload
import jp.co.osakagas.prizero.R
import org.json.JSONObject
import app.concurrent.IoUtils

/**
 * The private constructor means every helper lives in the companion object and is called as
 * FileUtil.name(...).
 */
class FileUtil private constructor() {

    companion object {

        /**
         * Writes bitmapImage to <filesDir>/<dirType>/<fileName>.<mimeType> and returns that
         * absolute path. The mimeType argument is used as the file extension in the name. The
         * encoder is picked by matching either the MIME string or the short type of the JPEG, JPG
         * or PNG constants.
         */
        fun saveImageToPath(
            bitmapImage: Bitmap,
            dirType: String,
            fileName: String,
            mimeType: String,
            isDeleteFile: Boolean = false
        ): String {
            val dir: File = getDirectory(dirType)
            val myPath = File(
                "${dir}/${fileName}.${mimeType}"
            )
            Log.i(UiUtil::class.java.name, "$myPath")
            // With isDeleteFile the old file is removed first, so the exists check below lets a
            // fresh write happen. Otherwise an existing file is left untouched and its path is
            // still returned.
            if (isDeleteFile) {
                myPath.delete()
            }
            if (!myPath.exists()) {
                try {
                    val fos = FileOutputStream(myPath)
                    // A value matching neither branch compresses nothing, so the stream just
                    // creates an empty file, and its path is still returned.
                    if (mimeType == MimeTypeImage.JPEG.mimeType ||
                        mimeType == MimeTypeImage.JPEG.type ||
                        mimeType == MimeTypeImage.JPG.mimeType ||
                        mimeType == MimeTypeImage.JPG.type
                    ) {
                        // Quality 95 applies to JPEG only; PNG is lossless and ignores the quality
                        // argument.
                        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 95, fos)
                    } else if (mimeType == MimeTypeImage.PNG.mimeType ||
                        mimeType == MimeTypeImage.PNG.type
                    ) {
                        bitmapImage.compress(Bitmap.CompressFormat.PNG, 95, fos)
                    }

                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    // Errors are only printed, and the caller receives the path whether or not
                    // anything was written.
                    e.printStackTrace()
                }
            }
            return myPath.absolutePath
        }

        /**
         * Resolves dirType as a subfolder of the app's internal files directory and creates it,
         * with any parents, on first use. The mkdirs result isn't checked.
         */
        fun getDirectory(dirType: String): File {
            val cw = ContextWrapper(BaseApplication.getApplication())
            val directory =
                File(cw.filesDir.toString(), "/" + dirType)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }

        fun checkPrintStorageState(): Int {
            // Keeps only the state code (-1, 0 or 1) from checkPrintStorageStateEx.
            return checkPrintStorageStateEx().first
        }

        /**
         * Counts stored prints whose exp is 0 against the group's availableMaxPrintCount, or 300
         * when no group config is loaded, and returns (state, used, max). State is 0 from 90% up
         * to just below 100%, 1 at or above 100%, and -1 otherwise. For example, with a max of
         * 300: 269 prints gives 89.67% and -1, 270 gives 90% and 0, and 300 gives 1.
         */
        fun checkPrintStorageStateEx(): Triple<Int, Int, Int> {
            val picturesAll = RealmManager.createPrintDao().loadAll()

            val urlGroupConfig = RealmManager.createGroupConfigDao()
            val groupConfig = urlGroupConfig?.loadFirstRecord()

            val maxPictures = groupConfig?.availableMaxPrintCount ?: 300

            // This is a Double so the division below is floating-point rather than integer
            // division, which would round 299/300 down to 0.
            var totalPictures = 0.0

            picturesAll.forEach { print ->
                if (print.exp == 0) {
                    totalPictures++
                }
            }

            // A max of 0 yields 0% instead of dividing by zero, so the state is -1.
            val percentString = if (maxPictures == 0) {
                0.0
            } else {
                (totalPictures / maxPictures) * 100
            }

            val state = when {
                percentString >= 90 && percentString < 100 -> 0 // Close to limit
                percentString >= 100 -> 1                       // Over limit
                else -> -1                                      // Below limit
            }

            return Triple(state, totalPictures.toInt(), maxPictures)
        }

        fun checkPrintStorageStateMonth(): Int {
            // Keeps only the state code from checkPrintStorageStateMonthEx.
            return checkPrintStorageStateMonthEx().first
        }

        /**
         * Uses the same bands as checkPrintStorageStateEx, but counts every print created in the
         * current month and year regardless of exp, against purchaseAvailableMaxPrintCountByMonth.
         * A missing config or a limit of 0 gives 0%, state -1 and 0 as the max in the triple. For
         * example, 45 prints this month against 50 is 90%, which gives 0.
         */
        fun checkPrintStorageStateMonthEx(): Triple<Int, Int, Int> {
            // LocalDate.now uses the device's default time zone, so the month boundary follows
            // local time.
            val currentDate = LocalDate.now()

            val picturesAll = RealmManager.createPrintDao()
                .loadAll()
                .filter { printOfMonthWithYear(it, currentDate) }

            val urlGroupConfig = RealmManager.createGroupConfigDao()
            val groupConfig = urlGroupConfig?.loadFirstRecord()

            val maxPictures = groupConfig?.purchaseAvailableMaxPrintCountByMonth

            val totalPictures = picturesAll.size

            val percentString = if (maxPictures == null || maxPictures == 0) {
                0.0
            } else {
                (totalPictures.toDouble() / maxPictures) * 100
            }

            val state = when {
                percentString >= 90 && percentString < 100 -> 0 // Close to limit
                percentString >= 100 -> 1                       // Over limit
                else -> -1                                      // Below limit
            }

            return Triple(state, totalPictures, maxPictures ?: 0)
        }

        /**
         * Converts createdTimestamp with getDateTimeFromTS and requires both month and year to
         * match, so last year's March doesn't count toward this March.
         */
        private fun printOfMonthWithYear(print: Print, currentDate: LocalDate): Boolean {
            val ldt = getDateTimeFromTS(print.createdTimestamp)
            return currentDate.monthValue == ldt.monthValue
                    && currentDate.year == ldt.year
        }

        /**
         * Reads the legacy DATA column for a media Uri and returns the first row's file path.
         * Returns an empty string when the application, resolver, cursor or first row is missing.
         * A provider without that column makes getColumnIndexOrThrow throw to the caller.
         */
        fun getPathFileSelect(uri: Uri): String {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor =
                BaseApplication.getApplication()?.contentResolver?.query(uri, projection, null, null, null)
            var path = ""
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    path = cursor.getString(column_index)
                }
                cursor.close()
            }
            return path
        }

        fun getExternalCacheDir(): File? {
            // This requires the application instance to be set; if it isn't, the !! throws. The
            // returned directory can be null when shared storage is unavailable.
            return BaseApplication.getApplication()!!.externalCacheDir
        }

        fun getInternalCacheDir(): File {
            return BaseApplication.getApplication()!!.cacheDir
        }

        fun getExternalStorageDir(): File? {
            // Returns null unless external storage reports MEDIA_MOUNTED.
            return if (isExternalStorageAvailable()) Environment.getExternalStorageDirectory() else null
        }

        fun isExternalStorageAvailable(): Boolean {
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }

        /**
         * Deletes <filesDir>/<imgPath>/<imageUrl> if it exists and logs whether the delete
         * succeeded. imageUrl is used directly as the file name inside that folder.
         */
        fun removeImgS3ById(imgPath: String? = ImageType.PRINT, imageUrl: String?) {
            val filesDir: File? = BaseApplication.getApplication()?.filesDir

            val file = File("$filesDir/$imgPath/$imageUrl")
            if (file.exists()) {
                val isDeleted = file.delete()
                val message: String = if (isDeleted) {
                    "IMG Successfully removed: "
                } else {
                    "IMG Removed Failure: "
                }
                Log.i("MyAmplifyApp", message + file.name)
            }
        }

        /**
         * Clears downloaded data. It empties the print, color and take image folders and deletes
         * each cached S3 JSON file. The three folders themselves remain in place.
         */
        fun deleteAllFileInFolder() {
            val filesDir: File? = BaseApplication.getApplication()?.filesDir

            val printFold = File("$filesDir/${ImageType.PRINT}")
            val colorFold = File("$filesDir/${ImageType.COLOR}")
            val takeFold = File("$filesDir/${ImageType.TAKE}")

            val fileHoliday = File("$filesDir/${S3FileDownload.PUBLIC_HOLIDAYS}")
            val fileSuggestDefaultEvent = File("$filesDir/${S3FileDownload.SUGGEST_DEFAULT_EVENTS}")
            val fileSuggestDefaultPrint = File("$filesDir/${S3FileDownload.SUGGEST_DEFAULT_PRINT}")
            val fileSuggestEvent = File("$filesDir/${S3FileDownload.SUGGEST_EVENTS}")
            val fileSuggestPrint = File("$filesDir/${S3FileDownload.SUGGEST_PRINT}")
            val fileSuggestTask = File("$filesDir/${S3FileDownload.SUGGEST_TASK}")
            val fileSuggestPrintTag = File("$filesDir/${S3FileDownload.SUGGEST_PRINT_TAG}")
            val filePremiumCamp = File("$filesDir/${S3FileDownload.PREMIUM_CAMPAIGN}")


            deleteFolder(printFold)
            deleteFolder(colorFold)
            deleteFolder(takeFold)

            deleteFile(fileHoliday)
            deleteFile(fileSuggestDefaultEvent)
            deleteFile(fileSuggestDefaultPrint)
            deleteFile(fileSuggestEvent)
            deleteFile(fileSuggestPrint)
            deleteFile(fileSuggestTask)
            deleteFile(fileSuggestPrintTag)
            deleteFile(filePremiumCamp)
        }

        /**
         * Deletes only the immediate entries of dir, and the results of those deletes are ignored.
         * A path that isn't a directory is left alone.
         */
        private fun deleteFolder(dir: File) {
            if (dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val file = File(dir, children[i])
                    file.delete()
                }
            }
        }

        /**
         * Same delete-and-log as removeImgS3ById, but for any given file, logged under the
         * DeleteFile tag.
         */
        private fun deleteFile(file: File) {
            if (file.exists()) {
                val isDeleted = file.delete()
                val message: String = if (isDeleted) {
                    "IMG Successfully removed: "
                } else {
                    "IMG Removed Failure: "
                }
                Log.i("DeleteFile", message + file.name)
            }
        }

        /**
         * Save image to Android folder DCIM: /DCIM/AppName/{filename}
         *
         * @param context current context
         * @param mimeType file minetype
         * @param fileIn file input
         */
        fun copyToExternalStorage(context: Context, fileIn: File, mimeType: String): Boolean {
            // Returns true both when the copy is made and when a file of the same name is already
            // present. Returns false only after an exception, which is also recorded in
            // Crashlytics.
            try {
                // Before Android 10, write directly into the DCIM folder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Before Q, this writes straight to DCIM/<app name> on shared storage, which
                    // needs external storage write permission on those API levels.
                    val directory = File(
                        "${Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        )}" + "/" + getString(context, R.string.app_name)
                    )
                    // Create folder to save image.
                    if (!directory.exists()) {
                        // mkdir creates only the last level, so the public DCIM folder must
                        // already exist.
                        directory.mkdir()
                    }
                    // Create new file path.
                    val fileOut = File(directory.absolutePath + "/" + fileIn.name)
                    // Check image
                    if (fileOut.exists()) return true
                    // Copy and save image to output.
                    fileIn.copyTo(fileOut)
                } else {
                    // ContentResolver
                    val contentValues = ContentValues().apply {
                        // From Q on, MediaStore places the new row under RELATIVE_PATH, so no
                        // direct file path is built.
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileIn.name)
                        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_DCIM + "/" + getString(context, R.string.app_name)
                        )
                    }
                    // path check
                    val cursorCheck: Cursor? = context.contentResolver?.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.RELATIVE_PATH),
                        "${MediaStore.MediaColumns.DISPLAY_NAME}=?",
                        arrayOf(contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)),
                        null
                    )
                    // The duplicate check filters on DISPLAY_NAME only, across every folder, so a
                    // same-named image anywhere counts as already saved.
                    if ((cursorCheck?.count ?: 0) > 0) return true
                    // If insert returns null, no bytes are written but the method still returns
                    // true; readBytes loads the whole source file into memory.
                    context.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.also { uri ->
                            context.contentResolver.openOutputStream(uri)?.use {
                                it.write(fileIn.readBytes())
                            }
                        }
                }
                return true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return false
        }

        /**
         * Copies a picked image (a content Uri) into app storage with uriToFile and returns the
         * copy as a file Uri; null without a Uri or when the copy fails.
         */
        fun externalToInternalUri(uri: Uri?): Uri? {
            val context = BaseApplication.getApplication() ?: return null
            if (uri == null) return null
            val file = uriToFile(context, uri) ?: return null
            return Uri.fromFile(file)
        }

        /**
         * The file behind uri (see uriToFile), or null.
         */
        fun getFileFromUri4(uri: Uri): File? {
            val context = BaseApplication.getApplication() ?: return null
            return uriToFile(context, uri)
        }

        /**
         * For content Uris, streams the data into a new temp file in cacheDir, keeping the
         * extension from the last path segment. For file Uris, returns the File at the Uri's path
         * without copying. Other schemes give null. A failure while opening is caught and also
         * gives null.
         */
        fun uriToFile(context: Context, uri: Uri): File? {
            var file: File? = null
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                try {
                    val fileInputStream = context.contentResolver.openInputStream(uri)
                    // Example: a segment of "IMG_01.jpg" gives ".jpg"; "12345" gives "", so the
                    // temp name has no extension. A null segment stays null, and createTempFile
                    // then applies its default ".tmp".
                    var ex: String? = uri.lastPathSegment
                    if (ex != null) {
                        // Only the part after the last dot is kept, so "a.b.png" becomes ".png".
                        val listEx = ex.split(".")
                        ex = if (listEx.size > 1) {
                            ".${listEx.last()}"
                        } else ""
                    }
                    file = createFileFromInputStream(context, fileInputStream, ex)
                    fileInputStream!!.close()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            } else if (ContentResolver.SCHEME_FILE == uri.scheme) {
                file = File(uri.path!!)
            }
            return file
        }

        /**
         * Streams inputStream into a new temp file in cacheDir whose name starts with "temp" and
         * ends with ex, copying 8 KB at a time, then closes both streams. On an exception it still
         * returns whatever file reference exists: possibly partial or empty, or null if the file
         * was never created.
         */
        fun createFileFromInputStream(context: Context, inputStream: InputStream?, ex: String?): File? {
            // Create file
            val cacheDir = context.cacheDir
            var file: File? = null
            return try {
                file = File.createTempFile("temp", ex, cacheDir)
                val outputStream = FileOutputStream(file)
                var length: Int
                val buf = ByteArray(8 * 1024)
                // read returns -1 at end of stream; the > 0 test also stops on a zero-byte read.
                while (inputStream!!.read(buf).also { length = it } > 0) {
                    outputStream.write(buf, 0, length)
                }
                outputStream.close()
                inputStream.close()
                file
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                file
            }
        }

        fun getExternalStorageChildDir(folderName: String): File? {
            // The returned directory is app-specific external storage under folderName; Android
            // returns null when that storage isn't available.
            return BaseApplication.getApplication()!!.getExternalFilesDir(folderName)
        }

        fun getExternalStorageAvailableMemory(): Long {
            // Checks that external storage is mounted, then measures free bytes on the partition
            // holding the data directory. Returns -1 when external storage isn't mounted.
            return if (isExternalStorageAvailable()) {
                getAvailableMemoryPath(Environment.getDataDirectory().absolutePath)
            } else -1
        }

        /**
         * Free space is available blocks times block size. For example, 1,000,000 blocks of 4096
         * bytes is 4,096,000,000 bytes. Returns -1 for a null path or when StatFs fails.
         */
        fun getAvailableMemoryPath(path: String?): Long {
            if (path != null) {
                try {
                    val statFs = StatFs(path)
                    val block: Long = statFs.blockSizeLong
                    val availableBlocks: Long = statFs.availableBlocksLong
                    return availableBlocks * block
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return -1
        }

        @Throws(IOException::class)
        fun <T> loadJSONOFromPath(path: String, className: Class<T>): Any? {
            //read the file
            val file = File(path)
            val size = file.length().toInt()
            val bytes = ByteArray(size)
            val fis = FileInputStream(file)
            try {
                fis.read(bytes)
            } finally {
                fis.close()
            }
            val json = String(bytes, Charsets.UTF_8)
            return GsonUtil.fromJson(json, className)
        }

        /**
         * Joins the lines with no separator, so line breaks are dropped but JSON content still
         * parses. The stream is closed in finally, and a read error returns the text gathered up
         * to that point.
         */
        fun readText(inputStream: InputStream): String {
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            try {
                var line: String? = reader.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Prefers the downloaded holidays JSON in filesDir. If that file is missing or reads as
         * empty, it falls back to the bundled raw public_holidays resource. Any read or parse
         * failure is logged and gives null.
         */
        fun getHolidays(): JSONObject? {
            return try {
                val filePath = File("${BaseApplication.getApplication()?.filesDir?.absolutePath}/${S3FileDownload.PUBLIC_HOLIDAYS}")
                var jsonStr: String? = null
                if (filePath.exists()) {
                    jsonStr = readFile(filePath)
                }
                if (!filePath.exists() || jsonStr.isNullOrEmpty()) {
                    jsonStr = BaseApplication.getApplication()?.resources?.openRawResource(R.raw.public_holidays)?.bufferedReader().use { it?.readText() }
                }
                JSONObject(jsonStr!!)
            } catch (ex: Exception) {
                DebugLog.e(ex)
                null
            }
        }

        /**
         * Returns the bundled default config text, or "{}" when the application is missing or the
         * resource can't be read.
         */
        fun getDefaultAppConfig(): String {
            return try {
                BaseApplication.getApplication()?.resources?.openRawResource(R.raw.default_app_config)?.bufferedReader().use { it?.readText() } ?: "{}"
            } catch (ex: Exception) {
                DebugLog.e(ex)
                "{}"
            }
        }

        /**
         * Memory-maps the whole file read-only and decodes it with the default charset, which is
         * UTF-8 on Android. Returns null only when opening the file fails.
         */
        fun readFile(yourFile: File): String? {
            try {
                val stream = FileInputStream(yourFile)
                var jsonStr: String? = null
                try {
                    val fc = stream.channel
                    val bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())
                    jsonStr = Charset.defaultCharset().decode(bb).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    stream.close()
                }
                return jsonStr.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Function to write data to an internal file
        @Throws(IOException::class)
        fun writeToFile(input: InputStream, destFile: File) {
            var bis: InputStream? = null
            var bos: OutputStream? = null
            try {
                bis = BufferedInputStream(input)
                bos = BufferedOutputStream(FileOutputStream(destFile))
                IoUtils.instance.copy(bis, bos)
                IoUtils.instance.closeInput(bis)
                IoUtils.instance.closeOutput(bos)
            } catch (e: Throwable) {
                try {
                    bis?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                try {
                    bos?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                throw e
            }
        }

        // Function to read data from an internal file
        fun readTextFile(file: File): String? {
            // Reads the file through readText; returns null only when the file can't be opened.
            try {
                val inputStream: InputStream = FileInputStream(file);
                return readText(inputStream);
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Lists the entries of a folder under the external storage root. A missing or unreadable
         * folder gives an empty list rather than null.
         */
        fun getListFile(folder: String): List<File> {
            val parentDir: File = File(Environment.getExternalStorageDirectory().absolutePath + "/" + folder)
            val children = parentDir.listFiles()
            val result = ArrayList<File>()

            if (children != null && children.isNotEmpty()) {
                result.addAll(children.toList<File>())
            }
            return result
        }

        @Throws(IOException::class)
        fun getListFileAsset(path: String, resource: Resources): List<String> {
            val assetManager = resource.assets
            val files = assetManager.list(path)
            val result = ArrayList<String>()

            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    result.add("$path/$file")
                }
            }
            return result
        }

        /**
         * Copies the content behind uri into file in 8 KB chunks and returns file's path. Returns
         * null if opening or copying throws IOException. Both use blocks close their stream on
         * every exit.
         */
        private fun getFileFormOutput(context: Context, uri: Uri, file: File): String? {
            val input: InputStream? = try {
                context.contentResolver.openInputStream(uri)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            return try {
                input.use {
                    val os = FileOutputStream(file)
                    os.use { out ->
                        var chunk: Int
                        val buffer = ByteArray(8 * 1024)
                        while (input!!.read(buffer).also { chunk = it } != -1) {
                            out.write(buffer, 0, chunk)
                        }
                        out.flush()
                        file.path
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Creates zip file. This method will return the compressed file.
         *
         * @param dir: folder need to be compress.
         * @param fileName: name of compressed file.
         * @return Zip file
         * @throws IOException throws if your directory doesn't exist or you have no
         * permission for that
         * maybe it has another problems like bad filename etc.
         */
        @Throws(IOException::class)
        fun createZip(dir: File, fileName: String): File? {
            // The archive is written into dir itself, so an old one is deleted first to keep it
            // out of the new archive. For the same reason the data is built in a temp file in the
            // internal cache: writing straight into dir would make addToZip pick up the
            // half-written zip.
            val outputZipFile = File(dir, fileName)
            if (outputZipFile.exists()) {
                outputZipFile.delete()
            }
            val tempZipFile = File.createTempFile("zip", null, getInternalCacheDir())
            var zip: ZipOutputStream? = null
            try {
                zip = ZipOutputStream(BufferedOutputStream(FileOutputStream(tempZipFile)))
                // Entry names start with dir's own name. For example, dir "logs" holding a.txt
                // yields the entries "logs/" and "logs/a.txt".
                addToZip(zip, dir, LinkedList())
            } catch (e: IOException) {
                // On failure the temp file is removed and the error rethrown; the zip stream is
                // closed in finally either way.
                tempZipFile.delete()
                throw e
            } catch (e: RuntimeException) {
                tempZipFile.delete()
                throw e
            } finally {
                try {
                    zip?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                // Copies the temp file over any existing target; the temp file is deleted even if
                // the copy throws.
                tempZipFile.copyTo(outputZipFile, true)
            } finally {
                tempZipFile.delete()
            }
            return outputZipFile
        }

        @Throws(IOException::class)
        private fun addToZip(zip: ZipOutputStream, fileToAdd: File, path: MutableList<String>) {
            val fileName: String = fileToAdd.getName()
            path.add(fileName)
            if ((fileToAdd.isDirectory)) {
                path.add("/")
            }
            val zipEntry = ZipEntry(buildPath(path))
            // Directory entries are opened and closed with no data written.
            zip.putNextEntry(zipEntry)
            if ((fileToAdd.isFile)) {
                writeToStream(fileToAdd, zip)
            }
            zip.closeEntry()
            if (fileToAdd.isDirectory) {
                val children = fileToAdd.listFiles()
                if (children == null) {
                    throw IOException(
                        java.lang.String.format(
                            "Could not read directory %s",
                            fileToAdd.absolutePath
                        )
                    )
                }
                for (child in children) {
                    addToZip(zip, child, path)
                }
                // Pops the "/" that was pushed for a folder; the line below pops the name in every
                // case.
                path.removeAt(path.size - 1)
            }
            path.removeAt(path.size - 1)
        }

        /**
         * Segments are joined with no separator because the "/" segments are already in the list.
         */
        private fun buildPath(path: List<String>): String {
            val sb = StringBuilder()
            for (line in path) {
                sb.append(line)
            }
            return sb.toString()
        }

        @Throws(IOException::class)
        fun extractZip(zipFile: ZipFile, destDir: File) {
            val enumEntries = zipFile.entries()
            val destPath = destDir.canonicalFile.toPath()
            while (enumEntries.hasMoreElements()) {
                val entry = enumEntries.nextElement()
                val entryPath = File(destDir, entry.name)
                // Path.startsWith compares whole name segments, so /data/out2 doesn't count as
                // lying inside /data/out.
                if (!entryPath.canonicalFile.toPath().startsWith(destPath)) {
                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                }

                if (entry.isDirectory) {
                    // Create directory
                    entryPath.mkdirs()
                } else {
                    // Copy file
                    val inputStream = zipFile.getInputStream(entry)
                    writeToFile(inputStream, entryPath)
                }
            }
        }

        /**
         * Deletes the children first because File.delete removes only empty directories. A null
         * listing is treated as empty.
         */
        fun recursiveDelete(rootDir: File) {
            if (rootDir.isDirectory) {
                for (fileOrDir in rootDir.listFiles() ?: emptyArray()) recursiveDelete(fileOrDir)
            }
            rootDir.delete()
        }

        /**
         * Copies fileIn into fileOut in 1 KB chunks, replacing fileOut's content. When
         * isDeleteInput is set, fileIn is deleted after the copy loop and before the streams are
         * closed. Returns true once the loop completes and false on any exception.
         */
        fun copyFile(fileIn: File, fileOut: File, isDeleteInput: Boolean): Boolean {
            val buffer = ByteArray(1024)
            var length: Int
            try {
                val input = FileInputStream(fileIn)
                val output = FileOutputStream(fileOut)

                while (input.read(buffer, 0, buffer.size).also { length = it } != -1) {
                    output.write(buffer, 0, length)
                }
                if (isDeleteInput) fileIn.delete()
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    output.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        fun getFreeCampaignPdfEndDate(): Long {
            // Returns the PDF campaign end from the downloaded premium campaign file, or 0 when
            // it's absent.
            return openFilePremiumCampaign().pdfEnd ?: 0L
        }

        fun getIsFreeCampaignCalendar(): Boolean {
            val premiumCampaign = openFilePremiumCampaign()
            val todayTime = getTimestampUTC(LocalDateTime.now())
            // The elvis operator binds tighter than the comparisons, so each bound defaults to 0
            // before comparing, and both ends of the range count as inside. A missing start counts
            // as already begun. A missing end gives false whenever the timestamp is positive.
            return premiumCampaign.calendarStart ?: 0L <= todayTime && premiumCampaign.calendarEnd ?: 0L >= todayTime
        }

        fun getIsFreeCampaignPdf(): Boolean {
            val premiumCampaign = openFilePremiumCampaign()
            val todayTime = getTimestampUTC(LocalDateTime.now())
            // Same inclusive range test as the calendar check, but using the PDF start and end.
            return premiumCampaign.pdfStart ?: 0L <= todayTime && premiumCampaign.pdfEnd ?: 0L >= todayTime
        }

        /**
         * Parses the downloaded premium campaign JSON; without that file it returns a freshly
         * constructed PremiumCampaignResponse, whose null fields the callers read as 0.
         */
        private fun openFilePremiumCampaign(): PremiumCampaignResponse {
            var premiumCampaignFile: File? =
                File("${BaseApplication.getApplication()?.filesDir?.absolutePath}/${S3FileDownload.PREMIUM_CAMPAIGN}")

            if (premiumCampaignFile!!.exists()) {
                val json = readFile(premiumCampaignFile!!)
                return GsonUtil.fromJson(json, PremiumCampaignResponse::class.java)
            }
            return PremiumCampaignResponse()
        }

        @Throws(IOException::class)
        private fun writeToStream(file: File, os: OutputStream) {
            var `is`: InputStream? = null
            try {
                `is` = BufferedInputStream(FileInputStream(file))
                val bytes = ByteArray(1024)
                while (true) {
                    val length: Int = `is`.read(bytes, 0, bytes.size)
                    if (length <= 0) {
                        break
                    }
                    os.write(bytes, 0, length)
                }
            } finally {
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The buffer is the file length plus 100 bytes, and only the byte count returned by a
         * single read is encoded. For example, a 2000-byte file gets a 2100-byte buffer, and the
         * 2000 bytes read are encoded. Base64.DEFAULT inserts line breaks. Returns an empty string
         * on IOException.
         */
        fun getBase64FromFile(path: String): String {
            return try {
                val file = File(path)
                val buffer = ByteArray(file.length().toInt() + 100)
                val length = FileInputStream(file).read(buffer)
                Base64.encodeToString(buffer, 0, length, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Queries uri for the DATA column, with an optional selection, and returns the first row's
         * value. Returns null when there is no row or when anything throws. The cursor is closed
         * in every case.
         */
        private fun getDataColumn(context: Context, uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): String? {
            var cursor: Cursor? = null
            val column = MediaStore.Files.FileColumns.DATA
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    return cursor.getString(column_index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return null
        }

        /**
         * Builds "<imgId>.<ext>" from the part of mimeType after "/", with the JPEG type mapped to
         * the JPG type by getFormatNameImage. For example, ("a1", "image/png") gives "a1.png". An
         * empty mimeType gives null.
         */
        fun getFileNameImage(imgId: String, mimeType: String): String? {
            if (mimeType != "") {
                val typeMine = mimeType.split("/")
                val formatName = getFormatNameImage(typeMine[1])
                return "$imgId.$formatName"
            }
            return null
        }

        /**
         * Builds the same name as getFileNameImage with "_thumbnail" inserted before the
         * extension.
         */
        fun getFileNameThumbnailImage(imgId: String, mimeType: String): String? {
            if (mimeType != "") {
                val typeMine = mimeType.split("/")
                val formatName = getFormatNameImage(typeMine[1])
                return "${imgId}_thumbnail.$formatName"
            }
            return null
        }

        fun getMimeType(url: String?): String? {
            var type: String? = null
            // Takes the extension from the URL text and asks the system MimeTypeMap for it; an
            // unknown or missing extension gives null.
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                val mime = MimeTypeMap.getSingleton()
                type = mime.getMimeTypeFromExtension(extension)
            }
            return type
        }

        fun getExtension(fileName: String): String {
            // Keeps the dot: "a.b.png" gives ".png", and a name with no dot gives "".
            val mid = fileName.lastIndexOf('.')
            return if (mid == -1) {
                ""
            } else fileName.substring(mid)
        }

        fun getBaseName(fileName: String): String {
            // Drops only the last extension: "a.b.png" gives "a.b", and a name with no dot is
            // returned whole.
            val index = fileName.lastIndexOf('.')
            return if (index == -1) {
                fileName
            } else {
                fileName.substring(0, index)
            }
        }

        fun getFileLength(file: File): Long {
            // Returns -1 for a directory.
            return if (!file.isDirectory) {
                file.length()
            } else -1
        }

        /**
         * Returns -1 for a null path or a path that doesn't exist.
         */
        fun getFileLength(strUri: String?): Long {
            if (strUri != null) {
                val sourceFile: File = File(strUri)
                if (sourceFile.exists()) {
                    return getFileLength(sourceFile)
                }
            }
            return -1
        }

        /**
         * Looks up a cached print image in the PRINT folder under the name getFileNameImage
         * builds. Returns null when the mimeType is missing or the file isn't on disk.
         */
        fun getPrintImageFile(printImage: PrintImage): File? {
            val imageId = printImage.imageId ?: ""
            val mimeType = printImage.mimeType ?: ""
            val fileImageName = getFileNameImage(imageId, mimeType)
            if (fileImageName != null) {
                val directory = getDirectory(ImageType.PRINT)
                val file = File(directory, fileImageName)
                if (file.exists()) {
                    return file
                }
            }
            return null
        }


        private fun getFormatNameImage(imgName: String): String {
            return when (imgName) {
                MimeTypeImage.JPEG.type -> MimeTypeImage.JPG.type
                else -> imgName
            }
        }

        /**
         * These authority checks let getFilePath tell which system document provider a Uri comes
         * from.
         */
        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        private fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }

        /**
         * Resolves a Downloads row id through the public_downloads content Uri into its DATA path.
         */
        private fun getFileFormId(context: Context, id: Long): String? {
            val contentUri: Uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
            return getDataColumn(context, contentUri)
        }

        /**
         * Maps a Uri to a filesystem path on a best-effort basis. Document Uris are dispatched by
         * provider: external storage ids become paths under the storage root, downloads ids are
         * resolved or copied, and media ids are looked up in the matching MediaStore table. Plain
         * content Uris use the DATA column, except Google Photos Uris, whose last segment is
         * returned as is. File Uris return their path, and anything else gives null.
         */
        fun getFilePath(context: Context, uri: Uri): String? {
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            Log.d(FileUtil::class.simpleName, "uri = $uri")
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg" and
                    // becomes "<storage root>/DCIM/a.jpg". Other volume ids fall through to null.
                    val split = docId.split(":")
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // For "msf:" ids, the content is copied into cacheDir under the Uri's last
                    // path segment, and that cache path is returned.
                    if (id != null && id.startsWith("msf:", false)) {
                        // Making file in cache directory
                        val file = File(context.cacheDir, uri.lastPathSegment)
                        val input: InputStream? = try {
                            context.contentResolver.openInputStream(uri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return null
                        }

                        return try {
                            input.use {
                                val os = FileOutputStream(file)
                                os.use {
                                    var chunk: Int
                                    val buffer = ByteArray(8 * 1024)
                                    while (input!!.read(buffer).also { chunk = it } != -1) {
                                        os.write(buffer, 0, chunk)
                                    }
                                    os.flush()
                                    file.path
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // A "raw:" id carries a path after its four-character prefix. For example,
                    // "raw:/storage/emulated/0/Download/a.pdf" becomes that path; toLong fails, so
                    // the path is returned if the file exists. A numeric remainder is looked up as
                    // a downloads row id instead.
                    if (id != null && id.startsWith("raw:", false)) {
                        var path = id
                        val index = id.indexOf("raw:", 0, false)
                        if (index >= 0) {
                            path = id.replaceRange(index, index + 4, "").toString()
                        }
                        try {
                            return getFileFormId(context, path.toLong())
                        } catch (e: NumberFormatException) {
                            val file = File(path)
                            if (file.exists()) {
                                return path
                            }
                            return null
                        }
                    }
                    // Other downloads ids are parsed as numeric row ids; a non-numeric id makes
                    // toLong throw NumberFormatException to the caller.
                    return getFileFormId(context, id.toLong())
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: "image:42" selects the Images table and queries it with _id=42.
                    val split = docId.split(":")
                    val type = split[0]
                    var contentUri: Uri? = null
                    when {
                        "image".equals(type, ignoreCase = true) -> {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        "video".equals(type, ignoreCase = true) -> {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        "audio".equals(type, ignoreCase = true) -> {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    // An unknown type leaves contentUri null, so the result is null.
                    return contentUri?.let { getDataColumn(context, it, selection, selectionArgs) }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(context, uri)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }
    }
}
