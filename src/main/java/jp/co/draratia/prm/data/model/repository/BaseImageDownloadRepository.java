/*
 * Gets an image file into the app's files directory for a caller. If a local copy exists and the
 * request is not forced, that file is returned at once. Otherwise the image is fetched from
 * Amplify Storage, and the outcome is passed to an ImageDownloadCallback. All three public entry
 * points follow the same order: local file, then sign-up, then building the key and downloading.
 * The retrying path keeps its attempt count on the ImageDownloaderParam itself, changes it between
 * attempts, and posts each new attempt to the main looper after a capped exponential delay.
 */
package jp.co.draratia.prm.data.model.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.util.Objects;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;

import callback.ImageDownloadCallback;

public class BaseImageDownloadRepository {

    /*
    *
    * Handling Images Downloader.
    *
    * */

    private final int retryMaxCount = 5;
    private final double retryFactor = 2.0;
    private final int retryMaxTime = 1000;

    // Downloads the object and, on failure, retries with a growing delay until retryMaxCount is reached.
    private final void loopItemImage(String objectKey, ImageDownloaderParam imageDownloaderParam,
                                     ImageDownloadCallback callback) {
        Context context = BaseApplication.instance;
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        File filesDir = applicationContext != null ? applicationContext.getFilesDir() : null;
        // The target path filesDir/imageType/fileName is the same path imagesDownloaderWithRetry
        // checks first, so once a download succeeds, later calls return the local file without
        // downloading again.
        Amplify.Storage.downloadFile(
                objectKey,
                new File(filesDir + "/" + imageDownloaderParam.getImageType()
                        + "/" + imageDownloaderParam.getFileName()),
                StorageDownloadFileOptions.defaultInstance(),
                progress -> callback.onProgress(progress, imageDownloaderParam.getPrintId()),
                result -> {
                    Log.i("MyAmplifyApp", "IMG Successfully downloaded: " + result.getFile().getName());
                    callback.onSuccess(result.getFile(), imageDownloaderParam.getPrintId(), imageDownloaderParam.getIndex());
                },
                error -> {
                    // Retry starts from whatever count the param holds. Starting from 0, this
                    // allows five retries, six attempts in all, before onError is called.
                    if (imageDownloaderParam.getRetry() < retryMaxCount) {
                        long delayTime = getDelayTime(imageDownloaderParam.getRetry());
                        // The delay is computed from the count before this increment, so the first
                        // retry waits 100 ms.
                        imageDownloaderParam.setRetry(imageDownloaderParam.getRetry() + 1);
                        // Posts the retry to the main thread's Looper after the delay. The same
                        // param object, now holding the higher count, is passed into the next
                        // attempt.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> retryLoopItemImage(objectKey, imageDownloaderParam, callback), delayTime);
                        Log.e("MyAmplifyApp", "IMG Download Failure:" + imageDownloaderParam.getRetry());
                    } else {
                        Log.e("MyAmplifyApp", "IMG Download Failure:" + error.getMessage());
                        // Only the last attempt's error reaches the callback; earlier failures are
                        // not reported to it.
                        callback.onError(error, imageDownloaderParam.getPrintId());
                    }
                });
    }

    /**
     * Re-enters loopItemImage with the same key and param, so the object key and target file stay
     * the same and only the retry count differs.
     */
    private void retryLoopItemImage(String objectKey, ImageDownloaderParam imageDownloaderParam,
                                    ImageDownloadCallback callback) {
        loopItemImage(objectKey, imageDownloaderParam, callback);
    }

