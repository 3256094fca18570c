package app.fragment.camera;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import editor.TextViewListener;
import editor.ToolType;

import ja.burhanrashid52.photoeditor.d;

import jp.co.draratia.prm.databinding.FragmentPhotoEditTextBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the delete icon while a placed text is being touched. On release, it checks whether the
 * text was dropped onto that icon.
 */
public final class TextTouchListener implements TextViewListener {
    public final AddTextFragment fragment;

    public TextTouchListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override // editor.TextViewListener
    public final void onTouchDown(View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        // Acts only while the icon is GONE (8), so repeated touch-downs in one gesture change
        // nothing. The colour panel becomes INVISIBLE (4), which keeps its space so the layout
        // does not shift.
        if (fragmentPhotoEditTextBinding.ivDeleteText.getVisibility() == 8) {
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
            fragmentPhotoEditTextBinding2.ivDeleteText.setVisibility(0);
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
            fragmentPhotoEditTextBinding3.layoutAddTextColor.getRoot().setVisibility(4);
        }
    }

    @Override // editor.TextViewListener
    public final void onTouchUp(View view, MotionEvent event, View rootView) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        // This gives the screen centre of the dragged view, using integer halving. For example,
        // location (100, 300) and size 201x80 give (200, 340).
        rootView.getLocationOnScreen(this.fragment.rootLocation);
        int i = this.fragment.rootLocation[0];
        int measuredWidth = (rootView.getMeasuredWidth() / 2) + i;
        int i2 = this.fragment.rootLocation[1];
        int measuredHeight = (rootView.getMeasuredHeight() / 2) + i2;
        FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentPhotoEditTextBinding);
        // Only a release that follows a shown icon does anything. It hides the icon and restores
        // the panel before the hit test.
        if (fragmentPhotoEditTextBinding.ivDeleteText.getVisibility() == 0) {
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding2);
            fragmentPhotoEditTextBinding2.ivDeleteText.setVisibility(8);
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding3);
            fragmentPhotoEditTextBinding3.layoutAddTextColor.getRoot().setVisibility(0);
            AddTextFragment addTextFragment = this.fragment;
            FragmentPhotoEditTextBinding fragmentPhotoEditTextBinding4 = addTextFragment.binding;
            Intrinsics.checkNotNull(fragmentPhotoEditTextBinding4);
            View ivDeleteText = fragmentPhotoEditTextBinding4.ivDeleteText;
            Intrinsics.checkNotNullExpressionValue(ivDeleteText, "binding.ivDeleteText");
            // getDrawingRect is in the icon's own coordinates, so offsetting it by the icon's
            // screen location puts it in the same space as the centre. A 48x48 icon at (500, 1600)
            // gives (500, 1600, 548, 1648), with right and bottom exclusive.
            ivDeleteText.getDrawingRect(addTextFragment.drawingRect);
            ivDeleteText.getLocationOnScreen(addTextFragment.deleteLocation);
            Rect rect = addTextFragment.drawingRect;
            int[] iArr = addTextFragment.deleteLocation;
            rect.offset(iArr[0], iArr[1]);
            // the centre of the dragged view lies on the delete icon
            if (addTextFragment.drawingRect.contains(measuredWidth, measuredHeight)) {
                d photoEditor = this.fragment.photoEditor;
                if (photoEditor != null) {
                    photoEditor.d(rootView, ToolType.TEXT);
                }
            }
        }
    }
}
