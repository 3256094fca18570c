/*
 * Holds typed references to the layout_item_event_empty layout: a root LinearLayout and one
 * required TextView. inflate builds the tree and passes it to bind, which looks up the TextView
 * and returns a binding, or throws naming its ID when absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemEventEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so only bind creates instances, after tvEmpty has been found.
   */
  private LayoutItemEventEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEventEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEventEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_event_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEventEmptyBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // With one lookup, any break leaves id as R.id.tv_empty, so that is the only name this
      // method can report.
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after the lookup
      // succeeds.
      return new LayoutItemEventEmptyBinding((LinearLayout) rootView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
