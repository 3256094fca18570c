/*
 * Handles clicks from the brush editor's controls by the index given at construction. Indexes 0, 1
 * and 2 set the brush to white, black or pink and highlight the matching swatch; 3 leaves the
 * screen; 4 wipes the drawing; any other value saves the edited image and leaves. The owner
 * fragment supplies the editor and the binding. The colour branches skip the editor when it is
 * null but always read the binding, so clicks must arrive while the fragment's view exists.
 */
package app.fragment.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import jp.co.draratia.prm.databinding.FragmentPhotoBushBinding;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class BushClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 4 takes the save branch.
     */
    public final int index;
    public final BrushEditFragment owner;

    public BushClickListener(BrushEditFragment brushEditFragment, int i) {
        this.index = i;
        this.owner = brushEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BrushEditFragment brushEditFragment = this.owner;
                int i = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(brushEditFragment, "this$0");
                PhotoEditor photoEditor = brushEditFragment.editor;
                if (photoEditor != null) {
                    // The colour is read from resources with a null theme, as onViewCreated does
                    // for the start colour.
                    photoEditor.setBrushColor(brushEditFragment.getResources().getColor(R.color.white_Light, null));
                }
                FragmentPhotoBushBinding fragmentPhotoBushBinding = brushEditFragment.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding);
                ImageView imageView = fragmentPhotoBushBinding.layoutAddTextColor.ivTextWhite;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutAddTextColor.ivTextWhite");
                // The swatch highlight is updated whether or not the editor exists.
                brushEditFragment.updateColorSelection(imageView);
                return;
            case 1:
                BrushEditFragment brushEditFragment2 = this.owner;
                int i2 = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(brushEditFragment2, "this$0");
                PhotoEditor photoEditor2 = brushEditFragment2.editor;
                if (photoEditor2 != null) {
                    photoEditor2.setBrushColor(brushEditFragment2.getResources().getColor(R.color.black_Light, null));
                }
                FragmentPhotoBushBinding fragmentPhotoBushBinding2 = brushEditFragment2.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding2);
                ImageView imageView2 = fragmentPhotoBushBinding2.layoutAddTextColor.ivTextBlack;
                Intrinsics.checkNotNullExpressionValue(imageView2, "binding.layoutAddTextColor.ivTextBlack");
                brushEditFragment2.updateColorSelection(imageView2);
                return;
            case 2:
                BrushEditFragment brushEditFragment3 = this.owner;
                int i3 = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(brushEditFragment3, "this$0");
                PhotoEditor photoEditor3 = brushEditFragment3.editor;
                if (photoEditor3 != null) {
                    // The pink brush colour pairs with the swatch named red, the same pairing
                    // onViewCreated uses for the start state.
                    photoEditor3.setBrushColor(brushEditFragment3.getResources().getColor(R.color.pink_light, null));
                }
                FragmentPhotoBushBinding fragmentPhotoBushBinding3 = brushEditFragment3.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding3);
                ImageView imageView3 = fragmentPhotoBushBinding3.layoutAddTextColor.ivTextRed;
                Intrinsics.checkNotNullExpressionValue(imageView3, "binding.layoutAddTextColor.ivTextRed");
                brushEditFragment3.updateColorSelection(imageView3);
                return;
            case 3:
                Fragment fragment = this.owner;
                int i4 = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Pops the top entry of the parent manager's back stack and posts no result.
                fragment.getParentFragmentManager().popBackStack();
                return;
            case 4:
                BrushEditFragment brushEditFragment4 = this.owner;
                int i5 = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(brushEditFragment4, "this$0");
                PhotoEditor photoEditor4 = brushEditFragment4.editor;
                if (photoEditor4 != null) {
                    // Removes the brush strokes and any views added through the editor.
                    photoEditor4.clearAllViews();
                    return;
                }
                return;
            default:
                BrushEditFragment brushEditFragment5 = this.owner;
                int i6 = BrushEditFragment.defaultCode;
                Intrinsics.checkNotNullParameter(brushEditFragment5, "this$0");
                PhotoEditor photoEditor5 = brushEditFragment5.editor;
                if (photoEditor5 != null) {
                    // BitmapResultCallback posts EDIT_DONE only for a non-null bitmap. A null
                    // editor, a null bitmap or a failure posts nothing, yet popBackStack() below still runs.
                    photoEditor5.saveAsBitmap(new BitmapResultCallback(brushEditFragment5));
                }
                // The pop is issued right after the save starts and does not wait for the
                // callback, which keeps its own reference to the fragment.
                brushEditFragment5.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
