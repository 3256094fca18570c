/*
 * Offers two print-related actions plus cancel as a BaseDialogFragment. initView binds each
 * TextView to a MultiPrintClickListener carrying action code 0, 1 or 2, and the two callbacks
 * given at construction run from that listener. findCachedView memoizes view lookups by id until
 * onDestroyView clears the cache.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import jp.co.osakagas.prizero.R;

public final class MultiPrintSelectedDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public LinkedHashMap viewCache;
    public final Function0<Unit> onPrintCalendar;
    public final Function0<Unit> onSaveCameraRoll;

    /**
     * The framework recreates fragments through this constructor, and it passes no callbacks.
     * After recreation, all three buttons only dismiss.
     */
    public MultiPrintSelectedDialog() {
        this(null, null);
    }

    @Override // app.dialog.BaseDialogFragment
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // app.dialog.BaseDialogFragment
    public int getLayoutId() {
        return R.layout.dialog_multi_print_selected;
    }

    @Override // app.dialog.BaseDialogFragment
    public void initView() {
        ((TextView) findCachedView(R.id.tvSaveCameraRoll)).setOnClickListener(new MultiPrintClickListener(this, 0));
        ((TextView) findCachedView(R.id.tvPrintCalendar)).setOnClickListener(new MultiPrintClickListener(this, 1));
        ((TextView) findCachedView(R.id.tvCancelOtherMenu)).setOnClickListener(new MultiPrintClickListener(this, 2));
    }

    @Override // app.dialog.BaseDialogFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from a destroyed hierarchy from being handed out
        // after the view is recreated.
        clearFindViewByIdCache();
    }

    public MultiPrintSelectedDialog(Function0<Unit> onSaveCameraRoll, Function0<Unit> onPrintCalendar) {
        super(true, 12);
        this.viewCache = new LinkedHashMap();
        this.onSaveCameraRoll = onSaveCameraRoll;
        this.onPrintCalendar = onPrintCalendar;
    }

    /**
     * Looks up the cache first, then the fragment's root view. Only found views are cached, so a
     * miss is retried on the next call. It returns null when the id is absent or getView() is
     * null.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(id) : null;
            if (view != null) {
                linkedHashMap.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }
}
