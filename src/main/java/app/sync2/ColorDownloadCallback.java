package app.sync2;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

import callback.ImageDownloadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the caller's callback for a single color download and forwards all three events as they
 * arrive. Only onFailure and onProgress call Intrinsics.checkNotNullParameter first.
 */
public final class ColorDownloadCallback implements ImageDownloadCallback {
    public final ImageDownloadCallback callback;

    public ColorDownloadCallback(ImageDownloadCallback imageDownloadCallback) {
        this.callback = imageDownloadCallback;
    }

    @Override
    public void onError(StorageException storageException, String str) {
        Intrinsics.checkNotNullParameter(storageException, "error");
        this.callback.onError(storageException, str);
    }

    @Override
    public void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        Intrinsics.checkNotNullParameter(storageTransferProgress, "progress");
        this.callback.onProgress(storageTransferProgress, str);
    }

    @Override
    public void onSuccess(File file, String str, int i) {
        this.callback.onSuccess(file, str, i);
    }
}
