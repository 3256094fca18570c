/*
 * Turns the fragment_calendar_days layout into an object holding its LinearLayout root and four
 * required child views. inflate builds the tree and passes it to bind. bind looks each child up by
 * id and constructs the binding only if every lookup succeeds; otherwise it throws with the first
 * missing id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentCalendarDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDeadlineTask;

  @NonNull
  public final RecyclerView rvEventDay;

  @NonNull
  public final RecyclerView rvStickyNote;

  private FragmentCalendarDaysBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout llDeadlineTask, @NonNull RecyclerView rvEventDay,
      @NonNull RecyclerView rvStickyNote) {
    this.rootView = rootView;
    this.line = line;
    this.llDeadlineTask = llDeadlineTask;
    this.rvEventDay = rvEventDay;
    this.rvStickyNote = rvStickyNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is set before each lookup, the error names the first absent view in this order.
      // With both llDeadlineTask and rv_sticky_note absent, only llDeadlineTask is reported.
      id = R.id.line;
      View line = AppUtils.findViewByIdRecursive(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDeadlineTask;
      LinearLayout llDeadlineTask = AppUtils.findViewByIdRecursive(rootView, id);
      if (llDeadlineTask == null) {
        break missingId;
      }

      id = R.id.rv_event_day;
      RecyclerView rvEventDay = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvEventDay == null) {
        break missingId;
      }

      id = R.id.rv_sticky_note;
      RecyclerView rvStickyNote = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvStickyNote == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, else ClassCastException.
      return new FragmentCalendarDaysBinding((LinearLayout) rootView, line, llDeadlineTask,
          rvEventDay, rvStickyNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
