/*
 * Binds the seven day-letter TextViews of the day-letter layout to final fields under a
 * LinearLayout root. The inflate methods inflate the layout and pass its root to bind. bind looks
 * the seven views up in numeric order and either builds the binding or throws a
 * NullPointerException that names the first absent ID.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

/**
 * Only bind creates instances, through the private constructor, and it checks each view first, so
 * every dayLetter field is non-null once a binding exists.
 */
public final class LayoutDayLetterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dayLetter1;

  public final TextView dayLetter2;

  public final TextView dayLetter3;

  public final TextView dayLetter4;

  public final TextView dayLetter5;

  public final TextView dayLetter6;

  public final TextView dayLetter7;

  private LayoutDayLetterBinding(LinearLayout rootView, TextView dayLetter1,
      TextView dayLetter2, TextView dayLetter3, TextView dayLetter4,
      TextView dayLetter5, TextView dayLetter6, TextView dayLetter7) {
    this.rootView = rootView;
    this.dayLetter1 = dayLetter1;
    this.dayLetter2 = dayLetter2;
    this.dayLetter3 = dayLetter3;
    this.dayLetter4 = dayLetter4;
    this.dayLetter5 = dayLetter5;
    this.dayLetter6 = dayLetter6;
    this.dayLetter7 = dayLetter7;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDayLetterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view, and addView does so only on request, so bind always
   * receives the inflated LinearLayout. A true attachToParent needs a non-null parent.
   */
  public static LayoutDayLetterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_day_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is cast to TextView, so another view type under one of these IDs throws
   * ClassCastException instead of the missing-view exception.
   */
  public static LayoutDayLetterBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Example: if dayLetter1 to dayLetter3 are found and dayLetter4 is not, the break leaves id
      // at R.id.dayLetter4, and the message below names that resource. dayLetter5 to dayLetter7
      // are then never searched.
      id = R.id.dayLetter1;
      TextView dayLetter1 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter1 == null) {
        break missingId;
      }

      id = R.id.dayLetter2;
      TextView dayLetter2 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter2 == null) {
        break missingId;
      }

      id = R.id.dayLetter3;
      TextView dayLetter3 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter3 == null) {
        break missingId;
      }

      id = R.id.dayLetter4;
      TextView dayLetter4 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter4 == null) {
        break missingId;
      }

      id = R.id.dayLetter5;
      TextView dayLetter5 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter5 == null) {
        break missingId;
      }

      id = R.id.dayLetter6;
      TextView dayLetter6 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter6 == null) {
        break missingId;
      }

      id = R.id.dayLetter7;
      TextView dayLetter7 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (dayLetter7 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all seven lookups have succeeded.
      return new LayoutDayLetterBinding((LinearLayout) rootView, dayLetter1, dayLetter2, dayLetter3,
          dayLetter4, dayLetter5, dayLetter6, dayLetter7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
