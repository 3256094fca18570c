/*
 * Wraps the fragment_connect layout so callers reach its RecyclerView and CustomToolbar2 through
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up
 * each required child by id under the given root and builds the instance only when every one is
 * found. Otherwise it throws, naming the first id that was missing.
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

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvConnect;

  @NonNull
  public final CustomToolbar2 toolbarConnect;

  private FragmentConnectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvConnect, @NonNull CustomToolbar2 toolbarConnect) {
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
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself, which is what bind
    // needs. The parent still supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.rcvConnect;
      RecyclerView rcvConnect = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rcvConnect == null) {
        break missingId;
      }

      id = R.id.toolbarConnect;
      CustomToolbar2 toolbarConnect = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
      // Example: if rcvConnect is found but this lookup returns null, id still holds
      // R.id.toolbarConnect, so the exception message names that resource.
      if (toolbarConnect == null) {
        break missingId;
      }

      return new FragmentConnectBinding((LinearLayout) rootView, rcvConnect, toolbarConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
