/*
 * Point whose normalize scales x and y to unit length; a zero vector gives NaN components.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.PointF;

class Vector2D extends PointF {

    public static final int ZERO = 0;

    public Vector2D() {

    }

    public final void normalize() {
        float mag = (float) Math.sqrt(x * x + y * y);
        x = x / mag;
        y = y / mag;
    }

}
