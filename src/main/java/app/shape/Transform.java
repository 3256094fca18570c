/*
 * Serializable bitmap operation a shape supplies, returning the result.
 */
package app.shape;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface Transform extends Serializable {
    Bitmap transform(Bitmap bitmap);
}
