/*
 * Holds the RelativeLayout root of fragment_calendar_weeks with two required children, a plain
 * View and a RecyclerView. inflate produces the detached tree and bind resolves both ids in turn,
 * constructing the binding only when neither is missing.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentCalendarWeeksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcWeek;

  private FragmentCalendarWeeksBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RecyclerView rcWeek) {
    this.rootView = rootView;
    this.line = line;
    this.rcWeek = rcWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeeksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so if line is missing the message names line even when
      // rcWeek is also absent.
      id = R.id.line;
      View line = AppUtils.findViewByIdRecursive(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcWeek;
      RecyclerView rcWeek = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcWeek == null) {
        break missingId;
      }

      return new FragmentCalendarWeeksBinding((RelativeLayout) rootView, line, rcWeek);
    }
    // Reached only through a break, with id holding the missing view; getResourceName throws
    // Resources.NotFoundException instead if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
