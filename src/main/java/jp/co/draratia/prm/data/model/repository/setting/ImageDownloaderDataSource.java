/*
 * Declares three ways to fetch images described by an ImageDownloaderParam from S3: print, color
 * and banner images, each answered through an ImageDownloadCallback.
 */
package jp.co.draratia.prm.data.model.repository.setting;

import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;

import callback.ImageDownloadCallback;

public interface ImageDownloaderDataSource {

    void downloadPrintImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack);

    void downloadColorImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack);

    void downloadBannerImageFromS3(ImageDownloaderParam imageDownloaderParam, ImageDownloadCallback callBack);
}
