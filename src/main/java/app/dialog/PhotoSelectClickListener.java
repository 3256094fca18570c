/*
 * Reports which option of the print-type dialog was tapped. Kinds 0 to 3 dismiss the dialog and
 * then post an empty Bundle as a fragment result under the take-photo, select-photo, select-PDF or
 * select-print key. Any other kind only dismisses. PrintTypeDialog wires kinds 0 to 4 to its five
 * rows.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final PrintTypeDialog owner;

    public PhotoSelectClickListener(PrintTypeDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {

            case 0:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Here dismissal comes before the result is posted, the reverse of
                // FamilyImageClickListener's order; the payload is empty, so the key alone carries
                // the choice.
                this.owner.dismiss();

                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_TAKE_PHOTO", new Bundle());
                return;

            case 1:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();

                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_SELECT_PHOTO", new Bundle());
                return;

            case 2:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_SELECT_PDF", new Bundle());
                return;

            case 3:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_SELECT_PRINT", new Bundle());
                return;

            default:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;

        }
    }

}
