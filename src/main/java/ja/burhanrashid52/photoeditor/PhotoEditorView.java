/*
 * Stacks three children in a RelativeLayout. The source image view has id 1, is centred and
 * matches the parent's width, and starts with the drawable at index 0 of the styled attributes, if
 * any. filterView and brushDrawingView start hidden and are pinned to the top and bottom of view
 * 1, so they cover exactly its height. Children added later draw over earlier ones, so filterView
 * sits above the image and brushDrawingView above both. Both setFilterEffect overloads show
 * filterView and pass it source.c() before applying the effect.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {

    public a_2 source;
    public bb.d filterView;
    public bb.a_2 brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Setup the image source
        source = new a_2(getContext());
        source.setId(1);
        source.setAdjustViewBounds(true);
        LayoutParams imgSrcParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value addRule takes for rules that need no anchor, such
        // as CENTER_IN_PARENT.
        imgSrcParams.addRule(CENTER_IN_PARENT, -1);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, s0.c_2.d_3);
            Drawable imgSrcDrawable = a.getDrawable(0);
            if (imgSrcDrawable != null) {
                source.setImageDrawable(imgSrcDrawable);
            }
        }

        //Setup the drawing view, on top of image source
        brushDrawingView = new bb.a_2(getContext());
        brushDrawingView.setVisibility(View.GONE);
        brushDrawingView.setId(2);
        LayoutParams brushDrawViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brushDrawViewParams.addRule(CENTER_IN_PARENT, -1);
        // Anchor 1 refers to the id set on source above, so these rules break if that id changes.
        brushDrawViewParams.addRule(ALIGN_TOP, 1);
        brushDrawViewParams.addRule(ALIGN_BOTTOM, 1);

        //Setup the filter view, above the image source and below the drawing view
        filterView = new bb.d(getContext());
        filterView.setId(3);
        filterView.setVisibility(View.GONE);
        LayoutParams noOpFilterViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noOpFilterViewParams.addRule(CENTER_IN_PARENT, -1);
        noOpFilterViewParams.addRule(ALIGN_TOP, 1);
        noOpFilterViewParams.addRule(ALIGN_BOTTOM, 1);


        a_2 src = source;
        src.a = new e_2(this);

        // The order of these addView calls fixes which child draws on top.
        addView(src, imgSrcParams);
        addView(filterView, noOpFilterViewParams);
        addView(brushDrawingView, brushDrawViewParams);
    }

    public void setFilterEffect(bb.c_2 filterType) {
        filterView.setVisibility(View.VISIBLE);
        filterView.b(source.c());
        filterView.a(filterType);
        filterView.requestRender();
    }

    public void setFilterEffect(bb.l_2 customEffect) {
        filterView.setVisibility(View.VISIBLE);
        filterView.b(source.c());
        filterView.a(customEffect);
    }

    public bb.a_2 getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return source;
    }


}
