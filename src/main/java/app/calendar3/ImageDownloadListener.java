/*
 * Receives the result of a print thumbnail download for one Event: on success the downloaded file
 * becomes the event's image file, while errors and progress reports are accepted and otherwise
 * ignored, leaving the event unchanged.
 */
package app.calendar3;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

import jp.co.draratia.prm.data.local.data.Event;

import callback.ImageDownloadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadListener implements ImageDownloadCallback {
    public final Event event;

    public ImageDownloadListener(Event event) {
        this.event = event;
    }

    @Override
    public final void onError(StorageException storageException, String str) {
        Intrinsics.checkNotNullParameter(storageException, "error");
    }

    @Override
    public final void onSuccess(File file, String str, int i) {
        // The downloaded file replaces any image file the event already had, including one
        // attached from local storage before the download finished.
        this.event.updateImageFile(file);
    }

    @Override
    public final void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        Intrinsics.checkNotNullParameter(storageTransferProgress, "progress");
    }
}
