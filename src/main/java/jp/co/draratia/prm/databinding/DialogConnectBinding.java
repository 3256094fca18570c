/*
 * Binds dialog_connect, pairing a LinearLayout root with a RecyclerView and a CustomToolbar2.
 * inflate creates the tree and passes it to bind, which finds both children and returns a binding
 * only when both exist, otherwise throwing with the missing id's resource name.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvConnect;

  @NonNull
  public final CustomToolbar2 toolbarConnect;

  private DialogConnectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvConnect,
      @NonNull CustomToolbar2 toolbarConnect) {
    this.rootView = rootView;
    this.rcvConnect = rcvConnect;
    this.toolbarConnect = toolbarConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; adding to it happens explicitly below
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rcvConnect;
      RecyclerView rcvConnect = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rcvConnect == null) {
        break missingId;
      }

      id = R.id.toolbarConnect;
      // The cast requires the view with this id to be a CustomToolbar2 or a subclass; any other
      // type throws ClassCastException instead of the missing-view error.
      CustomToolbar2 toolbarConnect = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbarConnect == null) {
        break missingId;
      }

      return new DialogConnectBinding((LinearLayout) rootView, rcvConnect, toolbarConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
