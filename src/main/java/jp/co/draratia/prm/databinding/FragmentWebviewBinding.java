/*
 * Binds the views of R.layout.fragment_webview: a plain View, a ProgressBar, a CustomToolbar2 and
 * a WebView, kept in final fields under a RelativeLayout root. inflate builds the tree and calls
 * bind. bind resolves all four by ID and either returns the binding or throws, naming the first
 * one missing.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomToolbar;

  @NonNull
  public final ProgressBar progressContent;

  @NonNull
  public final CustomToolbar2 toolbar;

  @NonNull
  public final WebView wvContent;

  private FragmentWebviewBinding(@NonNull RelativeLayout rootView, @NonNull View bottomToolbar,
      @NonNull ProgressBar progressContent, @NonNull CustomToolbar2 toolbar,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.progressContent = progressContent;
    this.toolbar = toolbar;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. The root is attached afterward
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // The order of lookups decides the error. With bottomToolbar present and progressContent
    // missing, id was just set to R.id.progressContent, so that name reaches the message.
    missingId: {
      id = R.id.bottomToolbar;
      // Kept as a plain View with no cast, so any widget type under this ID is accepted.
      View bottomToolbar = AppUtils.findViewByIdRecursive(rootView, R.id.bottomToolbar);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.progressContent;
      ProgressBar progressContent = (ProgressBar) AppUtils.findViewByIdRecursive(rootView, R.id.progressContent);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = (WebView) AppUtils.findViewByIdRecursive(rootView, R.id.wvContent);
      if (wvContent == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the inflated root is another
      // type.
      return new FragmentWebviewBinding((RelativeLayout) rootView, bottomToolbar, progressContent,
          toolbar, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
