package app.fragment.camera;

import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.ViewType;

import jp.co.draratia.prm.databinding.FragmentPhotoEditTextBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the delete icon while a placed text is being moved and hides it again when the text is
 * let go. The editor itself removes a text that is dropped onto that icon (it is the editor's
 * delete view, set in AddTextFragment).
 */
public final class TextTouchListener implements OnPhotoEditorListener {
    public final AddTextFragment fragment;

    public TextTouchListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onStartViewChangeListener(ViewType viewType) {
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        // Acts only while the icon is GONE, so repeated touch-downs in one gesture change
        // nothing. The colour panel becomes INVISIBLE, which keeps its space so the layout
        // does not shift.
        if (fragmentPhotoEditTextBinding.ivDeleteText.getVisibility() == 8) {
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
            fragmentPhotoEditTextBinding2.ivDeleteText.setVisibility(View.VISIBLE);
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
            fragmentPhotoEditTextBinding3.layoutAddTextColor.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override // ja.burhanrashid52.photoeditor.OnPhotoEditorListener
    public final void onStopViewChangeListener(ViewType viewType) {
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        // Only a release that follows a shown icon does anything: it hides the icon and restores
        // the panel.
        if (fragmentPhotoEditTextBinding.ivDeleteText.getVisibility() == 0) {
            fragmentPhotoEditTextBinding.ivDeleteText.setVisibility(View.GONE);
            fragmentPhotoEditTextBinding.layoutAddTextColor.getRoot().setVisibility(View.VISIBLE);
        }
    }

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
    public final void onTouchSourceImage(MotionEvent event) {
    }
}
