/*
 * Wraps the view tree of the fragment_family_list layout and gives typed access to its
 * RecyclerView, description text, CustomToolbar and ImageView. Both inflate overloads build the
 * tree and then hand it to bind, and bind can also take a tree the caller already has. bind looks
 * up each required child by id and throws before any binding exists if one is missing. The private
 * constructor sets every field once, so a binding keeps the same view objects for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class FragmentFamilyListBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView tvColorTutorial;

  private FragmentFamilyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFamily, @NonNull TextView textDesc, @NonNull CustomToolbar toolbar,
      @NonNull ImageView tvColorTutorial) {
    this.rootView = rootView;
    this.rvFamily = rvFamily;
    this.textDesc = textDesc;
    this.toolbar = toolbar;
    this.tvColorTutorial = tvColorTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters and attaching is done
    // by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_family;
      RecyclerView rvFamily = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvFamily == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvColorTutorial;
      ImageView tvColorTutorial = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvColorTutorial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // even when all four lookups succeeded.
      return new FragmentFamilyListBinding((ConstraintLayout) rootView, rvFamily, textDesc,
          toolbar, tvColorTutorial);
    }
    // For example, if rv_family is found but textDesc is not, id still holds R.id.textDesc, so the
    // message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
