/*
 * Implements the image download contract by sending each kind to a different helper inherited from
 * BaseImageDownloadRepository. Print images use the retrying downloader, color images the
 * non-retrying one, and banners the public one. Each method first rejects null arguments with
 * Kotlin Intrinsics checks, which throw before any download starts.
 */
package jp.co.draratia.prm.data.model.repository.setting;

import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.data.model.repository.BaseImageDownloadRepository;

import kotlin.jvm.internal.Intrinsics;

import callback.ImageDownloadCallback;

public final class ImageDownloaderRepository extends BaseImageDownloadRepository implements ImageDownloaderDataSource {
    @Override
    public void downloadPrintImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack){
        // A failure message names this argument "param", not its Java name.
        Intrinsics.checkNotNullParameter(imageDownloaderParam, "param");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.imagesDownloaderWithRetry(imageDownloaderParam, callBack);
    }

    @Override
    public void downloadColorImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack){
        Intrinsics.checkNotNullParameter(imageDownloaderParam, "param");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.imagesDownloaderWithoutRetry(imageDownloaderParam, callBack);
    }

    @Override
    public void downloadBannerImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack){
        Intrinsics.checkNotNullParameter(imageDownloaderParam, "param");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.imagesDownloaderPublic(imageDownloaderParam, callBack);
    }
}
