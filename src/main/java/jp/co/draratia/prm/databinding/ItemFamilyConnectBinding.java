/*
 * Wraps the views of the item_family_connect layout in one object, so callers reach them through
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind fetches each child by id, casts it to its declared type, and fails fast
 * with a NullPointerException that names the first id it cannot find. The binding holds only these
 * references, each set once in the private constructor.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class ItemFamilyConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChildTree;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Never looked up by id: bind passes the root itself here, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutItemConnect;

  @NonNull
  public final TextView tvItemConnect;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
   */
  private ItemFamilyConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChildTree, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout layoutItemConnect, @NonNull TextView tvItemConnect,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivChildTree = ivChildTree;
    this.ivSelected = ivSelected;
    this.layoutItemConnect = layoutItemConnect;
    this.tvItemConnect = tvItemConnect;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ItemFamilyConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, while
    // the actual add is left to the next step.
    View root = inflater.inflate(R.layout.item_family_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivChildTree;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // before the null check is reached.
      ImageView ivChildTree = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivChildTree);
      if (ivChildTree == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivSelected);
      if (ivSelected == null) {
        break missingId;
      }

      ConstraintLayout layoutItemConnect = (ConstraintLayout) rootView;

      id = R.id.tvItemConnect;
      TextView tvItemConnect = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvItemConnect);
      if (tvItemConnect == null) {
        break missingId;
      }

      id = R.id.view;
      View view = AppUtils.findViewByIdRecursive(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      return new ItemFamilyConnectBinding((ConstraintLayout) rootView, ivChildTree, ivSelected,
          layoutItemConnect, tvItemConnect, view);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if ivChildTree is found but ivSelected is not, id equals R.id.ivSelected and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
