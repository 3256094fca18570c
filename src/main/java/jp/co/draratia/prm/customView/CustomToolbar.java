/*
 * A toolbar whose layout is R.layout.custom_toolbar, with back, close, a centered title, a right
 * image action with an optional caption, and right-hand text. applyStyle copies six styled
 * attributes into public fields; initViews then turns those fields into visibility and content, so
 * it must run after applyStyle. The setters change single parts later, each skipping view work
 * when CommonUtilKt.isJUnitTest() is true. Clicks on back, close, the image action and the right
 * text all pass through a DebouncedClickListener into onClick, which hands the view to the
 * ToolbarListener from setToolBarListener. View lookups go through findCachedView, which memoizes
 * findViewById results.
 */
package jp.co.draratia.prm.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.ui.DebouncedClickListener;
import app.calendar.ui.InflatingLinearLayout;
import app.util.AppUtils;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import toolbar.ToolbarListener;

/**
 * Custom Tool Bar
 */

public final class CustomToolbar extends InflatingLinearLayout implements DebouncedClickListener.OnDebouncedClickListener {

    public ToolbarListener toolBarListener;
    public boolean showBack;
    public boolean showClose;
    public String title;
    public int rightImageResId;
    public String rightActionText;
    public String rightText;
    public LinkedHashMap viewCache = new LinkedHashMap();


    public final void setToolBarListener (ToolbarListener viewOnclick)  {
        Intrinsics.checkNotNullParameter(viewOnclick, "viewOnclick");
        toolBarListener = viewOnclick;
    }


    /**
     * Replaces the close button's image; does not change its visibility, which initViews sets from
     * showClose.
     */
    public final void setCloseImageResource(Drawable drawable) {
        if (!CommonUtilKt.isJUnitTest()) {
            ((ImageView)findCachedView(R.id.iv_btn_close)).setImageDrawable(drawable);
        }
    }

