/*
 * Wraps the dialog_alert_subscription_status layout and exposes its button, checkbox and message
 * text as typed fields beside the RelativeLayout root. Callers either go through an inflate
 * overload, which builds the tree and hands it to bind, or pass an already inflated tree straight
 * to bind. bind finds each child by id and either returns a binding with every field set or
 * throws, so no field of a returned instance is null.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogAlertSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveAlertStatus;

  @NonNull
  public final CheckBox cbCheckMaxStorage;

  @NonNull
  public final TextView txtMessage;

  private DialogAlertSubscriptionStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveAlertStatus, @NonNull CheckBox cbCheckMaxStorage,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnSaveAlertStatus = btnSaveAlertStatus;
    this.cbCheckMaxStorage = cbCheckMaxStorage;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind needs;
    // the parent, if given, still supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_alert_subscription_status, parent, false);
    // Passing true with a null parent reaches addView on null and throws there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertSubscriptionStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this labelled block and skips the return, so control reaches the
    // error code with id still holding the view that was missing; lookups run in field order, so
    // only the first missing view is named.
    missingId: {
      id = R.id.btnSaveAlertStatus;
      Button btnSaveAlertStatus = (Button) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSaveAlertStatus == null) {
        break missingId;
      }

      id = R.id.cbCheckMaxStorage;
      CheckBox cbCheckMaxStorage = (CheckBox) AppUtils.findViewByIdRecursive(rootView, id);
      if (cbCheckMaxStorage == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new DialogAlertSubscriptionStatusBinding((RelativeLayout) rootView, btnSaveAlertStatus,
          cbCheckMaxStorage, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
