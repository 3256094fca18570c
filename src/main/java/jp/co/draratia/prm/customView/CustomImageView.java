/*
 * An AppCompatImageView whose scaling is chosen by a string attribute and whose image matrix is
 * recomputed whenever the frame is set. The constructor reads attribute 0 of
 * AppUtils.scaleTypeAttrs, matches it against the ScaleOption ids, and maps the match to an
 * ImageView.ScaleType, with FIT_TOP and FIT_BOTTOM both becoming MATRIX. setFrame then scales any
 * drawable uniformly so it covers the padded content area; that matrix only affects drawing while
 * the scale type is MATRIX. setScaleType(ScaleOption) lets code switch the mode after
 * construction.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppUtils;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CustomImageView extends AppCompatImageView {


    /**
     * Each constant carries the attribute string that selects it, "0" through "9", which the
     * constructor compares with equals.
     */
    public enum ScaleOption {
        CENTER("0"), CENTER_CROP("1"), CENTER_INSIDE("2"), FIT_CENTER("3"), FIT_END("4"), FIT_START("5"),
        FIT_XY("6"), FIT_TOP("7"), FIT_BOTTOM("8"), MATRIX("9");

        private final String id;

        public static final ScaleOptionCompanion Companion = new ScaleOptionCompanion();

        ScaleOption(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        public static final class ScaleOptionCompanion {
        }
    }

    public enum FitAlignment {
        FIT_TOP, FIT_BOTTOM;
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        // Forwards -1 as defStyleAttr, which the three-argument constructor passes both to the
        // superclass and to obtainStyledAttributes.
        this(context, attrs, -1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Resources.Theme theme = context.getTheme();
        int[] imageViewAttrs = AppUtils.scaleTypeAttrs;
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, imageViewAttrs, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl…ageView, defStyleAttr, 0)");
        final String scaleType = typedArray.getString(0);
        ScaleOption.ScaleOptionCompanion scaleOptionCompanion = ScaleOption.Companion;

        Objects.requireNonNull(scaleOptionCompanion);

        // Linear search by id; for example an attribute value "6" stops at FIT_XY.
        ScaleOption[] options = ScaleOption.values();
        ScaleOption sc = null;
        for (int i = 0, sizeOption = options.length; i < sizeOption; i++) {
            ScaleOption option = options[i];
            if (Intrinsics.areEqual(option.getId(), scaleType)) {
                sc = option;
                break;
            }
        }

        // A missing attribute or an unmatched string both fall back to FIT_BOTTOM, so the default
        // mode is MATRIX with the cover scaling from setFrame.
        ScaleOption scaleOption = sc == null ? ScaleOption.FIT_BOTTOM : sc;
        ScaleType scaleTypey ;
        switch (scaleOption) {
            case CENTER:
                scaleTypey = ScaleType.CENTER;
                break;
            case CENTER_CROP:
                scaleTypey = ScaleType.CENTER_CROP;
                break;
            case CENTER_INSIDE:
                scaleTypey = ScaleType.CENTER_INSIDE;
                break;
            case FIT_CENTER:
                scaleTypey = ScaleType.FIT_CENTER;
                break;
            case FIT_END:
                scaleTypey = ScaleType.FIT_END;
                break;
            case FIT_START:
                scaleTypey = ScaleType.FIT_START;
                break;
            case FIT_XY:
                scaleTypey = ScaleType.FIT_XY;
                break;
            case MATRIX:
                scaleTypey = ScaleType.MATRIX;
                break;
            case FIT_TOP: {
                scaleTypey = ScaleType.MATRIX;
                FitAlignment fitAlignment = FitAlignment.FIT_TOP;
                break;
            }
            case FIT_BOTTOM: {
                scaleTypey = ScaleType.MATRIX;
                FitAlignment fitAlignment = FitAlignment.FIT_BOTTOM;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        setScaleType(scaleTypey);
    }



    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        // Without a drawable the matrix is left as it is and only the frame is applied.
        Drawable drawable = getDrawable();

        if (drawable != null) {
            Matrix matrix = getImageMatrix();
            boolean matrixChange = false;
            // Sizes come from the last measure pass minus padding, not from the l, t, r, b being
            // set.
            float viewHeight = (float)(getMeasuredHeight() - (getPaddingBottom() + getPaddingTop()));
            float viewWidth = (float)(getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()));
            float scaleFactorY = viewHeight / (float)drawable.getIntrinsicHeight();
            float scaleFactorX = viewWidth / (float)drawable.getIntrinsicWidth();
            // Cross-multiplying compares aspect ratios without a division: when the drawable is
            // relatively wider than the view, height decides the scale, otherwise width does.
            // Example: a 400x200 drawable in a 100x100 area gives 40000 > 20000, so scale 0.5
            // yields 200x100, filling the height and overflowing the width; no translation is set,
            // so the overflow runs past the right or bottom edge.
            if ( ((float)drawable.getIntrinsicWidth() * viewHeight ) > ((float)drawable.getIntrinsicHeight() * viewWidth) ) {
                float widthScale1 = scaleFactorY;
                float widthScale2 = scaleFactorY;
                matrix.setScale(widthScale1, widthScale2);
                matrixChange = true;
            } else {
                float widthScale3 = scaleFactorX;
                float widthScale4 = scaleFactorX;
                matrix.setScale(widthScale3, widthScale4);
                matrixChange = true;
            }

            if (matrixChange) {
                setImageMatrix(matrix);
            }
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * Only FIT_TOP (as MATRIX) and CENTER change the scale type here; any other option leaves the
     * current type untouched.
     */
    public final void setScaleType(ScaleOption scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");

        if (scaleType == ScaleOption.FIT_TOP) {
            FitAlignment fitAlignment = FitAlignment.FIT_TOP;
            super.setScaleType(ScaleType.MATRIX);
        }
        if (scaleType == ScaleOption.CENTER) {
            super.setScaleType(ScaleType.CENTER);
        }
    }
}
