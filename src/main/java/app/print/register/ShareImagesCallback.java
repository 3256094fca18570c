/*
 * Download callback that collects images for PrintListFragment to share and opens one share
 * chooser when the batch is done. Each success or failure raises the fragment's shareProgress, a
 * success also adds a content URI to sharedUris, and after each one the count is compared with
 * shareTotal. These counters and the URI list live on the fragment, not in this callback.
 */
package app.print.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import callback.ImageDownloadCallback;

public final class ShareImagesCallback implements ImageDownloadCallback {
    public final PrintListFragment fragment;

    public ShareImagesCallback(PrintListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(StorageException error, String printId) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A failed download still counts toward progress, so the chooser opens for the rest.
        this.fragment.shareProgress = this.fragment.shareProgress + 1;
        openChooserWhenDone();
    }

    @Override
    public final void onProgress(StorageTransferProgress progress, String printId) {
        // Progress updates change nothing; only completions count.
        Intrinsics.checkNotNullParameter(progress, "progress");
    }

    @Override
    public final void onSuccess(File file, String printId, int index) {
        Uri uri;
        try {
            Context context = this.fragment.getContext();
            if (context != null) {
                // FileProvider maps the file to a content URI under the given authority and throws
                // IllegalArgumentException for a file outside that provider's configured paths,
                // caught below.
                uri = FileProvider.getUriForFile(context, "jp.co.osakagas.prizero", file);
            } else {
                uri = null;
            }
        } catch (IllegalArgumentException e) {
            uri = null;
            Log.e("File Selector", "The selected file can't be shared: " + file);
        }
        PrintListFragment printListFragment = this.fragment;
        // Progress rises whether or not a URI was obtained, so a file that can't be shared does
        // not stall the batch.
        printListFragment.shareProgress = printListFragment.shareProgress + 1;
        if (uri != null && uri.isAbsolute()) {
            this.fragment.sharedUris.add(uri);
        }
        openChooserWhenDone();
    }

    // Opens the share chooser once every requested image has been handled.
    private void openChooserWhenDone() {
        PrintListFragment printListFragment = this.fragment;
        // Example: with shareTotal 3, the third completed callback, success or error, opens the
        // chooser.
        if (printListFragment.shareTotal <= printListFragment.shareProgress) {
            ArrayList<Uri> sharedUris = printListFragment.sharedUris;
            Intrinsics.checkNotNullParameter(sharedUris, "uriImages");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", "");
            // With no URIs the chooser still opens, just without an attached stream.
            if (sharedUris.size() > 0) {
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", sharedUris);
            }
            // createChooser shows the app picker each time instead of using a saved default.
            printListFragment.startActivity(Intent.createChooser(intent, "PRM APP"));
        }
    }
}
