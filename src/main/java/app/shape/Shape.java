/*
 * Base for overlay shapes. It holds paints built from an OverlayConfig, refreshes their colors and
 * widths whenever the config reports a change, and leaves the shape, outline and bitmap transform
 * to subclasses.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.overlay.ConfigListener;
import app.overlay.OverlayConfig;

public abstract class Shape implements ConfigListener {
    public OverlayConfig config;
    public Paint roundPaint;
    public Paint strokePaint;
    public Paint maskPaint;
    public Paint gridPaint;

    public Shape(OverlayConfig config) {
        this.config = config;
        // CLEAR makes this paint erase pixels; updatePaints never changes it.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        // Copied before updatePaints runs, so it keeps the stroke style and square cap but later
        // gets its own color and width.
        gridPaint = new Paint(strokePaint);

        roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeCap(Paint.Cap.ROUND);

        // Runs last because every paint must exist before config values are applied.
        updatePaints();
    }

    @Override
    public final void onConfigChanged() {
        updatePaints();
    }

    public final void updatePaints() {
        roundPaint.setStrokeWidth(config.roundStrokeWidth);
        roundPaint.setColor(config.roundColor);

        strokePaint.setColor(config.strokeColor);
        strokePaint.setStrokeWidth(config.strokeWidth);

        gridPaint.setColor(config.gridColor);
        gridPaint.setStrokeWidth(config.gridStrokeWidth);
    }

    public abstract void drawShape(Canvas canvas, RectF rect, Paint paint);

    public abstract void drawOutline(Canvas canvas, RectF rect, Paint paint);

    /** Draws two vertical and two horizontal lines splitting the rect into thirds. */
    public void drawGrid(Canvas canvas, RectF rect, Paint paint) {
        // 0.333 falls just short of a third: for a 300-wide rect the lines land at 99.9 and 199.8,
        // not 100 and 200.
        float cellWidth = rect.width() * 0.333f;
        float cellHeight = rect.height() * 0.333f;
        float left = rect.left;
        float top = rect.top;

        for (int i = 0; i < 2; i++) {
            left += cellWidth;
            top += cellHeight;

            canvas.drawLine(left, rect.top, left, rect.bottom, paint);
            canvas.drawLine(rect.left, top, rect.right, top, paint);
        }
    }

    public abstract Transform createTransform();
}