    /**
     * Reveals the title block even if initViews hid it for an empty title, then sets the center
     * text and colors it with the green_primary_Light resource.
     */
    public final void setTitleBlack(String title)  {
        Intrinsics.checkNotNullParameter(title, "title");
        if (!CommonUtilKt.isJUnitTest()) {
            LinearLayout titleLayout = (LinearLayout)this.findCachedView(R.id.lbl_title);
            Intrinsics.checkNotNullExpressionValue(titleLayout, "lbl_title");
            titleLayout.setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.txt_content_center)).setTextColor(this.getResources().getColor(R.color.green_primary_Light, null));
            ((TextView) findCachedView(R.id.txt_content_center)).setText(title);
        }
    }

    public final void setRightImage(Drawable drawable) {
        if (!CommonUtilKt.isJUnitTest()) {
            // A non-null drawable shows both the container and the image; null hides only the
            // image and leaves ll_image_action as it was.
            if (drawable != null) {
                ((LinearLayout)findCachedView(R.id.ll_image_action)).setVisibility(View.VISIBLE);
                ((ImageView)findCachedView(R.id.img_action_right)).setVisibility(View.VISIBLE);
                ((ImageView)findCachedView(R.id.img_action_right)).setImageDrawable(drawable);
            } else {
                ((ImageView)findCachedView(R.id.img_action_right)).setVisibility(View.GONE);
            }
        }
    }

    public final void setContextRight(String str)  {
        Intrinsics.checkNotNullParameter(str, "title");
        if (!CommonUtilKt.isJUnitTest()) {
            // Stored in rightText so a later initViews would show it; visibility is not touched
            // here, so if initViews already hid the label for empty text, the new text stays
            // hidden until initViews runs again.
            this.rightText = str;
            ((TextView)findCachedView(R.id.txt_content_right)).setText(rightText);
        }
    }

    /**
     * Hides the right text and the image action container; setRightImage with a non-null drawable
     * shows the container again, while setContextRight does not reshow the text.
     */
    public final void hideRightViews() {
        ((TextView)findCachedView(R.id.txt_content_right)) .setVisibility(View.GONE);
        ((LinearLayout)findCachedView(R.id.ll_image_action)).setVisibility(View.GONE);
    }

    /**
     * Same memoizing lookup as in the bottom button: misses are not cached, so an absent id
     * returns null and is searched again each call.
     */
    public final View findCachedView(int id) {
        // the base constructor may look views up before the field initializer has run
        if (viewCache == null) {
            viewCache = new LinkedHashMap();
        }
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public CustomToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_toolbar;
    }

    /**
     * Back and close use raw 0 and 8, the values of View.VISIBLE and View.GONE; a title that is
     * null or empty hides the whole title block.
     */
    @Override
    @SuppressLint("ResourceType")
    public final void initViews() {
        ((LinearLayout)findCachedView(R.id.btn_back)).setVisibility(this.showBack ? 0 : 8);
        ((LinearLayout)findCachedView(R.id.btn_close)).setVisibility(this.showClose ? 0 : 8);
        if (this.title == null || this.title.length() == 0) {
            ((LinearLayout)findCachedView(R.id.lbl_title)).setVisibility(View.GONE);
        } else {
            LinearLayout titleLayout = (LinearLayout)findCachedView(R.id.lbl_title);
            Intrinsics.checkNotNullExpressionValue(titleLayout, "lbl_title");
            titleLayout.setVisibility(View.VISIBLE);
            ((TextView)findCachedView(R.id.txt_content_center)).setText(this.title);
        }

        // A resource id of 0, the applyStyle default, means no image was given, and the image
        // action block and caption keep their layout visibility.
        if (this.rightImageResId != 0) {
            LinearLayout imageActionLayout = (LinearLayout)findCachedView(R.id.ll_image_action);
            Intrinsics.checkNotNullExpressionValue(imageActionLayout, "ll_image_action");
            imageActionLayout.setVisibility(View.VISIBLE);
            ((ImageView)findCachedView(R.id.img_action_right)).setImageResource(rightImageResId);
            View viewTxtRight = findCachedView(R.id.txt_action_right);
            Intrinsics.checkNotNullExpressionValue(viewTxtRight, "txt_action_right");
            String str = this.rightActionText;
            boolean actionTextBlank;
            if (str != null && !StringsKt.isBlank(str)) {
                actionTextBlank = false;
            } else {
                actionTextBlank = true;
            }
            // XOR with true negates, so the caption shows only for non-blank text; for example "
            // " counts as blank and is hidden.
            viewTxtRight.setVisibility(actionTextBlank ^ true ? View.VISIBLE : View.GONE);
            TextView textViewRightAction = (TextView)findCachedView(R.id.txt_action_right);
            String rightActionText = this.rightActionText;
            // Null becomes an empty string so setText always receives text.
            if (rightActionText == null) {
                rightActionText = "";
            }
            textViewRightAction.setText(rightActionText);
        }

        if (this.rightText == null || this.rightText.length() == 0) {
            TextView viewTxtContentRight = (TextView)findCachedView(R.id.txt_content_right);
            Intrinsics.checkNotNullExpressionValue(viewTxtContentRight, "txt_content_right");
            viewTxtContentRight.setVisibility(View.GONE);
        } else {
            TextView viewTxtContentRight = (TextView)findCachedView(R.id.txt_content_right);
            Intrinsics.checkNotNullExpressionValue(viewTxtContentRight, "txt_content_right");
            viewTxtContentRight.setVisibility(View.VISIBLE);
            ((TextView)findCachedView(R.id.txt_content_right)).setText(this.rightText);
        }

        // All four targets share one onClick path; the listener tells them apart by the view
        // passed in.
        findCachedView(R.id.ll_image_action).setOnClickListener(new DebouncedClickListener(this, 1000L));
        findCachedView(R.id.txt_content_right).setOnClickListener(new DebouncedClickListener(this, 1000L));
        findCachedView(R.id.btn_back).setOnClickListener(new DebouncedClickListener(this, 1000L));
        findCachedView(R.id.btn_close).setOnClickListener(new DebouncedClickListener(this, 1000L));

    }

    public final void setCenterText(String title) {
        setCenterText$default(this, title);
    }

    /**
     * showImageAction is fixed at false, so the branch hides ll_image_action and the next
     * statement hides it again; the net effect is new center text with the image action hidden.
     */
    public static void setCenterText$default(CustomToolbar customToolbar, String title) {
        Boolean showImageAction = false;
        ((TextView)customToolbar.findCachedView(R.id.txt_content_center)).setText(title);
        if (showImageAction != null) {
            LinearLayout imageActionLayout = (LinearLayout)customToolbar.findCachedView(R.id.ll_image_action);
            Intrinsics.checkNotNullExpressionValue(imageActionLayout, "ll_image_action");
            imageActionLayout.setVisibility((showImageAction.booleanValue()) ? View.VISIBLE : View.GONE);
        }
        ((LinearLayout)customToolbar.findCachedView(R.id.ll_image_action)).setVisibility(View.GONE);
    }

    @Override
    public int[] getStyleableId() {
        return AppUtils.contentAttrs;
    }

    @Override
    public final void applyStyle(TypedArray typedArray) {
        // Indices follow AppUtils.contentAttrs: 0 title, 1 right text, 2 right image, 3 back, 4
        // close, 5 image caption; absent booleans default to false and the image to 0.
        this.showBack = typedArray.getBoolean(3, false);
        this.showClose = typedArray.getBoolean(4, false);
        this.title = typedArray.getString(0);
        this.rightImageResId = typedArray.getResourceId(2, 0);
        this.rightActionText = typedArray.getString(5);
        this.rightText = typedArray.getString(1);
    }

    @Override
    public final void onClick(View v) {
        // Nothing is forwarded until setToolBarListener has run.
        if (v != null && toolBarListener != null) {
            Object tag = v.getTag();
            if (tag != null) {
                tag.toString();
            }

            toolBarListener.onToolbarClick(v);
        }

    }
}
