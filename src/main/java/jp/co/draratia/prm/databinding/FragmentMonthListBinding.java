/*
 * Binds the fragment_month_list layout, whose LinearLayout root holds a MonthViewLetter and a
 * ViewPager2, to typed fields. inflate inflates the layout and passes the root to bind, which
 * looks up both children and throws an exception naming the first one it cannot find.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils;
import jp.co.draratia.prm.customView.MonthViewLetter;
import jp.co.osakagas.prizero.R;

public final class FragmentMonthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthViewLetter layoutDayLetter;

  @NonNull
  public final ViewPager2 vpListMonth;

  private FragmentMonthListBinding(@NonNull LinearLayout rootView,
      @NonNull MonthViewLetter layoutDayLetter, @NonNull ViewPager2 vpListMonth) {
    this.rootView = rootView;
    this.layoutDayLetter = layoutDayLetter;
    this.vpListMonth = vpListMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the returned root is the inflated layout; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_month_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.layoutDayLetter;
      MonthViewLetter layoutDayLetter = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutDayLetter == null) {
        break missingId;
      }

      id = R.id.vpListMonth;
      ViewPager2 vpListMonth = AppUtils.findViewByIdRecursive(rootView, id);
      if (vpListMonth == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentMonthListBinding((LinearLayout) rootView, layoutDayLetter, vpListMonth);
    }
    // Reached only by a break; resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
