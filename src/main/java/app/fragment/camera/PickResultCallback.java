/*
 * Receives activity results for CameraFragment's pickers, choosing the handling by index. Index 0
 * expects a single Uri and passes it to handlePdfUri; any other index expects a list of Uris and
 * passes it to handleImportedUris. A null Uri or an empty list leads to no call.
 */
package app.fragment.camera;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PickResultCallback implements ActivityResultCallback {
    public final int index;
    public final CameraFragment owner;

    public PickResultCallback(CameraFragment cameraFragment, int i) {
        this.index = i;
        this.owner = cameraFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.index) {
            case 0:
                CameraFragment cameraFragment = this.owner;
                // The cast relies on the launcher registered with index 0 delivering a Uri; any
                // other type throws ClassCastException.
                Uri uri = (Uri) obj;
                CameraFragment.Companion companion = CameraFragment.Companion;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                if (uri != null) {
                    cameraFragment.handlePdfUri(uri);
                    return;
                }
                return;
            default:
                CameraFragment cameraFragment2 = this.owner;
                List<Uri> list = (List) obj;
                CameraFragment.Companion companion2 = CameraFragment.Companion;
                Intrinsics.checkNotNullParameter(cameraFragment2, "this$0");
                // A null list fails this check and throws, unlike a null Uri in the first branch.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                if (!list.isEmpty()) {
                    cameraFragment2.handleImportedUris(list);
                    return;
                }
                return;
        }
    }
}
