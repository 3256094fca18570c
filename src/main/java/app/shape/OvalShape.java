/*
 * Oval variant of Shape. It fills and outlines an ellipse inscribed in the given rect, clips the
 * thirds grid to that ellipse, and supplies a transform that clears the bitmap's pixels outside
 * the ellipse.
 */
package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.overlay.OverlayConfig;

public final class OvalShape extends Shape {
    /**
     * Reused by drawGrid on every call rather than allocated per draw; rewind empties it first.
     */
    public Path path = new Path();

    public OvalShape(OverlayConfig config) {
        super(config);
    }

    @Override
    public final void drawShape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawOval(rect, paint);
    }

    @Override
    public final void drawOutline(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawOval(rect, paint);

        if (config.showBounds) {
            // Also outline the bounding rectangle.
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public final void drawGrid(Canvas canvas, RectF rect, Paint paint) {
        path.rewind();
        path.addOval(rect, Path.Direction.CW);
        // The save lets restore drop the oval clip, so drawing after drawGrid is not clipped.
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        canvas.clipPath(path);
        super.drawGrid(canvas, rect, paint);
        canvas.restore();
    }

    @Override
    public final Transform createTransform() {
        return new OvalTransform();
    }

    public static final class OvalTransform implements Transform {
        @Override
        public final Bitmap transform(Bitmap image) {
            // Alpha must be enabled or the cleared corners would not become transparent; the
            // bitmap is changed in place and must be mutable for Canvas to draw on it.
            image.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            RectF rectF = new RectF(0, 0, image.getWidth(), image.getHeight());
            Path path = new Path();
            // The rect is added clockwise and the oval counterclockwise, so under the default
            // winding fill the oval is a hole and only the corners are filled, which the CLEAR
            // paint erases.
            path.addRect(rectF, Path.Direction.CW);
            path.addOval(rectF, Path.Direction.CCW);
            Canvas canvas = new Canvas(image);
            canvas.drawPath(path, paint);
            return image;
        }
    }
}
