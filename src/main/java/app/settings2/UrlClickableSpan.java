/*
 * Clickable text span for PrintStorageFragment that opens the fragment's helpUrl in a browser when
 * tapped, and draws its text in the green primary colour without an underline.
 */
package app.settings2;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import jp.co.draratia.prm.util.IntentUtilKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class UrlClickableSpan extends ClickableSpan {
    public final PrintStorageFragment fragment;

    public UrlClickableSpan(PrintStorageFragment printStorageFragment) {
        this.fragment = printStorageFragment;
    }

    @Override
    public final void onClick(View textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        PrintStorageFragment printStorageFragment = this.fragment;
        // helpUrl is read at click time, so a null URL or a null context makes the tap do nothing.
        String str = printStorageFragment.helpUrl;
        if (str != null) {
            Context context = printStorageFragment.getContext();
            if (context != null) {
                IntentUtilKt.openBrowser(context, str);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // The superclass first applies the default link colour and underline; both are then
        // overridden, and the default colour remains when the fragment has no context.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        Context context = this.fragment.getContext();
        if (context != null) {
            ds.setColor(context.getColor(R.color.green_primary_Light));
        }
    }
}
