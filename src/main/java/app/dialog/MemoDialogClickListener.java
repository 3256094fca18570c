/*
 * Click handler for MemoDialog. Variant 0 only dismisses; any other variant sends the typed memo
 * text as a fragment result and then dismisses.
 */
package app.dialog;

import android.os.Bundle;
import app.util.AppUtils;
import android.view.View;

import jp.co.draratia.prm.databinding.DialogInputMemoBinding;

public final class MemoDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final MemoDialog fragment;

    public MemoDialogClickListener(MemoDialog memoDialog, int i) {
        this.variant = i;
        this.fragment = memoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                MemoDialog memoDialog = this.fragment;
                int i = MemoDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoDialog, "this$0");
                memoDialog.dismiss();
                return;
            }
            default: {
                MemoDialog memoDialog = this.fragment;
                int i = MemoDialog.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoDialog, "this$0");
                Bundle bundle = new Bundle();
                DialogInputMemoBinding binding = memoDialog.binding;
                // Throws if binding is already null, meaning the dialog's view has been destroyed.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                bundle.putString("RESULT_KEY_MEMO_INPUT_TEXT", binding.edtMemo.getText().toString());
                // The result is set before dismiss: the key RESULT_KEY_MEMO_INPUT carries a bundle
                // holding the text under RESULT_KEY_MEMO_INPUT_TEXT.
                AppUtils.setFragmentResult(memoDialog, "RESULT_KEY_MEMO_INPUT", bundle);
                memoDialog.dismiss();
                return;
            }
        }
    }
}
