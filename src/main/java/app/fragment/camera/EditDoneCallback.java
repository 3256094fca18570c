/*
 * Receives the image saved by the photo editor and sets it as the "EDIT_DONE" fragment result,
 * under the key "EDITED_IMAGE". A null bitmap or a failure sets no result.
 */
package app.fragment.camera;

import android.graphics.Bitmap;
import android.os.Bundle;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;

import app.util.AppUtils;

public final class EditDoneCallback implements OnSaveBitmap {
    public final AddTextFragment fragment;

    public EditDoneCallback(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override // ja.burhanrashid52.photoeditor.OnSaveBitmap
    public final void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            AddTextFragment addTextFragment = this.fragment;
            Bundle bundle = new Bundle();
            bundle.putParcelable("EDITED_IMAGE", bitmap);
            AppUtils.setFragmentResult(addTextFragment, "EDIT_DONE", bundle);
        }
    }

    public final void onFailure(Exception e) {
    }
}
