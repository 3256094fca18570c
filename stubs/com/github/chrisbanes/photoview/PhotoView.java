// Stands in for PhotoView (com.github.chrisbanes:PhotoView, not served): a plain image view; zoom is not simulated.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    /**
     * This stub only stores the value and does not check it; PhotoView throws unless it stays
     * below the medium zoom.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }
}
