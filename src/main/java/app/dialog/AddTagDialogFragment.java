/*
 * Shows a dialog for entering a tag name. The view is inflated through a binding, the cancel and
 * accept buttons get click listeners that hold this fragment, and the tag field takes focus with
 * the soft keyboard raised. The binding exists only between onCreateView and onDestroyView, so any
 * code that reads it, including those listeners, must run inside that span.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.LayoutAddTagDialogBinding;
import jp.co.draratia.prm.util.UiUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AddTagDialogFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use checks it first and throws if it
     * is null.
     */
    public LayoutAddTagDialogBinding binding;

    public LinkedHashMap cache4;

    public AddTagDialogFragment() {
        cache4 = new LinkedHashMap<>();
    }

    /**
     * Inflates without attaching to the container, because the fragment machinery attaches the
     * returned root itself.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutAddTagDialogBinding inflate = LayoutAddTagDialogBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Intrinsics.checkNotNull(inflate);
        return inflate.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LayoutAddTagDialogBinding layoutAddTagDialogBinding = this.binding;
        Intrinsics.checkNotNull(layoutAddTagDialogBinding);
        // Both buttons share one listener class. The second argument, 0 for cancel and 1 for
        // accept, tells the listener which button it serves.
        layoutAddTagDialogBinding.btnCancel.setOnClickListener(new TagDialogClickListener(this, 0));
        LayoutAddTagDialogBinding layoutAddTagDialogBinding2 = this.binding;
        Intrinsics.checkNotNull(layoutAddTagDialogBinding2);
        layoutAddTagDialogBinding2.btnAccept.setOnClickListener(new TagDialogClickListener(this, 1));
        LayoutAddTagDialogBinding layoutAddTagDialogBinding3 = this.binding;
        Intrinsics.checkNotNull(layoutAddTagDialogBinding3);
        layoutAddTagDialogBinding3.edtTagName.requestFocus();
        UiUtil.Companion companion = UiUtil.Companion;
        LayoutAddTagDialogBinding layoutAddTagDialogBinding4 = this.binding;
        Intrinsics.checkNotNull(layoutAddTagDialogBinding4);
        EditText editText = layoutAddTagDialogBinding4.edtTagName;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.edtTagName");
        companion.requestKeyboard(editText);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, which removes the dialog window's default background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return onCreateDialog;
    }

    @Override
    public final void onDestroyView() {
        // The binding is dropped before the base teardown. The base onDestroyView calls
        // clearFindViewByIdCache, which here clears cache4, so the clear that follows repeats it.
        this.binding = null;
        super.onDestroyView();
        cache4.clear();
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.cache4.clear();
    }
}
