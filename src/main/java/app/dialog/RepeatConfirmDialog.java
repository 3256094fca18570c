/*
 * Fragment that shows three change targets, namely this, after and all, with cancel and decision
 * buttons. onViewCreated wires both buttons to RepeatConfirmButtonListener and attaches a kind-0
 * RadioCheckedListener that redraws the button icons. It attaches that listener before checking
 * the first option, so the first option starts out checked. The static isDeleteMode flag switches
 * the decision text to delete and reveals a description line.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.draratia.prm.util.ViewExtKt;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class RepeatConfirmDialog extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * This flag is static, so one value applies to every instance. It is read only when a view is
     * created, so changing it later does not alter a dialog that is already showing.
     */
    public static boolean isDeleteMode;
    /**
     * Maps each radio button id to the code reported on decision: this is 1, after is 2 and all is
     * 3.
     */
    public final Map<Integer, Integer> radioIdMap;
    public final RadioCheckedListener radioListener;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public static final class Companion {
    }

    public RepeatConfirmDialog() {
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>(Integer.valueOf(R.id.rbRepeatChangeThis), 1);
        pairArr[1] = new Pair<>(Integer.valueOf(R.id.rbRepeatChangeAfter), 2);
        pairArr[2] = new Pair<>(Integer.valueOf(R.id.rbRepeatChangeAll), 3);
        this.radioIdMap = kotlin.collections.MapsKt.mapOf(pairArr);
        // One listener is created per instance and is reused each time the view is rebuilt.
        this.radioListener = new RadioCheckedListener(this, 0);
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    // Looks up a view of this dialog by id and caches it
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        // On a miss the id is searched in the root view. If there is no root or no match, null is
        // returned and nothing is cached, so a later call retries.
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_repeat_confirm, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views of a torn-down layout from being reused after recreation.
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) findViewCached(R.id.tvCancel)).setText(getString(R.string.cancel));
        ((TextView) findViewCached(R.id.tvCancel)).setOnClickListener(new RepeatConfirmButtonListener(this, 0));
        // In normal mode the decision button keeps the text from the layout and the description
        // stays in its layout state.
        if (isDeleteMode) {
            ((TextView) findViewCached(R.id.tvDecision)).setText(getString(R.string.delete));
            TextView textView = (TextView) findViewCached(R.id.tvRepeatDescription);
            Intrinsics.checkNotNullExpressionValue(textView, "tvRepeatDescription");
            ViewExtKt.beVisible(textView);
        }
        ((TextView) findViewCached(R.id.tvDecision)).setOnClickListener(new RepeatConfirmButtonListener(this, 1));
        ((RadioGroup) findViewCached(R.id.rgRepeatChangeTarget)).setOnCheckedChangeListener(this.radioListener);
        ((RadioGroup) findViewCached(R.id.rgRepeatChangeTarget)).check(R.id.rbRepeatChangeThis);
    }
}
