/*
 * A two-button bar whose layout is R.layout.layout_bottom_button and whose cancel and decision
 * labels come from styled attributes. applyStyle stores the two strings and initViews reads them,
 * so the strings must be in place before initViews runs or both labels stay hidden. Both label
 * views route clicks through a DebouncedClickListener back to onClick, which hands the clicked
 * view to the ToolbarListener set with setActionistener. Views are looked up through
 * findCachedView, which memoizes findViewById results per id.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.calendar.ui.DebouncedClickListener;
import app.calendar.ui.InflatingLinearLayout;
import app.util.AppUtils;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import toolbar.ToolbarListener;

public final class CustomBottomButton extends InflatingLinearLayout implements DebouncedClickListener.OnDebouncedClickListener {

    public ToolbarListener actionListener;

    public String decisionText;
    public String cancelText;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public CustomBottomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    public final void setActionistener(ToolbarListener viewOnclick) {
        Intrinsics.checkNotNullParameter(viewOnclick, "viewOnclick");
        actionListener = viewOnclick;
    }

    /**
     * Returns the cached view for id when present, otherwise searches with findViewById; only
     * found views are stored, so an id missing from the hierarchy returns null and is searched
     * again on every call.
     */
    public final View findCachedView(int id) {
        // the base constructor may look views up before the field initializer has run
        if (viewCache == null) {
            viewCache = new LinkedHashMap();
        }
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_bottom_button;
    }

    @Override
    public final void initViews() {
        // Null or empty text hides the label with GONE instead of showing a blank button; both
        // labels still receive click listeners below.
        if (cancelText == null || cancelText.length() == 0) {
            findCachedView(R.id.tvCancel).setVisibility(View.GONE);
        } else {
            findCachedView(R.id.tvCancel).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.tvCancel)).setText(cancelText);
        }

        if (decisionText == null || decisionText.length() == 0) {
            findCachedView(R.id.tvDecision).setVisibility(View.GONE);
        } else {
            findCachedView(R.id.tvDecision).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.tvDecision)).setText(decisionText);
        }

        findCachedView(R.id.tvCancel).setOnClickListener(new DebouncedClickListener(this, 1000L));
        findCachedView(R.id.tvDecision).setOnClickListener(new DebouncedClickListener(this, 1000L));

    }

    @Override
    public int[] getStyleableId() {
        return AppUtils.buttonAttrs;
    }

    @Override
    public final void applyStyle(TypedArray typedArray) {
        // Attribute index 1 feeds the decision label and index 0 the cancel label; an absent
        // attribute yields null, which initViews treats as hidden.
        decisionText = typedArray.getString(1);
        cancelText = typedArray.getString(0);

    }

    @Override
    public final void onClick(View v) {
        // Nothing is forwarded until setActionistener has supplied a listener, and the listener
        // tells cancel from decision by the view passed in.
        if (v != null && actionListener != null) {
            actionListener.onToolbarClick(v);
        }
    }

}