    /**
     * Entry point that retries on failure. It may call the callback synchronously, from the local
     * file check or the sign-up check, or later from the download's listeners.
     */
    public final void imagesDownloaderWithRetry(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callback) {
        Context context = BaseApplication.instance;
        File downloadedCardFile = new File((context != null ? context.getFilesDir() : null) + "/" +
                imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getFileName());
        // An existing local file wins unless getForcedDownload is true; a forced request downloads
        // again to the same path.
        if (downloadedCardFile.exists() && !imageDownloaderParam.getForcedDownload()) {
            Log.i("MyAmplifyApp", "downloaded: " + downloadedCardFile.getName());
            callback.onSuccess(downloadedCardFile, imageDownloaderParam.getPrintId(), imageDownloaderParam.getIndex());
            return;
        }

        // Checked after the local file, so cached images are still returned without sign-up;
        // otherwise a StorageException is reported with the print id.
        if (!ConfigSetting.INSTANCE.getHasSignup()) {
            callback.onError(new StorageException("No Signup.", ""), imageDownloaderParam.getPrintId());
            return;
        }

        // Without a group id the key starts empty, so the built key begins with a slash.
        String objectKey = "";

        String groupId = RealmManager.Companion.createUserDao().getGroupId();
        if (groupId != null) {
            objectKey = groupId;
        }

        String imageType = imageDownloaderParam.getImageType();
        // A print key adds a print id folder. Group g1, print id p9 and file a.png give
        // g1/{type}/p9/a.png, while a color key is g1/{type}/a.png. Any other type leaves the key
        // as the group id alone.
        if (Objects.equals(imageType, Constants.ImageType.Companion.getPRINT())) {
            objectKey = objectKey + "/" + imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getPrintId() + "/" + imageDownloaderParam.getFileName();
        } else if (Objects.equals(imageType, Constants.ImageType.Companion.getCOLOR())) {
            objectKey = objectKey + "/" + imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getFileName();
        }

        loopItemImage(objectKey, imageDownloaderParam, callback);
    }

    /**
     * Uses the same local file, sign-up and key steps as the retrying entry point, but makes a
     * single download attempt whose failure goes straight to onError.
     */
    public final void imagesDownloaderWithoutRetry(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callback) {
        Context context = BaseApplication.instance;
        File imageCardFile = new File((context != null ? context.getFilesDir() : null) + "/" +
                imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getFileName());
        if (imageCardFile.exists() && !imageDownloaderParam.getForcedDownload()) {
            Log.i("MyAmplifyApp", "downloaded: " + imageCardFile.getName());
            callback.onSuccess(imageCardFile, imageDownloaderParam.getPrintId(), imageDownloaderParam.getIndex());
            return;
        }

        if (!ConfigSetting.INSTANCE.getHasSignup()) {
            callback.onError(new StorageException("No Signup.", ""), imageDownloaderParam.getPrintId());
            return;
        }

        String objectKey = "";

        String groupId = RealmManager.Companion.createUserDao().getGroupId();
        if (groupId != null) {
            objectKey = groupId;
        }

        String imageType = imageDownloaderParam.getImageType();
        if (Objects.equals(imageType, Constants.ImageType.Companion.getPRINT())) {
            objectKey = objectKey + "/" + imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getPrintId() + "/" + imageDownloaderParam.getFileName();
        } else if (Objects.equals(imageType, Constants.ImageType.Companion.getCOLOR())) {
            objectKey = objectKey + "/" + imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getFileName();
        }

        Context appContext = BaseApplication.instance;
        File filesDir = null;
        if (appContext != null) {
            Context applicationContext = appContext.getApplicationContext();
            if (applicationContext != null) {
                filesDir = applicationContext.getFilesDir();
            }
        }
        // The three helpers below relay progress, result and error, and each passes the param's
        // print id to the callback.
        Amplify.Storage.downloadFile(
            objectKey,
            new File(filesDir + "/" +
                    imageDownloaderParam.getImageType() + "/" + imageDownloaderParam.getFileName()),
            StorageDownloadFileOptions.defaultInstance(),
            progress -> onWithoutRetryProgress(callback, imageDownloaderParam, progress),
            result -> onWithoutRetryResult(callback, imageDownloaderParam, result),
            error -> onWithoutRetryError(callback, imageDownloaderParam, error)
        );
    }

