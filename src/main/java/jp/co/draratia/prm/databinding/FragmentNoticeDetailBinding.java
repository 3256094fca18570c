/*
 * Binds the fragment_notice_detail layout to typed fields: a CustomToolbar and three TextViews
 * under a LinearLayout root. Callers get an instance from inflate, which inflates the layout and
 * forwards its root to bind, or from bind on an existing view. bind checks the four ids in the
 * order toolbar, body, date, title. It throws a NullPointerException naming the first one that is
 * absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

public final class FragmentNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvBodyNotice;

  @NonNull
  public final TextView tvDateNotice;

  @NonNull
  public final TextView tvTitleNotice;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private FragmentNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextView tvBodyNotice,
      @NonNull TextView tvDateNotice, @NonNull TextView tvTitleNotice) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBodyNotice = tvBodyNotice;
    this.tvDateNotice = tvDateNotice;
    this.tvTitleNotice = tvTitleNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards, if at all, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it at the missing view's id.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBodyNotice;
      TextView tvBodyNotice = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBodyNotice == null) {
        break missingId;
      }

      id = R.id.tvDateNotice;
      TextView tvDateNotice = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvDateNotice == null) {
        break missingId;
      }

      id = R.id.tvTitleNotice;
      TextView tvTitleNotice = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleNotice == null) {
        break missingId;
      }

      // The LinearLayout cast runs only here, after all four lookups succeed.
      return new FragmentNoticeDetailBinding((LinearLayout) rootView, toolbar, tvBodyNotice,
          tvDateNotice, tvTitleNotice);
    }
    // Resolves the failed id to its resource name so the exception message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
