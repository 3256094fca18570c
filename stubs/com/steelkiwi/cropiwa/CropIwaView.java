// Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa, not served by the registry): shows the image and "crops" by saving it whole.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends FrameLayout {
    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public interface ErrorListener {
        void onError(Throwable e);
    }

    private final ImageView imageView;
    private Uri imageUri;
    private CropSaveCompleteListener cropSaveCompleteListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
        imageView.setImageURI(uri);
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        cropSaveCompleteListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void crop(CropIwaSaveConfig config) {
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri);
             OutputStream out = getContext().getContentResolver().openOutputStream(config.getDstUri())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            bitmap.compress(config.getCompressFormat(), config.getQuality(), out);
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError(e);
            return;
        }
        if (cropSaveCompleteListener != null) cropSaveCompleteListener.onCroppedRegionSaved(config.getDstUri());
    }
}
