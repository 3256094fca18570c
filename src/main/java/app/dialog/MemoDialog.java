/*
 * Lets the user edit a memo in a dialog whose view comes from DialogInputMemoBinding. onCreate
 * reads the starting text from the "param1" argument. onViewCreated puts that text into edtMemo
 * and wires the cancel and decision buttons to MemoDialogClickListener with codes 0 and 1.
 * onResume focuses the field and asks for the keyboard, and onDestroyView nulls binding, so
 * binding is usable only between onCreateView and onDestroyView.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.databinding.DialogInputMemoBinding;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

/**
 * メモ入力ダイアログ
 */
public final class MemoDialog extends SimpleDialogFragment {
    public LinkedHashMap viewCache;

    public DialogInputMemoBinding binding;
    public String memo;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key or null value falls back to empty; without arguments, memo keeps the
            // empty string set by the constructor.
            String memoArgument = arguments.getString("param1");
            if (memoArgument == null) {
                memoArgument = "";
            }

            memo = memoArgument;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogInputMemoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog refocuses the field and asks for the
        // keyboard again.
        binding.edtMemo.requestFocus();
        UiUtil.Companion companion = UiUtil.Companion;
        EditText edtMemo = binding.edtMemo;
        companion.requestKeyboard(edtMemo);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layoutBottomButton.tvCancel.setText(this.getString(R.string.cancel));
        binding.layoutBottomButton.tvCancel.setOnClickListener(new MemoDialogClickListener(this, 0));
        binding.layoutBottomButton.tvDecision.setOnClickListener(new MemoDialogClickListener(this, 1));
        binding.edtMemo.setText(memo);
    }

    @Override
    public final void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        clearFindViewByIdCache();
    }

    public MemoDialog() {
        super(false, 1, null);
        viewCache = new LinkedHashMap();
        memo = "";
    }
}
