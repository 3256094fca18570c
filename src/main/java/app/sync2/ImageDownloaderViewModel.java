/*
 * Starts S3 image downloads through the repository and wraps each caller callback before handing
 * it on. A single color or print download gets a forwarding wrapper. A list of print params is
 * fetched one item at a time by a chain of PrintImageChainCallback objects, which read the
 * repository field here to launch each later item.
 */
package app.sync2;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import base.BaseViewModel;
import callback.ImageDownloadCallback;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloaderViewModel extends BaseViewModel {
    public final ImageDownloaderRepository repository;

    public ImageDownloaderViewModel(ImageDownloaderRepository imageDownloaderRepository) {
        super();
        Intrinsics.checkNotNullParameter(imageDownloaderRepository, "repository");
        this.repository = imageDownloaderRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * The param is passed on unchecked; only the callback is null-checked.
     */
    public final void downloadColorImage(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback imageDownloadCallback) {
        Intrinsics.checkNotNullParameter(imageDownloadCallback, "callBack");
        this.repository.downloadColorImageFromS3(imageDownloaderParam, new ColorDownloadCallback(imageDownloadCallback));
    }

    public final void downloadPrintImage(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback imageDownloadCallback) {
        Intrinsics.checkNotNullParameter(imageDownloadCallback, "callbackDataImgAws");
        this.repository.downloadPrintImageFromS3(imageDownloaderParam, new PrintDownloadCallback(imageDownloadCallback));
    }

    /**
     * Only the first download starts here. Each later one starts when the previous item's chain
     * callback gets onSuccess or onError, so a list of 3 runs items 0, 1 and 2 in turn.
     */
    public final void downloadPrintImages(List<ImageDownloaderParam> list, ImageDownloadCallback imageDownloadCallback) {
        Intrinsics.checkNotNullParameter(imageDownloadCallback, "callBack");
        // Each chain starts at the first item and keeps its own position. An empty list starts no
        // download, and the callback is never called.
        if (list.size() > 0) {
            // Index 0 marks the first item; the chain stops once a callback's index reaches
            // list.size() - 1.
            this.repository.downloadPrintImageFromS3(list.get(0), new PrintImageChainCallback(this, list, imageDownloadCallback, 0));
        }
    }
}
