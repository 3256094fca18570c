/*
 * Shows a month-and-year picker as an AlertDialog whose content comes from onCreateDialog.
 * onCreateView returns null, so it adds nothing to that content. The caller must set dateText
 * before the dialog is created. It is parsed to place the initial month and year, and the two
 * NumberPickers are kept in fields so that MonthYearPickerClickListener can read their values on
 * accept.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import datepicker.OnDateSelectedListener;
import kotlin.jvm.internal.Intrinsics;
import jp.co.osakagas.prizero.R;

public final class MonthYearPickerDialog extends DialogFragment {
    public static final int RESULT_CODE = 0;
    public LinkedHashMap viewCache = new LinkedHashMap();
    public OnDateSelectedListener listener;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;

    /**
     * Must match the parse pattern in onCreateDialog. The default "" fails to parse, and the
     * resulting ParseException escapes onCreateDialog.
     */
    public String dateText = "";

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
            View inflate = layoutInflater.inflate(R.layout.layout_month_year_picker, (ViewGroup) null);
            NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.pickerMonth);
            NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(R.id.pickerYear);
            View findViewById = inflate.findViewById(R.id.btnCancel);
            TextView textView = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.btnAccept);
            TextView textView2 = (TextView) findViewById2;
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            // The pattern is a four-digit year and an unpadded month number, each followed by a
            // literal character, and parse needs the text to match it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
            instance.setTime(simpleDateFormat.parse(this.dateText));
            Intrinsics.checkNotNull(numberPicker);
            // Picker values 0 to 11 use Calendar's zero-based month, and the displayed labels
            // shift them to 1 to 12. Index 0 shows "1" followed by the month string.
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(11);
            numberPicker.setValue(instance.get(2));
            numberPicker.setDisplayedValues(new String[]{
                    new StringBuilder().append('1').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('2').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('3').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('4').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('5').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('6').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('7').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('8').append(getString(R.string.month)).toString(),
                    new StringBuilder().append('9').append(getString(R.string.month)).toString(),
                    new StringBuilder().append("10").append(getString(R.string.month)).toString(),
                    new StringBuilder().append("11").append(getString(R.string.month)).toString(),
                    new StringBuilder().append("12").append(getString(R.string.month)).toString()});
            Intrinsics.checkNotNull(numberPicker2);
            int year = instance.get(1);
            // The year picker offers 1965 to 2099 and starts at the parsed year.
            numberPicker2.setMinValue(1965);
            numberPicker2.setMaxValue(2099);
            numberPicker2.setValue(year);
            // Code 0 is cancel and code 1 is accept; MonthYearPickerClickListener switches on
            // these codes.
            textView.setOnClickListener(new MonthYearPickerClickListener(this, 0));
            textView2.setOnClickListener(new MonthYearPickerClickListener(this, 1));
            // Stored only after both pickers are fully set up; the accept handler falls back to
            // the current year or month while a field is null.
            this.monthPicker = numberPicker;
            this.yearPicker = numberPicker2;
            builder.setView(inflate);
            AlertDialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
            return create;
        } catch (Throwable throwable) {
            // Every Throwable, checked or not, is rethrown as the same object. The throw keyword
            // only lets the method end in a throw statement, since rethrow never returns.
            throw rethrow(throwable);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    // Rethrows the date parser's checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Under type erasure the cast checks nothing, so the original object is thrown as is.
        throw (T) thrown;
    }
}
