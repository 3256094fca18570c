/*
 * Binds the fragment_event_detail layout, a LinearLayout root with nineteen required children.
 * These include a ConstraintLayout titleBar, several TextView controls, two RecyclerViews, and an
 * included section held as its own LayoutFamilyIconsBinding. Both inflate overloads end in bind,
 * which resolves the ids in field order and wraps the included view in its nested binding midway.
 * It returns the instance only when every lookup succeeds; the first absent id aborts with a
 * NullPointerException naming it.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnShare;

  /**
   * Holds a nested binding rather than a raw view. bind builds it from the view found by
   * R.id.layoutFamilyIcons.
   */
  @NonNull
  public final LayoutFamilyIconsBinding layoutFamilyIcons;

  @NonNull
  public final LinearLayout llMemoEmpty;

  @NonNull
  public final RecyclerView rclPrintList;

  @NonNull
  public final RecyclerView rclTaskList;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvEventDatetime;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMemoEmpty;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvPrintEmpty;

  /**
   * Typed as ImageView, and bind casts the view with this id to ImageView, so the layout must
   * declare an ImageView or a subclass here.
   */
  @NonNull
  public final ImageView tvPrintIcon;

  @NonNull
  public final TextView tvRepeatRule;

  @NonNull
  public final TextView tvTaskEmpty;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null once
   * constructed.
   */
  private FragmentEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull TextView btnCopy, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull TextView btnShare,
      @NonNull LayoutFamilyIconsBinding layoutFamilyIcons, @NonNull LinearLayout llMemoEmpty,
      @NonNull RecyclerView rclPrintList, @NonNull RecyclerView rclTaskList,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvEventDatetime,
      @NonNull TextView tvEventTitle, @NonNull TextView tvMemo, @NonNull TextView tvMemoEmpty,
      @NonNull TextView tvNotification, @NonNull TextView tvPrintEmpty,
      @NonNull ImageView tvPrintIcon, @NonNull TextView tvRepeatRule,
      @NonNull TextView tvTaskEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.layoutFamilyIcons = layoutFamilyIcons;
    this.llMemoEmpty = llMemoEmpty;
    this.rclPrintList = rclPrintList;
    this.rclTaskList = rclTaskList;
    this.titleBar = titleBar;
    this.tvEventDatetime = tvEventDatetime;
    this.tvEventTitle = tvEventTitle;
    this.tvMemo = tvMemo;
    this.tvMemoEmpty = tvMemoEmpty;
    this.tvNotification = tvNotification;
    this.tvPrintEmpty = tvPrintEmpty;
    this.tvPrintIcon = tvPrintIcon;
    this.tvRepeatRule = tvRepeatRule;
    this.tvTaskEmpty = tvTaskEmpty;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the LinearLayout itself. When
    // attachToParent is true it is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutFamilyIcons;
      // Looked up as a plain View with no cast, because it is passed whole to the nested binding's
      // bind rather than stored directly.
      View layoutFamilyIcons = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutFamilyIcons == null) {
        break missingId;
      }
      // This runs before the remaining ids are looked up. Any exception thrown by
      // LayoutFamilyIconsBinding.bind leaves this method at once, without reaching the
      // missing-view message below, even though id still holds R.id.layoutFamilyIcons.
      LayoutFamilyIconsBinding binding_layoutFamilyIcons = LayoutFamilyIconsBinding.bind(layoutFamilyIcons);

      id = R.id.llMemoEmpty;
      LinearLayout llMemoEmpty = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llMemoEmpty == null) {
        break missingId;
      }

      id = R.id.rclPrintList;
      RecyclerView rclPrintList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclPrintList == null) {
        break missingId;
      }

      id = R.id.rclTaskList;
      RecyclerView rclTaskList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclTaskList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEventDatetime;
      TextView tvEventDatetime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventDatetime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tvMemoEmpty;
      TextView tvMemoEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMemoEmpty == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvPrintEmpty;
      TextView tvPrintEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintEmpty == null) {
        break missingId;
      }

      id = R.id.tvPrintIcon;
      ImageView tvPrintIcon = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintIcon == null) {
        break missingId;
      }

      id = R.id.tvRepeatRule;
      TextView tvRepeatRule = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRepeatRule == null) {
        break missingId;
      }

      id = R.id.tvTaskEmpty;
      TextView tvTaskEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskEmpty == null) {
        break missingId;
      }

      // The argument list mirrors the constructor parameters one for one. Many neighbouring
      // arguments are TextViews, so a reordering would still compile and would attach views to the
      // wrong fields.
      return new FragmentEventDetailBinding((LinearLayout) rootView, btnClose, btnCopy, btnDelete,
          btnEdit, btnShare, binding_layoutFamilyIcons, llMemoEmpty, rclPrintList, rclTaskList,
          titleBar, tvEventDatetime, tvEventTitle, tvMemo, tvMemoEmpty, tvNotification,
          tvPrintEmpty, tvPrintIcon, tvRepeatRule, tvTaskEmpty);
    }
    // Only a break reaches here. Example: if btnClose through tvNotification resolve and
    // tvPrintEmpty is absent, id holds R.id.tvPrintEmpty and the message names it. Later views
    // such as tvTaskEmpty are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
