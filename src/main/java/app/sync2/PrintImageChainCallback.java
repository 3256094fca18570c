package app.sync2;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.util.List;

import callback.ImageDownloadCallback;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Downloads a list of print images one at a time. Each completion starts the next item and then
 * reports the finished one. A failure does not stop the chain.
 */
public final class PrintImageChainCallback implements ImageDownloadCallback {
    public final ImageDownloadCallback callBack;
    public final List<ImageDownloaderParam> params;
    public final ImageDownloaderViewModel parent;
    /** Position of this callback's item in its own list; each chain counts on its own. */
    public final int index;

    public PrintImageChainCallback(ImageDownloaderViewModel imageDownloaderViewModel, List<ImageDownloaderParam> list, ImageDownloadCallback imageDownloadCallback, int index) {
        this.index = index;
        this.params = list;
        this.parent = imageDownloaderViewModel;
        this.callBack = imageDownloadCallback;
    }

    @Override
    public void onError(StorageException storageException, String str) {
        Intrinsics.checkNotNullParameter(storageException, "error");
        // start the next download in the list before reporting this one
        if (this.index < this.params.size() - 1) {
            // The next callback is given the next position. For a list of 3, index goes 0, 1, 2
            // and the caller gets three reports.
            int nextIndex = this.index + 1;
            ImageDownloaderRepository imageDownloaderRepository = parent.repository;
            List<ImageDownloaderParam> list = params;
            ImageDownloadCallback imageDownloadCallback = callBack;
            // Each item gets a fresh callback with the same list and the same caller callback.
            imageDownloaderRepository.downloadPrintImageFromS3(list.get(nextIndex), new PrintImageChainCallback(this.parent, list, imageDownloadCallback, nextIndex));
        }
        this.callBack.onError(storageException, str);
    }

    @Override
    public void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        Intrinsics.checkNotNullParameter(storageTransferProgress, "progress");
        this.callBack.onProgress(storageTransferProgress, str);
    }

    @Override
    public void onSuccess(File file, String str, int i) {
        // start the next download in the list before reporting this one
        if (this.index < this.params.size() - 1) {
            int nextIndex = this.index + 1;
            ImageDownloaderRepository imageDownloaderRepository = parent.repository;
            List<ImageDownloaderParam> list = params;
            ImageDownloadCallback imageDownloadCallback = callBack;
            imageDownloaderRepository.downloadPrintImageFromS3(list.get(nextIndex), new PrintImageChainCallback(this.parent, list, imageDownloadCallback, nextIndex));
        }
        this.callBack.onSuccess(file, str, i);
    }
}
