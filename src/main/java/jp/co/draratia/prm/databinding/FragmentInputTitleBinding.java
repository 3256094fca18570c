/*
 * Binds the fragment_input_title layout, whose root is a RelativeLayout, to typed references for a
 * close control, a name input, an expand icon, two suggestion RecyclerViews and a title bar with
 * its texts. The inflate overloads create the tree and pass it to bind, and bind can also take a
 * tree that already exists. bind resolves the nine children in a fixed order and throws for the
 * first one that is missing, so a returned binding has every field set.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class FragmentInputTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose is a LinearLayout rather than a Button, so click handling is set on the container
   * view.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final EditText edtInputName;

  @NonNull
  public final ImageView imgExpandLayout;

  @NonNull
  public final LinearLayout llInputName;

  /**
   * rclSuggestDB and rclSuggestJson are separate RecyclerViews, and each needs its own adapter and
   * layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView rclSuggestDB;

  @NonNull
  public final RecyclerView rclSuggestJson;

  /**
   * titleBar is a ConstraintLayout nested inside the RelativeLayout root; tvTitleBar is looked up
   * from the root as well, not from this container.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final TextView tvTitleHistory;

  /**
   * Argument order must match the call in bind; the two RecyclerViews and the two TextViews share
   * types, so a swap would compile silently.
   */
  private FragmentInputTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull EditText edtInputName,
      @NonNull ImageView imgExpandLayout, @NonNull LinearLayout llInputName,
      @NonNull RecyclerView rclSuggestDB, @NonNull RecyclerView rclSuggestJson,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitleBar,
      @NonNull TextView tvTitleHistory) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtInputName = edtInputName;
    this.imgExpandLayout = imgExpandLayout;
    this.llInputName = llInputName;
    this.rclSuggestDB = rclSuggestDB;
    this.rclSuggestJson = rclSuggestJson;
    this.titleBar = titleBar;
    this.tvTitleBar = tvTitleBar;
    this.tvTitleHistory = tvTitleHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_input_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Order here decides which id is reported when several views are missing: btnClose is
      // checked first and tvTitleHistory last.
      id = R.id.btnClose;
      LinearLayout btnClose = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtInputName;
      EditText edtInputName = AppUtils.findViewByIdRecursive(rootView, id);
      if (edtInputName == null) {
        break missingId;
      }

      id = R.id.imgExpandLayout;
      ImageView imgExpandLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgExpandLayout == null) {
        break missingId;
      }

      id = R.id.llInputName;
      LinearLayout llInputName = AppUtils.findViewByIdRecursive(rootView, id);
      if (llInputName == null) {
        break missingId;
      }

      id = R.id.rclSuggestDB;
      RecyclerView rclSuggestDB = AppUtils.findViewByIdRecursive(rootView, id);
      if (rclSuggestDB == null) {
        break missingId;
      }

      id = R.id.rclSuggestJson;
      RecyclerView rclSuggestJson = AppUtils.findViewByIdRecursive(rootView, id);
      if (rclSuggestJson == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = AppUtils.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      TextView tvTitleBar = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tvTitleHistory;
      TextView tvTitleHistory = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleHistory == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout and throws ClassCastException
      // otherwise, after all lookups have passed.
      return new FragmentInputTitleBinding((RelativeLayout) rootView, btnClose, edtInputName,
          imgExpandLayout, llInputName, rclSuggestDB, rclSuggestJson, titleBar, tvTitleBar,
          tvTitleHistory);
    }
    // For example, if rclSuggestDB is found but rclSuggestJson is not, id holds
    // R.id.rclSuggestJson and the message names it; titleBar and the views after it are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
