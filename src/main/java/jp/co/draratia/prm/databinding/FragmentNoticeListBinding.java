/*
 * Binds the fragment_notice_list layout, a LinearLayout root with a RecyclerView and a
 * CustomToolbar, to typed fields. inflate inflates the layout unattached, optionally adds it to a
 * parent, and then calls bind, which fails with a NullPointerException naming the first missing
 * id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

public final class FragmentNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcNotice;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentNoticeListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcNotice,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.rcNotice = rcNotice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both views are missing the message names
      // rcNotice.
      id = R.id.rcNotice;
      RecyclerView rcNotice = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcNotice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNoticeListBinding((LinearLayout) rootView, rcNotice, toolbar);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
