/*
 * Shows a bitmap passed in the "param1" argument on a PhotoEditorView with brush drawing on, and
 * lets the user pick white, black or pink, clear the strokes, go back, or finish. onCreate reads
 * the bitmap, onCreateView inflates the binding, and onViewCreated builds the PhotoEditor, sets
 * the start colour, loads the image and wires six BushClickListener instances. The binding exists
 * only between onCreateView and onDestroyView. Each access to it goes through checkNotNull, so
 * updateColorSelection and the click handlers must run inside that window. The PhotoEditor
 * listener callbacks are all empty.
 */
package app.fragment.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.view.MotionEvent;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.FragmentPhotoBushBinding;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrushEditFragment extends Fragment implements OnPhotoEditorListener {
    public static final int defaultCode = 0;
    /**
     * The image to draw on, read from the "param1" argument in onCreate; it stays null without
     * arguments and is then handed as-is to the source image view.
     */
    public Bitmap bitmap;
    /**
     * Set in onCreateView and cleared in onDestroyView; every read is wrapped in checkNotNull, so
     * use outside that window throws.
     */
    public FragmentPhotoBushBinding binding;
    /**
     * Built in onViewCreated; the click handlers check it for null before calling it.
     */
    public PhotoEditor editor;
    /**
     * Created in the constructor and emptied in onDestroyView.
     */
    public LinkedHashMap viewCache;

    // Marks the chosen color swatch and clears the background of the other swatches.
    public final void updateColorSelection(ImageView imageView) {
        FragmentPhotoBushBinding fragmentPhotoBushBinding = this.binding;
        // Ends up as the second swatch to clear; the first is cleared inside the branch. For
        // example, picking white clears black in the branch and red after it.
        ImageView imageView2 = null;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding);
        if (Intrinsics.areEqual(imageView, fragmentPhotoBushBinding.layoutAddTextColor.ivTextWhite)) {
            FragmentPhotoBushBinding fragmentPhotoBushBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoBushBinding2);
            imageView2 = fragmentPhotoBushBinding2.layoutAddTextColor.ivTextBlack;
            imageView2.setBackgroundColor(0);
            FragmentPhotoBushBinding fragmentPhotoBushBinding11 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoBushBinding11);
            imageView2 = fragmentPhotoBushBinding11.layoutAddTextColor.ivTextRed;
        } else {
            FragmentPhotoBushBinding fragmentPhotoBushBinding3 = this.binding;
            Intrinsics.checkNotNull(fragmentPhotoBushBinding3);
            if (Intrinsics.areEqual(imageView, fragmentPhotoBushBinding3.layoutAddTextColor.ivTextBlack)) {
                FragmentPhotoBushBinding fragmentPhotoBushBinding4 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding4);
                imageView2 = fragmentPhotoBushBinding4.layoutAddTextColor.ivTextWhite;
                imageView2.setBackgroundColor(0);
                FragmentPhotoBushBinding fragmentPhotoBushBinding12 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding12);
                imageView2 = fragmentPhotoBushBinding12.layoutAddTextColor.ivTextRed;
            } else {
                FragmentPhotoBushBinding fragmentPhotoBushBinding5 = this.binding;
                Intrinsics.checkNotNull(fragmentPhotoBushBinding5);
                if (Intrinsics.areEqual(imageView, fragmentPhotoBushBinding5.layoutAddTextColor.ivTextRed)) {
                    FragmentPhotoBushBinding fragmentPhotoBushBinding6 = this.binding;
                    Intrinsics.checkNotNull(fragmentPhotoBushBinding6);
                    fragmentPhotoBushBinding6.layoutAddTextColor.ivTextWhite.setBackgroundColor(0);
                    FragmentPhotoBushBinding fragmentPhotoBushBinding7 = this.binding;
                    Intrinsics.checkNotNull(fragmentPhotoBushBinding7);
                    imageView2 = fragmentPhotoBushBinding7.layoutAddTextColor.ivTextBlack;
                }
            }
        }
        // Null when the given view is none of the three swatches; then nothing is cleared and only
        // the given view gets the border.
        if (imageView2 != null) {
            ImageView imageView3 = imageView2;
            imageView3.setBackgroundColor(0);
        }
        // The border is applied after clearing, so the chosen swatch keeps it even if a branch
        // touched it.
        imageView.setBackgroundResource(R.drawable.bg_border_draw_color_selected);
        FragmentPhotoBushBinding fragmentPhotoBushBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding8);
        // Layout is requested on all three swatches so the changed backgrounds are picked up in
        // the next layout pass.
        fragmentPhotoBushBinding8.layoutAddTextColor.ivTextRed.requestLayout();
        FragmentPhotoBushBinding fragmentPhotoBushBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding9);
        fragmentPhotoBushBinding9.layoutAddTextColor.ivTextBlack.requestLayout();
        FragmentPhotoBushBinding fragmentPhotoBushBinding10 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding10);
        fragmentPhotoBushBinding10.layoutAddTextColor.ivTextWhite.requestLayout();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        this.binding = FragmentPhotoBushBinding.inflate(layoutInflater, viewGroup, false);
        FragmentPhotoBushBinding fragmentPhotoBushBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding);
        return fragmentPhotoBushBinding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the "param1" entry is read; a missing entry leaves bitmap null.
            this.bitmap = (Bitmap) arguments.getParcelable("param1");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        FragmentPhotoBushBinding fragmentPhotoBushBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding);
        PhotoEditorView ivPhotoEditBush = fragmentPhotoBushBinding.ivPhotoEditBush;
        // The editor wraps the layout's PhotoEditorView, with pinch scaling for text turned on.
        PhotoEditor photoEditor = new PhotoEditor.Builder(activity, ivPhotoEditBush).setPinchTextScalable(true).build();
        this.editor = photoEditor;
        // Editor events come back to this fragment, where every callback does nothing.
        photoEditor.setOnPhotoEditorListener(this);
        photoEditor.setBrushDrawingMode(true);
        // Pink is the start colour, matched by selecting the red swatch below so the highlight
        // agrees with the brush.
        photoEditor.setBrushColor(getResources().getColor(R.color.pink_light, null));
        FragmentPhotoBushBinding fragmentPhotoBushBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding2);
        ImageView imageView = fragmentPhotoBushBinding2.layoutAddTextColor.ivTextRed;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.layoutAddTextColor.ivTextRed");
        updateColorSelection(imageView);
        FragmentPhotoBushBinding fragmentPhotoBushBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding3);
        // The source image is set only after the editor is built around the same view.
        fragmentPhotoBushBinding3.ivPhotoEditBush.getSource().setImageBitmap(this.bitmap);
        FragmentPhotoBushBinding fragmentPhotoBushBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding4);
        // Indexes 0 to 5 pick BushClickListener's branch: white, black, red swatch, back, clear,
        // done. These numbers must stay in step with its switch.
        fragmentPhotoBushBinding4.layoutAddTextColor.ivTextWhite.setOnClickListener(new BushClickListener(this, 0));
        FragmentPhotoBushBinding fragmentPhotoBushBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding5);
        fragmentPhotoBushBinding5.layoutAddTextColor.ivTextBlack.setOnClickListener(new BushClickListener(this, 1));
        FragmentPhotoBushBinding fragmentPhotoBushBinding6 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding6);
        fragmentPhotoBushBinding6.layoutAddTextColor.ivTextRed.setOnClickListener(new BushClickListener(this, 2));
        FragmentPhotoBushBinding fragmentPhotoBushBinding7 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding7);
        fragmentPhotoBushBinding7.ivBackBush.setOnClickListener(new BushClickListener(this, 3));
        FragmentPhotoBushBinding fragmentPhotoBushBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding8);
        fragmentPhotoBushBinding8.layoutAddTextColor.tvClearBush.setOnClickListener(new BushClickListener(this, 4));
        FragmentPhotoBushBinding fragmentPhotoBushBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentPhotoBushBinding9);
        fragmentPhotoBushBinding9.layoutAddTextColor.tvAddDone.setOnClickListener(new BushClickListener(this, 5));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; later clicks or updateColorSelection
        // calls would then fail the null check.
        this.binding = null;
        // viewCache is never null here because the constructor always creates it.
        this.viewCache.clear();
    }

    public BrushEditFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * These overrides are required by OnPhotoEditorListener; text edits, added or removed views,
     * view changes and touches have no effect here.
     */
    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onEditTextChangeListener(View rootView, String text, int colorCode) {
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onStartViewChangeListener(ViewType viewType) {
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onStopViewChangeListener(ViewType viewType) {
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onTouchSourceImage(MotionEvent event) {
    }
}
