/*
 * Fragment for choosing a repeat frequency and an end date. Its rule, base date, chosen end date
 * and listener are static, so every instance reads and writes the same values. onViewCreated
 * attaches a kind-1 RadioCheckedListener and then checks the button matching the rule's frequency
 * string. When that changes the checked button, the listener fills in a default end date from
 * baseDate. A positive until timestamp on the rule then replaces that default. Date picks arrive
 * through onDateSelected, and the cancel, decision and end-date views forward clicks to
 * RepeatRuleDialogClickListener with kinds 0, 1 and 2.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import app.support.RepeatRuleListener;
import pickers.DateTimeOwner;

public final class RepeatRuleDialog extends BaseFragment implements DateTimeOwner {
    public static RepeatRuleListener listener;
    /**
     * Null means there is no end date. This field is written by RadioCheckedListener,
     * onDateSelected and onViewCreated, and the last write wins.
     */
    public static LocalDateTime selectedEndDate;
    public static final Companion Companion = new Companion();
    /**
     * The rule being edited; onViewCreated reads its freq and until fields.
     */
    public static RepeatRule repeatRule = new RepeatRule(null, null, null, null, null, null, null, null, 255, null);
    /**
     * Set once when the class loads, so default end dates count from that moment and not from when
     * a dialog opens, unless other code reassigns this field.
     */
    public static LocalDateTime baseDate;
    public final Map<Integer, Constants.RepeatFrequencyValue> frequencyMap;
    public final RadioCheckedListener radioListener;
    public LinkedHashMap viewCache = new LinkedHashMap();

    static {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        baseDate = now;
    }

    public static final class Companion {
    }

    public RepeatRuleDialog() {
        Pair[] pairArr = new Pair[5];
        Constants.RepeatFrequency.Companion companion = Constants.RepeatFrequency.Companion;
        // None is mapped as well, but RadioCheckedListener handles None before it looks anything
        // up.
        pairArr[0] = new Pair<>(Integer.valueOf(R.id.rbFrequencyNone), companion.getNONE());
        pairArr[1] = new Pair<>(Integer.valueOf(R.id.rbFrequencyDaily), companion.getDAILY());
        pairArr[2] = new Pair<>(Integer.valueOf(R.id.rbFrequencyWeekly), companion.getWEEKLY());
        pairArr[3] = new Pair<>(Integer.valueOf(R.id.rbFrequencyMonthly), companion.getMONTHLY());
        pairArr[4] = new Pair<>(Integer.valueOf(R.id.rbFrequencyYearly), companion.getYEARLY());
        this.frequencyMap = kotlin.collections.MapsKt.mapOf(pairArr);
        // Kind 1 makes the shared listener take the repeat-rule branch.
        this.radioListener = new RadioCheckedListener(this, 1);
    }

    @Override // pickers.DateTimeOwner
    public final void onDateSelected(LocalDateTime localDateTime, String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        ((TextView) findViewCached(R.id.tvRepeatEnddate)).setText(DateTimeUtilKt.formatDatetime(localDateTime, "yyyy年MM月dd日"));
        // A picked date replaces any default end date that the frequency listener set.
        selectedEndDate = localDateTime;
    }

    // Looks up a view of this dialog by id and caches it
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        // On a miss the id is searched in the root view. If there is no root or no match, null is
        // returned and nothing is cached.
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

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_repeat_rule, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed layout.
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) findViewCached(R.id.tvCancel)).setText(getString(R.string.cancel));
        ((TextView) findViewCached(R.id.tvCancel)).setOnClickListener(new RepeatRuleDialogClickListener(this, 0));
        ((TextView) findViewCached(R.id.tvDecision)).setOnClickListener(new RepeatRuleDialogClickListener(this, 1));
        ((RadioGroup) findViewCached(R.id.rgFrequency)).setOnCheckedChangeListener(this.radioListener);
        // The rule's freq is compared with each frequency's FREQUENCY string in turn. A null or
        // unmatched value falls through to the None button.
        String freq = repeatRule.getFreq();
        Constants.RepeatFrequency.Companion companion = Constants.RepeatFrequency.Companion;
        ((RadioGroup) findViewCached(R.id.rgFrequency)).check(Intrinsics.areEqual(freq, companion.getDAILY().getFREQUENCY()) ? R.id.rbFrequencyDaily : Intrinsics.areEqual(freq, companion.getWEEKLY().getFREQUENCY()) ? R.id.rbFrequencyWeekly : Intrinsics.areEqual(freq, companion.getMONTHLY().getFREQUENCY()) ? R.id.rbFrequencyMonthly : Intrinsics.areEqual(freq, companion.getYEARLY().getFREQUENCY()) ? R.id.rbFrequencyYearly : R.id.rbFrequencyNone);
        Number until = repeatRule.getUntil();
        // A missing until, or one that is zero or negative, leaves whatever end date the check
        // above produced.
        if (until != null) {
            long longValue = until.longValue();
            if (longValue > 0) {
                // The stored timestamp is converted to a date and then overwrites the default end
                // date that the frequency listener set.
                selectedEndDate = DateTimeUtilKt.getDateTimeFromTS(longValue);
                TextView textView = (TextView) findViewCached(R.id.tvRepeatEnddate);
                LocalDateTime localDateTime = selectedEndDate;
                Intrinsics.checkNotNull(localDateTime);
                textView.setText(DateTimeUtilKt.formatDatetime(localDateTime, "yyyy年MM月dd日"));
            }
        }
        ((TextView) findViewCached(R.id.tvRepeatEnddate)).setOnClickListener(new RepeatRuleDialogClickListener(this, 2));
    }
}
