/*
 * Rectangle variant of Shape: fills and outlines the rect itself, uses the base thirds grid
 * without clipping, and its transform leaves the bitmap unchanged.
 */
package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.overlay.OverlayConfig;

public final class RectShape extends Shape {
    public RectShape(OverlayConfig config) {
        super(config);
    }

    @Override
    public final void drawShape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public final void drawOutline(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public final Transform createTransform() {
        return new RectTransform();
    }

    public static final class RectTransform implements Transform {
        @Override
        public final Bitmap transform(Bitmap image) {
            // The whole bitmap already lies inside the rectangle, so nothing is cleared and the
            // same instance is returned.
            return image;
        }
    }
}
