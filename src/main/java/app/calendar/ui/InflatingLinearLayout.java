/*
 * Base for linear layouts that inflate their own content: the constructor passes styled attributes
 * to applyStyle when the subclass supplies a non-empty id array, then inflates getLayoutId into
 * itself, then calls initViews. These overrides run inside the superclass constructor, before the
 * subclass's own field initializers.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class InflatingLinearLayout extends LinearLayout {

    public int[] getStyleableId() {
        return null;
    }

    public InflatingLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void applyStyle(TypedArray typedArray) {
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public InflatingLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        int[] styleableId;
        // Hand the subclass its styled attributes before its layout is inflated
        if (attributeSet != null && (styleableId = getStyleableId()) != null && (!(styleableId.length == 0))) {
            TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, styleableId, 0, 0);
            applyStyle(obtainStyledAttributes);
            // The array is recycled right after applyStyle, so applyStyle must copy out any values
            // it needs rather than keep the array.
            obtainStyledAttributes.recycle();
        }
        View.inflate(getContext(), getLayoutId(), this);
        initViews();
    }
}
