/*
 * Collects shareable URIs from a batch of image downloads started by EventDetailFragment and opens
 * the share once enough callbacks have arrived. All listeners of one batch share the same counter
 * and URI list, so each success or error from any of them counts toward expectedCount. Example:
 * expectedCount 3 with two successes and one error opens the share on the third callback with two
 * URIs.
 */
package app.calendar3;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.util.ArrayList;

import jp.co.draratia.prm.util.CommonUtilKt;

import callback.ImageDownloadCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class ShareDownloadListener implements ImageDownloadCallback {
    /**
     * Shared by every listener in a batch; one listener alone never reaches expectedCount unless
     * the batch has a single download.
     */
    public final IntRef counter;
    public final int expectedCount;
    public final EventDetailFragment fragment;
    public final String shareTitle;
    /**
     * Shared list that each successful listener appends to and that is passed to shareData as it
     * stands.
     */
    public final ArrayList<Uri> uris;

    public ShareDownloadListener(EventDetailFragment fragment, IntRef counter, ArrayList<Uri> uris, int expectedCount, String shareTitle) {
        this.fragment = fragment;
        this.counter = counter;
        this.uris = uris;
        this.expectedCount = expectedCount;
        this.shareTitle = shareTitle;
    }

    @Override
    public final void onError(StorageException error, String printId) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A failed download still counts, so the share opens for the rest.
        this.counter.element++;
        if (this.expectedCount <= this.counter.element) {
            CommonUtilKt.shareData(this.shareTitle, uris, this.fragment);
        }
    }

    // Shares all collected files once every expected download has arrived.
    @Override
    public final void onSuccess(File file, String printId, int index) {
        Uri uri;
        try {
            Context context = this.fragment.getContext();
            // Without a context no URI is made; the FileProvider authority must match the one
            // declared for the app, or IllegalArgumentException is caught below.
            uri = context != null ? FileProvider.getUriForFile(context, "jp.co.osakagas.prizero", file) : null;
        } catch (IllegalArgumentException unused) {
            Log.e("File Selector", "The selected file can't be shared: " + file);
            uri = null;
        }
        // Counted even when no URI was made, so one unshareable file does not hold back the share.
        this.counter.element++;
        // Only absolute URIs are shared, so a file that failed conversion is counted but left out.
        if (uri != null && uri.isAbsolute()) {
            this.uris.add(uri);
        }
        if (this.expectedCount <= this.counter.element) {
            CommonUtilKt.shareData(this.shareTitle, uris, this.fragment);
        }
    }

    @Override
    public final void onProgress(StorageTransferProgress progress, String printId) {
        Intrinsics.checkNotNullParameter(progress, "progress");
    }
}
