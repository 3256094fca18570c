package app.overlay;

/**
 * Drawing settings of the crop overlay that the shapes in app.shape read: stroke, corner and grid
 * widths and colours, and whether the shape's bounds are drawn.
 */
public class OverlayConfig {
    public float strokeWidth;
    public int strokeColor;
    public float roundStrokeWidth;
    public int roundColor;
    public float gridStrokeWidth;
    public int gridColor;
    public boolean showBounds;
}
