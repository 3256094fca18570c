/*
 * Hands the bitmap saved by the brush editor to listeners of the EDIT_DONE fragment result, stored
 * under the EDITED_IMAGE key; save failures are ignored.
 */
package app.fragment.camera;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.util.AppUtils;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;

public final class BitmapResultCallback implements OnSaveBitmap {
    public final BrushEditFragment owner;

    public BitmapResultCallback(BrushEditFragment brushEditFragment) {
        this.owner = brushEditFragment;
    }

    @Override // ja.burhanrashid52.photoeditor.OnSaveBitmap
    public final void onBitmapReady(Bitmap bitmap) {
        Bundle sendResult;
        if (bitmap != null) {
            BrushEditFragment brushEditFragment = this.owner;
            sendResult = new Bundle();
            // Receivers must read the image with this key from the EDIT_DONE result bundle.
            sendResult.putParcelable("EDITED_IMAGE", bitmap);
            AppUtils.setFragmentResult(brushEditFragment, "EDIT_DONE", sendResult);
        }
    }

    /**
     * Save errors are swallowed, so the screen gets neither a result nor a message.
     */
    public final void onFailure(Exception exc) {
    }
}
