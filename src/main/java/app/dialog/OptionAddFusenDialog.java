/*
 * Dialog fragment offering three text options: add new, choose existing and cancel. Each option is
 * wired to a DialogButtonClickListener2 with its own kind number: 0, 1 and 2. Views are found
 * through a per-instance id cache that findViewCached fills lazily and onDestroyView empties, so
 * views from a destroyed layout are not returned after the layout is recreated.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import jp.co.osakagas.prizero.R;
import kotlin.Unit;

public final class OptionAddFusenDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Both callbacks are null when the dialog is built through the no-argument constructor.
     */
    public final Function0<Unit> onAddNew;
    public final Function0<Unit> onChooseExisting;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public OptionAddFusenDialog() {
        // Fragments need a public no-argument constructor so the framework can recreate them. That
        // path leaves both callbacks null.
        this(null, null);
    }

    public OptionAddFusenDialog(Function0<Unit> function0, Function0<Unit> function02) {
        super(true, 12);
        this.onAddNew = function0;
        this.onChooseExisting = function02;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_dialog_option_add_fusen;
    }

    @Override
    public final void initView() {
        ((TextView) findViewCached(R.id.tvAddNewFusen)).setOnClickListener(new DialogButtonClickListener2(this, 0));
        ((TextView) findViewCached(R.id.tvChooseFusen)).setOnClickListener(new DialogButtonClickListener2(this, 1));
        ((TextView) findViewCached(R.id.tvCancel)).setOnClickListener(new DialogButtonClickListener2(this, 2));
    }

    // Looks up a view of this dialog by id and caches it
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        // On a cache miss the id is searched in the root view. If there is no root yet, or the id
        // is absent, null is returned and nothing is cached, so a later call tries again.
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so stale views are not handed out.
        clearFindViewByIdCache();
    }
}
