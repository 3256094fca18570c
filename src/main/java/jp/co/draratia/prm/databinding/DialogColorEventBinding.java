/*
 * Binds dialog_color_event: a LinearLayout root holding a RecyclerView and an included bottom
 * button layout, which is wrapped in its own LayoutBottomButtonBinding instead of being exposed as
 * a raw view. bind resolves and binds the included layout first, then finds the RecyclerView; a
 * missing view ends in an exception naming its id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogColorEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBottomButtonBinding layoutBottomButton;

  @NonNull
  public final RecyclerView rcvColorEvent;

  private DialogColorEventBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomButtonBinding layoutBottomButton,
      @NonNull RecyclerView rcvColorEvent) {
    this.rootView = rootView;
    this.layoutBottomButton = layoutBottomButton;
    this.rcvColorEvent = rcvColorEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layoutBottomButton;
      View layoutBottomButton = AppUtils.findViewByIdRecursive(rootView, id);
      // The null test is inverted here: a missing included view skips the whole if and falls out
      // of the labelled block with id still R.id.layoutBottomButton.
      if (layoutBottomButton != null) {
        // The nested bind looks up the included layout's own children and can throw by itself,
        // before rcvColorEvent is even searched for.
        LayoutBottomButtonBinding binding_layoutBottomButton = LayoutBottomButtonBinding.bind(layoutBottomButton);
        id = R.id.rcvColorEvent;
        RecyclerView rcvColorEvent = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
        if (rcvColorEvent == null) {
          break missingId;
        }

        // Reached only once the nested binding and the RecyclerView both exist; the root must be a
        // LinearLayout or the cast throws.
        return new DialogColorEventBinding((LinearLayout) rootView, binding_layoutBottomButton,
            rcvColorEvent);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
