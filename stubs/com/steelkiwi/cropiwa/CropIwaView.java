// Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa, not served by the registry): shows the image
// fitted to the view under a square crop frame (CropIwa's default 1:1 frame, 0.8 of the image's shorter
// side, in the middle), and crop() saves the part of the image inside that frame. No gestures: the frame stays put.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends FrameLayout {
    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    private static final float CROP_SCALE = 0.8f;
    private final ImageView imageView;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap image;
    private CropSaveCompleteListener cropSaveCompleteListener;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("CropIwaView", "image not readable: " + uri, e);
            image = null;
        }
        imageView.setImageBitmap(image);
        invalidate();
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        cropSaveCompleteListener = listener;
    }

    /** Saves the image's part inside the frame where config says, then tells the listener. */
    public void crop(CropIwaSaveConfig config) {
        Rect region = cropRegion();
        if (region == null) return;
        Bitmap cropped = Bitmap.createBitmap(image, region.left, region.top, region.width(), region.height());
        try (OutputStream out = getContext().getContentResolver().openOutputStream(config.getDstUri())) {
            cropped.compress(config.getCompressFormat(), config.getQuality(), out);
        } catch (Exception e) {
            // CropIwa hands a failure to its error listener, which the app does not set.
            Log.e("CropIwaView", "crop not saved", e);
            return;
        }
        if (cropSaveCompleteListener != null) cropSaveCompleteListener.onCroppedRegionSaved(config.getDstUri());
    }

    /** The frame in the image's pixels, or null while there is no image. */
    private Rect cropRegion() {
        if (image == null) return null;
        int side = Math.round(Math.min(image.getWidth(), image.getHeight()) * CROP_SCALE);
        int left = (image.getWidth() - side) / 2, top = (image.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Rect region = cropRegion();
        if (region == null || getWidth() == 0 || getHeight() == 0) return;
        // The image as FIT_CENTER shows it, and the frame on it.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float dx = (getWidth() - image.getWidth() * scale) / 2, dy = (getHeight() - image.getHeight() * scale) / 2;
        RectF shown = new RectF(dx + region.left * scale, dy + region.top * scale, dx + region.right * scale, dy + region.bottom * scale);
        canvas.drawRect(0, 0, getWidth(), shown.top, shade);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shade);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shade);
        canvas.drawRect(shown, frame);
    }
}
