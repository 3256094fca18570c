/*
 * Download callback for PrintListFragment that copies each successfully downloaded image to
 * external storage as a JPEG and logs its path. Errors and progress updates are only null-checked
 * and otherwise ignored.
 */
package app.print.register;

import android.content.Context;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;

import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.FileUtil;

import kotlin.jvm.internal.Intrinsics;

import callback.ImageDownloadCallback;

public final class ExternalCopyCallback implements ImageDownloadCallback {
    public final PrintListFragment fragment;

    public ExternalCopyCallback(PrintListFragment printListFragment) {
        this.fragment = printListFragment;
    }

    @Override // app.callback.ImageDownloadCallback
    public final void onError(StorageException storageException, String str) {
        // A failure is dropped: nothing is copied or reported for that print.
        Intrinsics.checkNotNullParameter(storageException, "error");
    }

    @Override // app.callback.ImageDownloadCallback
    public final void onProgress(StorageTransferProgress storageTransferProgress, String str) {
        Intrinsics.checkNotNullParameter(storageTransferProgress, "progress");
    }

    @Override // app.callback.ImageDownloadCallback
    public final void onSuccess(File file, String str, int index) {
        // A fragment with no context left skips the copy, but the success line below is still
        // logged.
        Context context = this.fragment.getContext();
        if (context != null) {
            // The MIME type is always JPEG, whatever the downloaded file holds.
            FileUtil.Companion.copyToExternalStorage(context, file, Constants.MimeTypeImage.JPEG.getMimeType());
        }
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.d("Copy file success: " + file.getAbsolutePath());
    }
}
