/*
 * WebViewClient for BeginnerFragment that makes the binding's progressContent bar visible when a
 * page starts loading and hides it with beGone when the page finishes.
 */
package app.settings2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.co.draratia.prm.databinding.FragmentWebviewBinding;
import jp.co.draratia.prm.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressWebViewClient extends WebViewClient {
    public final BeginnerFragment fragment;

    public ProgressWebViewClient(BeginnerFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ProgressBar progressBar;
        super.onPageFinished(view, url);
        FragmentWebviewBinding fragmentWebviewBinding = this.fragment.binding;
        // On finish, a null binding or a null bar is skipped without error.
        if (!(fragmentWebviewBinding == null || (progressBar = fragmentWebviewBinding.progressContent) == null)) {
            ViewExtKt.beGone(progressBar);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        FragmentWebviewBinding fragmentWebviewBinding = this.fragment.binding;
        // Unlike in onPageFinished, a null binding here throws NullPointerException through
        // checkNotNull.
        Intrinsics.checkNotNull(fragmentWebviewBinding);
        ProgressBar progressBar = fragmentWebviewBinding.progressContent;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressContent");
        ViewExtKt.beVisible(progressBar);
    }
}
