/*
 * Binds the month and year picker layout: a LinearLayout root with two number pickers and accept
 * and cancel text buttons. inflate creates the tree and passes it to bind, which finds the four
 * children in the order accept, cancel, month, year and builds the holder only after all are
 * present. The first missing one in that order is named in a NullPointerException.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LayoutMonthYearPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAccept;

    @NonNull
    public final TextView btnCancel;

    /**
     * Month and year pickers are separate NumberPicker fields; bind only locates them and sets no
     * range or value.
     */
    @NonNull
    public final NumberPicker pickerMonth;

    @NonNull
    public final NumberPicker pickerYear;

    private LayoutMonthYearPickerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAccept, @NonNull TextView btnCancel,
            @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.pickerMonth = pickerMonth;
        this.pickerYear = pickerYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation. Attaching happens
     * afterwards and only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static LayoutMonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_month_year_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMonthYearPickerBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            // The buttons are typed as TextView, so a Button, which extends TextView, also
            // satisfies this cast.
            id = R.id.btnAccept;
            TextView btnAccept = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.pickerMonth;
            NumberPicker pickerMonth = (NumberPicker) AppUtils.findViewByIdRecursive(rootView, id);
            if (pickerMonth == null) {
                break missingId;
            }

            id = R.id.pickerYear;
            // Example: if pickerMonth is found but pickerYear is not, id is R.id.pickerYear when
            // the block is left, and that name ends the message.
            NumberPicker pickerYear = (NumberPicker) AppUtils.findViewByIdRecursive(rootView, id);
            if (pickerYear == null) {
                break missingId;
            }

            return new LayoutMonthYearPickerBinding((LinearLayout) rootView, btnAccept, btnCancel,
                    pickerMonth, pickerYear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
