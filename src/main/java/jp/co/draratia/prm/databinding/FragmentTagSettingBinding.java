/*
 * Binds the views of the fragment_tag_setting layout. inflate creates the tree and passes its root
 * to bind, which finds an ImageView, a LinearLayout, a RecyclerView, a TextView and a
 * CustomToolbar beneath it. It stores them in public final fields next to the RelativeLayout root.
 * Lookups run in a fixed order and stop at the first one that returns null; that view's id is then
 * turned into its resource name and reported in a NullPointerException. A returned binding
 * therefore always has every field set.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentTagSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFabAddTag;

  @NonNull
  public final LinearLayout llTagList;

  @NonNull
  public final RecyclerView rcTagList;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentTagSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFabAddTag, @NonNull LinearLayout llTagList,
      @NonNull RecyclerView rcTagList, @NonNull TextView textDesc, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.ivFabAddTag = ivFabAddTag;
    this.llTagList = llTagList;
    this.rcTagList = rcTagList;
    this.textDesc = textDesc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever the caller asked, and addView performs the attach.
    // The value kept is therefore the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivFabAddTag;
      // Each cast assumes the view with this id has the declared type; a view of another type
      // raises ClassCastException instead of the missing-view error.
      ImageView ivFabAddTag = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFabAddTag == null) {
        break missingId;
      }

      id = R.id.llTagList;
      LinearLayout llTagList = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llTagList == null) {
        break missingId;
      }

      id = R.id.rcTagList;
      RecyclerView rcTagList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rcTagList == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTagSettingBinding((RelativeLayout) rootView, ivFabAddTag, llTagList,
          rcTagList, textDesc, toolbar);
    }
    // id still holds the last id tried, which is the first one not found. If rcTagList were
    // absent, ivFabAddTag and llTagList were found, id is R.id.rcTagList, and textDesc and toolbar
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
