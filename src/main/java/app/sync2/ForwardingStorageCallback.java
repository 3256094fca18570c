package app.sync2;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

import callback.ImageDownloadCallback;
import ld.e0_2;

/**
 * Passes every event to delegate unchanged. onFailure and onProgress call e0_2.v on their first
 * argument first, but onSuccess forwards without that call.
 */
public final class ForwardingStorageCallback implements ImageDownloadCallback {
    public final ImageDownloadCallback delegate;

    public ForwardingStorageCallback(ImageDownloadCallback imageDownloadCallback) {
        this.delegate = imageDownloadCallback;
    }

    @Override
    public void onFailure(StorageException storageException, String str) {
        e0_2.v(storageException, "error");
        delegate.onFailure(storageException, str);
    }

    @Override
    public void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        e0_2.v(storageTransferProgress, "progress");
        delegate.onProgress(storageTransferProgress, str);
    }

    @Override
    public void onSuccess(File file, String str, int i) {
        delegate.onSuccess(file, str, i);
    }
}
