/*
 * Holds the item_tutorial_image layout, whose root is a ConstraintLayout, and the one ImageView
 * inside it. The inflate overloads create the layout and defer to bind. bind looks up the image
 * view, throws if it is absent, and otherwise wraps the root and the view in a new holder.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public final class ItemTutorialImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTutorial;

  private ItemTutorialImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTutorial) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView call below is the only place the view is attached.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tutorial_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialImageBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // The resource id is img_tutorial while the field is imgTutorial, so a missing-view message
      // shows the img_tutorial resource name.
      id = R.id.img_tutorial;
      // The result is cast to ImageView, so a view with this id of a different type fails with a
      // ClassCastException rather than a null check.
      ImageView imgTutorial = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.img_tutorial);
      if (imgTutorial == null) {
        break missingId;
      }

      // Unlike the other bindings, the root here is cast to ConstraintLayout, and getRoot returns
      // that type.
      return new ItemTutorialImageBinding((ConstraintLayout) rootView, imgTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
