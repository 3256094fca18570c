package app.video.cache;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.ADGPlayerError;
import com.socdm.d.adgeneration.video.cache.CacheService;
import com.socdm.d.adgeneration.video.cache.CachingDownloadTask;
import com.socdm.d.adgeneration.video.vast.VastAd;

/**
 * Receives the outcome of a {@link CachingDownloadTask}, points the ad's best media file at
 * the disk cache and tells the manager whether the ad is ready to play or failed. Does
 * nothing beyond logging if the manager has already been reset.
 */
public final class CacheDownloadListener implements CachingDownloadTask.CachingDownloadTaskListener {

    public final ADGPlayerAdManager manager;

    public final VastAd ad;

    public CacheDownloadListener(ADGPlayerAdManager manager, VastAd ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onComplete(boolean success) {
        // When this is null, only log and return: neither success nor failure is reported to the
        // manager.
        if (ADGPlayerAdManager.d(this.manager) == null) {
            LogUtils.e("Already reset.");
            return;
        }

        // Failed downloads are reported as CACHE_SERVICE_ERROR, the same code used for a missing
        // disk entry below.
        if (!success) {
            LogUtils.e("CachingDownloadTask error.");
            this.manager.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
            return;
        }

        String bestMediaFileNetworkUrl = ad.getBestMediaFileNetworkUrl();
        boolean updated;
        // A successful download is not enough; the network URL must also be found in the disk
        // cache before playing.
        if (CacheService.containsKeyDiskCache(bestMediaFileNetworkUrl)) {
            ad.setBestMediaFileDiskUrl(CacheService.getFilePathDiskCache(bestMediaFileNetworkUrl));
            updated = true;
        } else {
            updated = false;
        }

        if (!updated) {
            LogUtils.e("updateBestMediaFileDiskUrl error.");
            this.manager.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
            return;
        }

        this.manager.onReadyToPlayAd();
    }
}
