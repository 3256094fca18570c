/*
 * Binds the views of the fragment_list_of_thing layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind directly on a view already inflated from that layout. bind looks up
 * ten child ids under the root in a fixed order. It builds the object only when all ten are found,
 * and otherwise throws an exception naming the first id it could not find. The root itself doubles
 * as containerListOfThing, so getRoot and that field return the same RelativeLayout.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import jp.co.osakagas.prizero.R;

public final class FragmentListOfThingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as containerListOfThing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerListOfThing;

  @NonNull
  public final ImageView ivAddTask;

  @NonNull
  public final RelativeLayout layoutRecovery;

  @NonNull
  public final RecyclerView rcTaskList;

  @NonNull
  public final RelativeLayout rlFilterFusen;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvFilterFusen;

  @NonNull
  public final TextView tvNoFusen;

  @NonNull
  public final TextView tvRecoverTask;

  @NonNull
  public final TextView tvTitleFusen;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself performs no checks.
   */
  private FragmentListOfThingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerListOfThing, @NonNull ImageView ivAddTask,
      @NonNull RelativeLayout layoutRecovery, @NonNull RecyclerView rcTaskList,
      @NonNull RelativeLayout rlFilterFusen, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvClearFilter, @NonNull TextView tvFilterFusen, @NonNull TextView tvNoFusen,
      @NonNull TextView tvRecoverTask, @NonNull TextView tvTitleFusen) {
    this.rootView = rootView;
    this.containerListOfThing = containerListOfThing;
    this.ivAddTask = ivAddTask;
    this.layoutRecovery = layoutRecovery;
    this.rcTaskList = rcTaskList;
    this.rlFilterFusen = rlFilterFusen;
    this.toolbar = toolbar;
    this.tvClearFilter = tvClearFilter;
    this.tvFilterFusen = tvFilterFusen;
    this.tvNoFusen = tvNoFusen;
    this.tvRecoverTask = tvRecoverTask;
    this.tvTitleFusen = tvTitleFusen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOfThingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOfThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent is used only to build layout params and the
    // returned view is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_list_of_thing, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOfThingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout containerListOfThing = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first null; for example, if ivAddTask is found
      // but layoutRecovery is not, id still equals R.id.layoutRecovery when control leaves the
      // block.
      id = R.id.ivAddTask;
      ImageView ivAddTask = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivAddTask == null) {
        break missingId;
      }

      id = R.id.layoutRecovery;
      RelativeLayout layoutRecovery = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutRecovery == null) {
        break missingId;
      }

      id = R.id.rcTaskList;
      RecyclerView rcTaskList = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcTaskList == null) {
        break missingId;
      }

      id = R.id.rlFilterFusen;
      RelativeLayout rlFilterFusen = AppUtils.findViewByIdRecursive(rootView, id);
      if (rlFilterFusen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearFilter;
      TextView tvClearFilter = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterFusen;
      TextView tvFilterFusen = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvFilterFusen == null) {
        break missingId;
      }

      id = R.id.tvNoFusen;
      TextView tvNoFusen = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNoFusen == null) {
        break missingId;
      }

      id = R.id.tvRecoverTask;
      TextView tvRecoverTask = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRecoverTask == null) {
        break missingId;
      }

      id = R.id.tvTitleFusen;
      TextView tvTitleFusen = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleFusen == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentListOfThingBinding((RelativeLayout) rootView, containerListOfThing,
          ivAddTask, layoutRecovery, rcTaskList, rlFilterFusen, toolbar, tvClearFilter,
          tvFilterFusen, tvNoFusen, tvRecoverTask, tvTitleFusen);
    }
    // Reached only by a break; turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
