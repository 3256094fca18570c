/*
 * Offers take-photo, choose-photo, an optional delete and a cancel row for a family image.
 * onCreateView inflates the binding. onViewCreated reads the "param1" argument to decide whether
 * the delete row is shown and attaches a FamilyImageClickListener with kinds 0 to 3 to the rows.
 * onDestroyView drops the binding. The listeners post the fragment results; this class only sets
 * up the views.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.DialogUploadFamilyImageBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyImageUploadDialog extends  SimpleDialogFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; any access after the view is gone
     * fails its checkNotNull.
     */
    public DialogUploadFamilyImageBinding binding;
    /**
     * Stays false unless the arguments carry "param1", so a dialog created without arguments hides
     * delete.
     */
    public boolean showDelete;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public FamilyImageUploadDialog() {
        super(false, 1, null);
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DialogUploadFamilyImageBinding.inflate(inflater, container, false);
        DialogUploadFamilyImageBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        return viewBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = this.getArguments();
        if (arg != null && arg.containsKey("param1")) {
            this.showDelete = arg.getBoolean("param1");
        }

        DialogUploadFamilyImageBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvTakePhotoPrint.setOnClickListener(new FamilyImageClickListener(this,   0));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvSelectPhotoPrint.setOnClickListener(new FamilyImageClickListener(this,   1));

        // When hidden, the delete row and its divider line are GONE and no listener is attached,
        // so kind 2 cannot be triggered.
        if (this.showDelete) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.line.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.tvDeleteImage.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.tvDeleteImage.setOnClickListener(new FamilyImageClickListener(this, 2));
        } else {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.line.setVisibility(View.GONE);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.tvDeleteImage.setVisibility(View.GONE);
        }

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvCancelPrint.setOnClickListener(new FamilyImageClickListener(this, 3));
    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets go of the destroyed views while the fragment object itself may
        // still be kept.
        this.binding = null;
        this.clearFindViewByIdCache();
    }

}
