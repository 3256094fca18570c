/*
 * Reports which option of the family-image dialog was tapped. Kinds 0, 1 and 2 post an empty
 * Bundle as a fragment result under the take-photo, camera-roll or delete key and then dismiss.
 * Any other kind dismisses without a result. FamilyImageUploadDialog wires kinds 0 to 3 to its
 * four rows.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyImageClickListener implements View.OnClickListener {
    public final int kind;
    public final FamilyImageUploadDialog owner;

    public FamilyImageClickListener(FamilyImageUploadDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {

            case 0:

                Intrinsics.checkNotNullParameter(owner, "this$0");

                // The result is posted before dismissing; the Bundle carries nothing, so the key
                // alone tells the caller which option was chosen.
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_FAMILY_TAKE_PHOTO",
                        new Bundle());
                owner.dismiss();
                return;

            case 1:

                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_FAMILY_CAMERA_ROLL",
                        new Bundle());
                owner.dismiss();
                return;

            case 2:

                Intrinsics.checkNotNullParameter(owner, "this$0");
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_FAMILY_DELETE",
                        new Bundle());
                owner.dismiss();
                return;

            default:

                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                return;

        }
    }


}
