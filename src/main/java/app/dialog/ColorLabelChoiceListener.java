/*
 * Click handler that copies the entered name, and either the age or the school grade, into a
 * ColorLabel. It then hands the label to the BirthdayDialog's onLabelSelected callback and
 * dismisses that dialog. The Ref.ObjectRef holders are mutable boxes, so their values are read at
 * click time rather than when the listener is built. The two variant branches run the same steps
 * and differ only in the names used in their null checks.
 */
package app.dialog;

import kotlin.jvm.internal.Ref;

import android.app.Dialog;
import android.view.View;

import jp.co.draratia.prm.data.local.data.ColorLabel;

public final class ColorLabelChoiceListener implements View.OnClickListener {
    public final int variant;
    public final BirthdayDialog dialog;
    public final ColorLabel colorLabel;
    /**
     * Boxed values; each element is cast to String on click.
     */
    public final Ref.ObjectRef name;
    public final Ref.ObjectRef age;
    public final Ref.ObjectRef grade;

    public ColorLabelChoiceListener(BirthdayDialog birthdayDialog, ColorLabel colorLabel, Ref.ObjectRef name, Ref.ObjectRef age, Ref.ObjectRef grade, int variant) {
        this.variant = variant;
        this.dialog = birthdayDialog;
        this.colorLabel = colorLabel;
        this.name = name;
        this.age = age;
        this.grade = grade;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 uses the first name and age pair, and any other value uses the second pair,
        // with identical logic.
        switch (variant) {
            case 0: {
                BirthdayDialog dialog = this.dialog;
                ColorLabel colorLabel = this.colorLabel;
                Ref.ObjectRef nameI = this.name;
                Ref.ObjectRef ageI = this.age;
                Ref.ObjectRef gradeI = this.grade;
                int x = BirthdayDialog.DEFAULT_INDEX;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorLabel, "$colorLabel");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameI, "$nameOne");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ageI, "$ageOne");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gradeI, "$grade");
                // ageIndex decides which field is written. For example, ageIndex 7 calls setGrade
                // with the grade box and leaves the label's age as it was.
                int childAge = dialog.ageIndex;
                colorLabel.setName((String) nameI.element);
                // Up to age 6 the age is stored, above it the school grade.
                if (childAge <= 6) {
                    colorLabel.setAge((String) ageI.element);
                } else {
                    colorLabel.setGrade((String) gradeI.element);
                }

                // A null callback is skipped, and the dialog is dismissed either way.
                kotlin.jvm.functions.Function1 onLabelSelected = dialog.onLabelSelected;
                if (onLabelSelected != null) {
                    onLabelSelected.invoke(colorLabel);
                }
                // getDialog can return null once the fragment's dialog is gone, and then nothing
                // is dismissed.
                Dialog dialog2 = dialog.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            }
            // Mirrors case 0, so a change to one branch needs the same change in the other.
            default: {
                BirthdayDialog dialog = this.dialog;
                ColorLabel colorLabel = this.colorLabel;
                Ref.ObjectRef nameI = this.name;
                Ref.ObjectRef ageI = this.age;
                Ref.ObjectRef gradeI = this.grade;
                int x = BirthdayDialog.DEFAULT_INDEX;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorLabel, "$colorLabel");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameI, "$nameTwo");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ageI, "$ageTwo");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gradeI, "$grade");
                int childAge = dialog.ageIndex;
                colorLabel.setName((String) nameI.element);
                // Up to age 6 the age is stored, above it the school grade.
                if (childAge <= 6) {
                    colorLabel.setAge((String) ageI.element);
                } else {
                    colorLabel.setGrade((String) gradeI.element);
                }

                kotlin.jvm.functions.Function1 onLabelSelected = dialog.onLabelSelected;
                if (onLabelSelected != null) {
                    onLabelSelected.invoke(colorLabel);
                }
                Dialog dialog2 = dialog.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            }
        }
    }
}
