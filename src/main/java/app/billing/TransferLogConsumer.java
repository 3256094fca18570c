/*
 * Logs storage transfer events under the tag MyAmplifyApp. One class serves three roles chosen by
 * kind, with a shared instance for each role: progress, a finished download and a failure.
 */
package app.billing;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;

import kotlin.jvm.internal.Intrinsics;

public final class TransferLogConsumer implements Consumer {
    public static final TransferLogConsumer PROGRESS_LOGGER = new TransferLogConsumer(0);
    public static final TransferLogConsumer DOWNLOAD_LOGGER = new TransferLogConsumer(1);
    public static final TransferLogConsumer FAILURE_LOGGER = new TransferLogConsumer(2);
    /**
     * 0 logs progress and 1 logs a finished download; any other value is handled as a failure.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            StorageTransferProgress progress = (StorageTransferProgress) obj;
            Intrinsics.checkNotNullParameter(progress, "progress");
            Log.i("MyAmplifyApp", "Fraction completed: " + progress.getFractionCompleted());
        } else if (i == 1) {
            StorageDownloadFileResult result = (StorageDownloadFileResult) obj;
            Intrinsics.checkNotNullParameter(result, "result");
            Log.i("MyAmplifyApp", "Successfully downloaded: " + result.getFile().getName());
        } else {
            StorageException error = (StorageException) obj;
            Intrinsics.checkNotNullParameter(error, "error");
            Log.e("MyAmplifyApp", "Download Failure", error);
        }
    }

    public TransferLogConsumer(int kind) {
        this.kind = kind;
    }
}
