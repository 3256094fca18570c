/*
 * Binds the fragment_day_list layout, exposing a plain View and a ViewPager2 that are found by id
 * under a RelativeLayout root. Both inflate overloads delegate to bind. bind checks the two ids in
 * order and fails on the first one that is absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentDayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 vpListDays;

  private FragmentDayListBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ViewPager2 vpListDays) {
    this.rootView = rootView;
    this.line = line;
    this.vpListDays = vpListDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.line;
      // No cast is applied here, so a view of any type that carries this id is accepted.
      View line = AppUtils.findViewByIdRecursive(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vpListDays;
      ViewPager2 vpListDays = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
      if (vpListDays == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Otherwise this cast throws ClassCastException,
      // even though both children were already found.
      return new FragmentDayListBinding((RelativeLayout) rootView, line, vpListDays);
    }
    // Reached only by a break. getResourceName turns the numeric id left in id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
