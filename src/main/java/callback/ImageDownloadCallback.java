package callback;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

/**
 * Outcome of one image download through BaseImageDownloadRepository. printId is the print the
 * image belongs to ("" for public files) and index its position in the caller's list.
 */
public interface ImageDownloadCallback {
    void onSuccess(File file, String printId, int index);

    void onProgress(StorageTransferProgress progress, String printId);

    void onError(StorageException error, String printId);
}
