/*
 * Offers five rows: take a photo, select a photo, select a PDF, select a print, and cancel.
 * onCreateView inflates the binding. onViewCreated attaches a PhotoSelectClickListener with kinds
 * 0 to 4 to the rows. onDestroyView drops the binding and the view cache. The listeners post the
 * results; this class only builds the view.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.DialogRegisterEventSelectPrintTypeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PrintTypeDialog extends SimpleDialogFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Valid from onCreateView until onDestroyView; onViewCreated relies on it because it runs
     * after onCreateView has returned.
     */
    public DialogRegisterEventSelectPrintTypeBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public PrintTypeDialog() {
        super(false, 1, null);
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DialogRegisterEventSelectPrintTypeBinding.inflate(inflater, container, false);
        DialogRegisterEventSelectPrintTypeBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        return viewBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogRegisterEventSelectPrintTypeBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Each row gets its own listener, and the kind number is what picks the result key, so the
        // numbering here must match PhotoSelectClickListener's cases.
        viewBinding.tvTakePhotoPrint.setOnClickListener(new PhotoSelectClickListener(this,0));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvSelectPhotoPrint.setOnClickListener(new PhotoSelectClickListener(this,1));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.selectPdfPrint.setOnClickListener(new PhotoSelectClickListener(this, 2));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvSelectPrint.setOnClickListener(new PhotoSelectClickListener(this,3));

        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.tvCancelPrint.setOnClickListener(new PhotoSelectClickListener(this, 4));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        this.binding = null;
        this.clearFindViewByIdCache();
    }

}
