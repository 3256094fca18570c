/*
 * Gives typed access to a simple text row, exposing its root RelativeLayout twice (as getRoot and
 * as layoutSimple) alongside one required TextView. inflate inflates the layout and passes the
 * root to bind, which throws NullPointerException if the TextView is absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemSimpleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutSimple;

  @NonNull
  public final TextView tvSimpleName;

  private LayoutItemSimpleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSimple, @NonNull TextView tvSimpleName) {
    this.rootView = rootView;
    this.layoutSimple = layoutSimple;
    this.tvSimpleName = tvSimpleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the row's root rather than the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSimpleTextBinding bind(@NonNull View rootView) {
    // Taken from the root without a lookup and cast before the check, so a root that is not a
    // RelativeLayout fails with ClassCastException even when the text view exists.
    RelativeLayout layoutSimple = (RelativeLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvSimpleName;
      TextView tvSimpleName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSimpleName == null) {
        break missingId;
      }

      return new LayoutItemSimpleTextBinding((RelativeLayout) rootView, layoutSimple, tvSimpleName);
    }
    // Only tvSimpleName is checked, so this names it whenever it is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
