/*
 * Builds a toolbar row from XML attributes. The constructor inflates the bound layout and reads
 * six styled attributes into the public fields. From those it shows or hides the back, close,
 * title, right-image and right-text views, then routes four views through debounced clicks to
 * onClick. Only the back and close buttons reach the ToolbarListener, through onToolbarBack, so
 * one listener set with setToolBarListener serves both. Apart from the static setCenterTitle, the
 * later setters change nothing while CommonUtilKt.isJUnitTest() is true.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.calendar.ui.DebouncedClickListener;

import app.util.AppUtils;

import jp.co.draratia.prm.databinding.CustomToolbar2Binding;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * カスタムバー コンポーネント
 * left: < back button
 * center: contenttext
 * right: button right
 */

public final class CustomToolbar2 extends LinearLayout implements DebouncedClickListener.OnDebouncedClickListener {

    public boolean backVisible;
    public String contentRightText;
    public CustomToolbar2Binding binding;
    public boolean closeVisible;
    public String title;
    public int actionImageRes;
    public String actionText;


    public CustomToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = CustomToolbar2Binding.inflate(LayoutInflater.from(context), this, true);

        // Indices into AppUtils.contentAttrs as read here are 0 title, 1 right text, 2 action
        // image, 3 back flag, 4 close flag and 5 action text; missing booleans fall back to false
        // and a missing image to 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppUtils.contentAttrs, 0, 0);
        backVisible = a.getBoolean(3, false);
        closeVisible = a.getBoolean(4, false);
        title = a.getString(0);
        actionImageRes = a.getResourceId(2, 0);
        actionText = a.getString(5);
        contentRightText = a.getString(1);
        binding.btnBack.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        binding.btnClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // 中央タイトルのレイアウトをセット
        if (title != null && !title.isEmpty()) {
            // Reached for any non-empty title, even one of only spaces, unlike the isBlank check
            // used for the action text below.
            binding.lblTitle.setVisibility(View.VISIBLE);
            binding.txtContentCenter.setText(title);
        } else {
            binding.lblTitle.setVisibility(View.GONE);
        }
        // right action imageをセット
        if (actionImageRes != 0) {
            // Action text is applied only when an image resource is set; for actionText "  "
            // isBlank is true, so txtActionRight is GONE though its text is still set.
            binding.llImageAction.setVisibility(View.VISIBLE);
            binding.imgActionRight.setImageResource(actionImageRes);
            binding.txtActionRight.setVisibility(actionText == null || StringsKt.isBlank(actionText) ? GONE : VISIBLE);
            binding.txtActionRight.setText(actionText != null ? actionText : "");
        }
        // 右部分のテキストをセット
        if (contentRightText == null || contentRightText.isEmpty()) {
            binding.txtContentRight.setVisibility(View.GONE);
        } else {
            binding.txtContentRight.setVisibility(View.VISIBLE);
            binding.txtContentRight.setText(contentRightText);
        }
        // Each view gets its own DebouncedClickListener with this toolbar as callback and the same
        // 1000L argument; llImageAction and txtContentRight also land in onClick but match neither
        // compared view there.
        binding.llImageAction.setOnClickListener(new DebouncedClickListener(this, 1000L));
        binding.txtContentRight.setOnClickListener(new DebouncedClickListener(this, 1000L));
        binding.btnBack.setOnClickListener(new DebouncedClickListener(this, 1000L));
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this, 1000L));
    }

    @Override
    public void onClick(View view) {
        // A null toolBarListener drops the click silently.
        if (Intrinsics.areEqual(view, binding.btnBack) ||
                Intrinsics.areEqual(view, binding.btnClose)) {
            if (toolBarListener != null) {
                toolBarListener.onToolbarBack();
            }
        }
    }

    public final void setCloseImageResource(final Drawable drawable) {
        if (!CommonUtilKt.isJUnitTest()) {
            this.binding.ivBtnClose.setImageDrawable(drawable);
        }
    }

    public final void setContextRight(final String title) {
        if (!CommonUtilKt.isJUnitTest()) {
            // Only the text changes, not visibility: if the constructor hid txtContentRight for an
            // empty attribute, the new text stays hidden.
            this.contentRightText = title;
            this.binding.txtContentRight.setText(title);
        }
    }

    public final void setRightImage(final Drawable drawable) {
        if (!CommonUtilKt.isJUnitTest()) {
            if (drawable != null) {
                this.binding.llImageAction.setVisibility(View.VISIBLE);
                this.binding.imgActionRight.setVisibility(View.VISIBLE);
                this.binding.imgActionRight.setImageDrawable(drawable);
            } else {
                // A null drawable hides only the image; llImageAction keeps whatever visibility it
                // had.
                this.binding.imgActionRight.setVisibility(View.GONE);
            }
        }
    }

    public final void setTitleBlack(final String title) {
        if (!CommonUtilKt.isJUnitTest()) {
            this.binding.lblTitle.setVisibility(View.VISIBLE);
            // The color is resolved with a null theme.
            this.binding.txtContentCenter.setTextColor(getResources().getColor(R.color.green_primary_Light, null));
            this.binding.txtContentCenter.setText(title);
        }
    }

    /**
     * Unlike the instance setters it has no JUnit guard; its net effect is the new center text
     * with llImageAction GONE, while lblTitle keeps the visibility the constructor gave it.
     */
    public static void setCenterTitle(CustomToolbar2 toolbar, String title) {
        Boolean isVisibleActionRight = false;
        toolbar.binding.txtContentCenter.setText(title);
        if (isVisibleActionRight != null) {
            toolbar.binding.llImageAction.setVisibility(isVisibleActionRight.booleanValue() ? View.VISIBLE : View.GONE);
        }
        toolbar.binding.llImageAction.setVisibility(View.GONE);
    }


    public interface ToolbarListener {
        void onToolbarBack();
    }

    public ToolbarListener toolBarListener;


    public final void setToolBarListener(ToolbarListener listener) {
        this.toolBarListener = listener;
    }
}
