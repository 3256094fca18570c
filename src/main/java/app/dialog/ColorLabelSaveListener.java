/*
 * Click handler that stores the entered name and school grade in a ColorLabel, passes the label to
 * the BirthdayDialog's onLabelSelected callback when one is set, and then dismisses the dialog.
 */
package app.dialog;

import kotlin.jvm.internal.Ref;

import android.app.Dialog;
import android.view.View;

import jp.co.draratia.prm.data.local.data.ColorLabel;

public final class ColorLabelSaveListener implements View.OnClickListener {
    public final ColorLabel colorLabel;
    public final Ref.ObjectRef name;
    public final Ref.ObjectRef grade;
    public final BirthdayDialog dialog;

    public ColorLabelSaveListener(final ColorLabel colorLabel, final Ref.ObjectRef name, final Ref.ObjectRef grade, final BirthdayDialog dialog) {
        this.colorLabel = colorLabel;
        this.name = name;
        this.grade = grade;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final ColorLabel colorLabel = this.colorLabel;
        final Ref.ObjectRef name = this.name;
        final Ref.ObjectRef grade = this.grade;
        final BirthdayDialog birthdayDialog = this.dialog;
        final int x = BirthdayDialog.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorLabel, "$colorLabel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "$nameThree");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grade, "$grade");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(birthdayDialog, "this$0");
        // Unlike ColorLabelChoiceListener, this writes the grade without checking ageIndex and
        // never touches the age field.
        colorLabel.setName((String) name.element);
        colorLabel.setGrade((String) grade.element);
        final kotlin.jvm.functions.Function1 onLabelSelected = birthdayDialog.onLabelSelected;
        if (onLabelSelected != null) {
            onLabelSelected.invoke(colorLabel);
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        final Dialog dialog = birthdayDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