    private void onWithoutRetryResult(ImageDownloadCallback callback, ImageDownloaderParam imageDownloaderParam, StorageDownloadFileResult result) {
        Log.i("MyAmplifyApp", "IMG Successfully downloaded: " + result.getFile().getName());
        callback.onSuccess(result.getFile(), imageDownloaderParam.getPrintId(), imageDownloaderParam.getIndex());
    }

    private void onWithoutRetryProgress(ImageDownloadCallback callback, ImageDownloaderParam imageDownloaderParam, StorageTransferProgress progress) {
        callback.onProgress(progress, imageDownloaderParam.getPrintId());
    }

    private void onWithoutRetryError(ImageDownloadCallback callback, ImageDownloaderParam imageDownloaderParam, StorageException error) {
        callback.onError(error, imageDownloaderParam.getPrintId());
    }

    // Downloads the file stored directly under its file name, without a group or image type prefix.
    public final void imagesDownloaderPublic(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callback) {
        Context context = BaseApplication.instance;
        // The local path is filesDir/fileName with no type folder. The same File object is the
        // download target, so a later call finds the file here.
        File downloadedCardFile = new File((context != null ? context.getFilesDir() : null) + "/" + imageDownloaderParam.getFileName());
        if (downloadedCardFile.exists() && !imageDownloaderParam.getForcedDownload()) {
            Log.i("MyAmplifyApp", "downloaded: " + downloadedCardFile.getName());
            callback.onSuccess(downloadedCardFile, imageDownloaderParam.getPrintId(), imageDownloaderParam.getIndex());
            return;
        }

        if (!ConfigSetting.INSTANCE.getHasSignup()) {
            callback.onError(new StorageException("No Signup.", ""), imageDownloaderParam.getPrintId());
            return;
        }

        String fileName = imageDownloaderParam.getFileName();
        // A null file name becomes an empty key. The value is final so the error lambda can
        // capture it for its log line.
        final String originalKey = fileName != null ? fileName : "";
        Amplify.Storage.downloadFile(
            originalKey,
            downloadedCardFile,
            StorageDownloadFileOptions.defaultInstance(),
            progress -> onPublicProgress(callback, progress),
            result -> onPublicResult(callback, imageDownloaderParam, result),
            error -> onPublicError(originalKey, callback, error)
        );
    }

    private void onPublicResult(ImageDownloadCallback callback, ImageDownloaderParam imageDownloaderParam, StorageDownloadFileResult result) {
        Log.i("MyAmplifyApp", "IMG Successfully downloaded: " + result.getFile().getName());
        // Public downloads carry no print id, so every callback from this path passes an empty
        // string while keeping the param's index.
        callback.onSuccess(result.getFile(), "", imageDownloaderParam.getIndex());
    }

    private void onPublicProgress(ImageDownloadCallback callback, StorageTransferProgress progress) {
        callback.onProgress(progress, "");
    }

    private void onPublicError(String fileName, ImageDownloadCallback callback, StorageException error) {
        // The log names the key that failed, because the callback's print id is empty here.
        Log.e("MyAmplifyApp", "IMG Failed downloaded: " + fileName);
        callback.onError(error, "");
    }

    // Exponential backoff delay in milliseconds, capped at retryMaxTime.
    private final long getDelayTime(int index) {
        // The delay is 100 ms times 2 to the power of the retry index. Indexes 0, 1, 2 and 3 give
        // 100, 200, 400 and 800 ms, and index 4 gives 1600, which is cut to 1000.
        double delayTimeD = Math.pow(retryFactor, index) * 100;
        long delayTime;
        if (delayTimeD > retryMaxTime) {
            delayTime = retryMaxTime;
        } else {
            delayTime = (long) delayTimeD;
        }
        return delayTime;
    }
}
