/*
 * Handles clicks for two InputTitleDialog buttons, with kind choosing the action. Kind 0 expands
 * the title suggestions, and any other kind hides the keyboard and closes the dialog.
 */
package app.dialog;

import android.view.View;

import jp.co.draratia.prm.databinding.FragmentInputTitleBinding;
import jp.co.draratia.prm.util.UiUtil;

import kotlin.jvm.internal.Intrinsics;

public final class InputTitleClickListener implements View.OnClickListener {
    public final int kind;

    public final InputTitleDialog dialog;

    public InputTitleClickListener(InputTitleDialog inputTitleDialog, int i) {
        this.kind = i;
        this.dialog = inputTitleDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                InputTitleDialog inputTitleDialog = this.dialog;
                int i = InputTitleDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inputTitleDialog, "this$0");
                FragmentInputTitleBinding binding = inputTitleDialog.binding;
                Intrinsics.checkNotNull(binding);
                // 8 is View.GONE, so the expand button disappears once it has been used.
                binding.imgExpandLayout.setVisibility(8);
                // The default titles are shown only when no filter is applied and no text has been
                // entered. If either is true the filtered list is used; for example, filterApplied
                // false with textEntered true picks filteredTitles.
                inputTitleDialog.showTitleSuggestions(!inputTitleDialog.filterApplied && !inputTitleDialog.textEntered
                        ? inputTitleDialog.defaultTitles
                        : inputTitleDialog.filteredTitles);
                return;
            }
            default: {
                InputTitleDialog inputTitleDialog2 = this.dialog;
                int i2 = InputTitleDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inputTitleDialog2, "this$0");
                UiUtil.Companion companion = UiUtil.Companion;
                FragmentInputTitleBinding binding2 = inputTitleDialog2.binding;
                Intrinsics.checkNotNull(binding2);
                // The keyboard is hidden first, while the input field is still attached.
                companion.hideKeyboard(binding2.edtInputName);
                inputTitleDialog2.dismiss();
                return;
            }
        }
    }
}
