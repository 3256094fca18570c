package app.fragment.camera;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.util.AppUtils;

import editor.BitmapSaveCallback;

/**
 * Sends the edited bitmap under EDITED_IMAGE with result key EDIT_DONE. A null bitmap or a failure
 * sends no result at all.
 */
public final class BitmapResultCallback implements BitmapSaveCallback {
    public final BrushEditFragment owner;

    public BitmapResultCallback(BrushEditFragment brushEditFragment) {
        this.owner = brushEditFragment;
    }

    @Override // editor.BitmapSaveCallback
    public final void onBitmapReady(Bitmap bitmap) {
        Bundle sendResult;
        if (bitmap != null) {
            BrushEditFragment brushEditFragment = this.owner;
            sendResult = new Bundle();
            sendResult.putParcelable("EDITED_IMAGE", bitmap);
            AppUtils.setFragmentResult(brushEditFragment, "EDIT_DONE", sendResult);
        }
    }

    @Override // editor.BitmapSaveCallback
    public final void onFailure(Exception exc) {
    }
}
