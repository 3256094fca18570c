/*
 * Relays image download events to one wrapped ImageDownloadCallback with the same arguments,
 * adding no state, filtering or reordering of its own.
 */
package app.sync2;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

import callback.ImageDownloadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes every event to delegate unchanged. onFailure and onProgress call Intrinsics.checkNotNullParameter on their first
 * argument first, but onSuccess forwards without that call.
 */
public final class ForwardingStorageCallback implements ImageDownloadCallback {
    /**
     * Set once in the constructor and never changed; a null delegate would throw
     * NullPointerException on the first event.
     */
    public final ImageDownloadCallback delegate;

    public ForwardingStorageCallback(ImageDownloadCallback imageDownloadCallback) {
        this.delegate = imageDownloadCallback;
    }

    @Override
    public void onError(StorageException storageException, String str) {
        Intrinsics.checkNotNullParameter(storageException, "error");
        delegate.onError(storageException, str);
    }

    @Override
    public void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        Intrinsics.checkNotNullParameter(storageTransferProgress, "progress");
        delegate.onProgress(storageTransferProgress, str);
    }

    @Override
    public void onSuccess(File file, String str, int i) {
        // The file, string and int pass through untouched, so a null file reaches the delegate as
        // is.
        delegate.onSuccess(file, str, i);
    }
}
