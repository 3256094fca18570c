/*
 * Gives typed access to the calendar fragment's views: a tab strip, a pager, an image view and a
 * nested toolbar binding. Both inflate methods end in bind, which runs four lookups in order and
 * throws naming the first missing ID. The root FrameLayout is stored twice, as rootView and as
 * containerCalendar, so both fields refer to the same object.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerCalendar;

  /**
   * A nested binding built from the included header view, so toolbar children are reached through
   * this object rather than by looking up their IDs here.
   */
  @NonNull
  public final LayoutToolbarCalendarBinding headerCalendar;

  @NonNull
  public final ImageView ivFabRegisterEvent;

  @NonNull
  public final TabLayout tabCalendar;

  @NonNull
  public final ViewPager2 vpCalendar;

  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerCalendar, @NonNull LayoutToolbarCalendarBinding headerCalendar,
      @NonNull ImageView ivFabRegisterEvent, @NonNull TabLayout tabCalendar,
      @NonNull ViewPager2 vpCalendar) {
    this.rootView = rootView;
    this.containerCalendar = containerCalendar;
    this.headerCalendar = headerCalendar;
    this.ivFabRegisterEvent = ivFabRegisterEvent;
    this.tabCalendar = tabCalendar;
    this.vpCalendar = vpCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and attached by addView only on request;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The root view itself serves as the calendar container.
    FrameLayout containerCalendar = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.headerCalendar;
      View headerCalendar = AppUtils.findViewByIdRecursive(rootView, id);
      if (headerCalendar == null) {
        break missingId;
      }
      // The raw header view is wrapped by LayoutToolbarCalendarBinding.bind. Any exception from
      // that call propagates from here directly rather than going through the missing-ID path
      // below.
      LayoutToolbarCalendarBinding binding_headerCalendar = LayoutToolbarCalendarBinding.bind(headerCalendar);

      id = R.id.ivFabRegisterEvent;
      ImageView ivFabRegisterEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFabRegisterEvent == null) {
        break missingId;
      }

      id = R.id.tabCalendar;
      TabLayout tabCalendar = AppUtils.findViewByIdRecursive(rootView, id);
      if (tabCalendar == null) {
        break missingId;
      }

      id = R.id.vpCalendar;
      ViewPager2 vpCalendar = AppUtils.findViewByIdRecursive(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // containerCalendar and the cast rootView are the same object, so getRoot and
      // containerCalendar return identical references.
      return new FragmentCalendarBinding((FrameLayout) rootView, containerCalendar,
          binding_headerCalendar, ivFabRegisterEvent, tabCalendar, vpCalendar);
    }
    // Reached only through a break; id names whichever of the four lookups first came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
