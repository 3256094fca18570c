/*
 * Wraps the view tree inflated from the fragment_setting layout and exposes forty-one typed,
 * non-null fields beside the FrameLayout root. Both inflate overloads end in bind. bind looks up
 * forty of those views by ID in a fixed order and hands them to the private constructor only once
 * none is null. The remaining field, container, needs no lookup because it is the root itself.
 * When any ID has no view, the search stops at the first one and a NullPointerException names its
 * resource.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

/**
 * Sets its fields once in the constructor and keeps no other state; each field's declared type is
 * the type its found view is cast to in bind.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Same object as container: bind casts the view it was given to FrameLayout for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnBeginner;

  @NonNull
  public final RelativeLayout btnContact;

  @NonNull
  public final RelativeLayout btnExternalCalendar;

  @NonNull
  public final RelativeLayout btnExternalCalendarImport;

  /**
   * Several entries named as buttons, like this one, are ImageViews rather than RelativeLayouts;
   * the layout must declare each ID with a matching class, or its cast in bind fails.
   */
  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnInstagram;

  @NonNull
  public final RelativeLayout btnLicense;

  @NonNull
  public final ImageView btnOfficalUrl;

  @NonNull
  public final RelativeLayout btnPolicy;

  @NonNull
  public final RelativeLayout btnQA;

  @NonNull
  public final RelativeLayout btnRecommendation;

  @NonNull
  public final RelativeLayout btnSettingAccount;

  @NonNull
  public final RelativeLayout btnSettingApplication;

  @NonNull
  public final RelativeLayout btnSettingShareMember;

  @NonNull
  public final RelativeLayout btnSupporter;

  @NonNull
  public final RelativeLayout btnTermsOfService;

  @NonNull
  public final RelativeLayout btnTokushou;

  @NonNull
  public final ImageView btnTwitter;

  /**
   * Not found by ID: bind assigns the root view here, so container and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout llCopyUserId;

  /**
   * The notice1st group, the matching notice2nd group, noticeEmpty and noticeMore are each looked
   * up separately, and every one of them must be present in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout notice1st;

  @NonNull
  public final ImageView notice1stArrow;

  @NonNull
  public final ImageView notice1stDot;

  @NonNull
  public final TextView notice1stSubTitle;

  @NonNull
  public final TextView notice1stTitle;

  @NonNull
  public final RelativeLayout notice2nd;

  @NonNull
  public final ImageView notice2ndArrow;

  @NonNull
  public final ImageView notice2ndDot;

  /**
   * Typed as plain View, so its lookup in bind needs no cast and accepts any view class under this
   * ID.
   */
  @NonNull
  public final View notice2ndSeparater;

  @NonNull
  public final TextView notice2ndSubTitle;

  @NonNull
  public final TextView notice2ndTitle;

  @NonNull
  public final RelativeLayout noticeEmpty;

  @NonNull
  public final ConstraintLayout noticeMore;

  /**
   * A material TabLayout and, at vpBanner, a ViewPager2; bind only finds them, and nothing here
   * connects one to the other.
   */
  @NonNull
  public final TabLayout tabBanner;

  @NonNull
  public final CustomToolbar2 toolbar;

  @NonNull
  public final TextView tvExternalCalendar;

  @NonNull
  public final TextView tvExternalCalendarImport;

  @NonNull
  public final TextView txtNoticeMore;

  @NonNull
  public final TextView txtUnreadNotice;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Private, so bind is its only caller. By then every argument has either passed a null check or,
   * for container, is the root itself, which keeps the non-null markings true.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnBeginner, @NonNull RelativeLayout btnContact,
      @NonNull RelativeLayout btnExternalCalendar,
      @NonNull RelativeLayout btnExternalCalendarImport, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnInstagram, @NonNull RelativeLayout btnLicense,
      @NonNull ImageView btnOfficalUrl, @NonNull RelativeLayout btnPolicy,
      @NonNull RelativeLayout btnQA, @NonNull RelativeLayout btnRecommendation,
      @NonNull RelativeLayout btnSettingAccount, @NonNull RelativeLayout btnSettingApplication,
      @NonNull RelativeLayout btnSettingShareMember, @NonNull RelativeLayout btnSupporter,
      @NonNull RelativeLayout btnTermsOfService, @NonNull RelativeLayout btnTokushou,
      @NonNull ImageView btnTwitter, @NonNull FrameLayout container,
      @NonNull RelativeLayout llCopyUserId, @NonNull RelativeLayout notice1st,
      @NonNull ImageView notice1stArrow, @NonNull ImageView notice1stDot,
      @NonNull TextView notice1stSubTitle, @NonNull TextView notice1stTitle,
      @NonNull RelativeLayout notice2nd, @NonNull ImageView notice2ndArrow,
      @NonNull ImageView notice2ndDot, @NonNull View notice2ndSeparater,
      @NonNull TextView notice2ndSubTitle, @NonNull TextView notice2ndTitle,
      @NonNull RelativeLayout noticeEmpty, @NonNull ConstraintLayout noticeMore,
      @NonNull TabLayout tabBanner, @NonNull CustomToolbar2 toolbar,
      @NonNull TextView tvExternalCalendar, @NonNull TextView tvExternalCalendarImport,
      @NonNull TextView txtNoticeMore, @NonNull TextView txtUnreadNotice,
      @NonNull TextView txtUserId, @NonNull ViewPager2 vpBanner) {
    // Each assignment stores the reference it was given; no view is created here.
    this.rootView = rootView;
    this.btnBeginner = btnBeginner;
    this.btnContact = btnContact;
    this.btnExternalCalendar = btnExternalCalendar;
    this.btnExternalCalendarImport = btnExternalCalendarImport;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnLicense = btnLicense;
    this.btnOfficalUrl = btnOfficalUrl;
    this.btnPolicy = btnPolicy;
    this.btnQA = btnQA;
    this.btnRecommendation = btnRecommendation;
    this.btnSettingAccount = btnSettingAccount;
    this.btnSettingApplication = btnSettingApplication;
    this.btnSettingShareMember = btnSettingShareMember;
    this.btnSupporter = btnSupporter;
    this.btnTermsOfService = btnTermsOfService;
    this.btnTokushou = btnTokushou;
    this.btnTwitter = btnTwitter;
    this.container = container;
    this.llCopyUserId = llCopyUserId;
    this.notice1st = notice1st;
    this.notice1stArrow = notice1stArrow;
    this.notice1stDot = notice1stDot;
    this.notice1stSubTitle = notice1stSubTitle;
    this.notice1stTitle = notice1stTitle;
    this.notice2nd = notice2nd;
    this.notice2ndArrow = notice2ndArrow;
    this.notice2ndDot = notice2ndDot;
    this.notice2ndSeparater = notice2ndSeparater;
    this.notice2ndSubTitle = notice2ndSubTitle;
    this.notice2ndTitle = notice2ndTitle;
    this.noticeEmpty = noticeEmpty;
    this.noticeMore = noticeMore;
    this.tabBanner = tabBanner;
    this.toolbar = toolbar;
    this.tvExternalCalendar = tvExternalCalendar;
    this.tvExternalCalendarImport = tvExternalCalendarImport;
    this.txtNoticeMore = txtNoticeMore;
    this.txtUnreadNotice = txtUnreadNotice;
    this.txtUserId = txtUserId;
    this.vpBanner = vpBanner;
  }

  /**
   * Returns the FrameLayout handed to bind, the same reference held in container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached result: the null parent gives the inflater no container to derive the root's layout
   * parameters from.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout parameters from it, while
    // the adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the new root either way, attached or not.
    return bind(root);
  }

  /**
   * Expects the root of this layout: rootView is cast to FrameLayout twice, and each found view is
   * cast to its field's type. A view of a different class therefore throws ClassCastException
   * rather than the NullPointerException at the end.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break; each lookup sets it just before
    // searching.
    int id;
    // Control leaves this block only through a break, since its last statement returns; all forty
    // null checks break to the same exit.
    missingId: {
      id = R.id.btnBeginner;
      // Every lookup starts at rootView; the order of these checks fixes which ID the exception
      // names when several views are absent.
      RelativeLayout btnBeginner = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBeginner == null) {
        break missingId;
      }

      id = R.id.btnContact;
      RelativeLayout btnContact = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnExternalCalendar;
      RelativeLayout btnExternalCalendar = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnExternalCalendar == null) {
        break missingId;
      }

      id = R.id.btnExternalCalendarImport;
      RelativeLayout btnExternalCalendarImport = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnExternalCalendarImport == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      ImageView btnFacebook = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      ImageView btnInstagram = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnLicense;
      RelativeLayout btnLicense = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnLicense == null) {
        break missingId;
      }

      id = R.id.btnOfficalUrl;
      ImageView btnOfficalUrl = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOfficalUrl == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      RelativeLayout btnPolicy = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnQA;
      RelativeLayout btnQA = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btnRecommendation;
      RelativeLayout btnRecommendation = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnRecommendation == null) {
        break missingId;
      }

      id = R.id.btnSettingAccount;
      RelativeLayout btnSettingAccount = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSettingAccount == null) {
        break missingId;
      }

      id = R.id.btnSettingApplication;
      RelativeLayout btnSettingApplication = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSettingApplication == null) {
        break missingId;
      }

      id = R.id.btnSettingShareMember;
      RelativeLayout btnSettingShareMember = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSettingShareMember == null) {
        break missingId;
      }

      id = R.id.btnSupporter;
      RelativeLayout btnSupporter = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSupporter == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      RelativeLayout btnTermsOfService = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.btnTokushou;
      RelativeLayout btnTokushou = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTokushou == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      ImageView btnTwitter = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes the container field, and id is left
      // unchanged because nothing here can break out.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups resume after container; a missing llCopyUserId is reported under its own ID
      // because id is set again first.
      id = R.id.llCopyUserId;
      RelativeLayout llCopyUserId = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llCopyUserId == null) {
        break missingId;
      }

      id = R.id.notice1st;
      RelativeLayout notice1st = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice1st == null) {
        break missingId;
      }

      id = R.id.notice1stArrow;
      ImageView notice1stArrow = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice1stArrow == null) {
        break missingId;
      }

      id = R.id.notice1stDot;
      ImageView notice1stDot = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice1stDot == null) {
        break missingId;
      }

      id = R.id.notice1stSubTitle;
      TextView notice1stSubTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice1stSubTitle == null) {
        break missingId;
      }

      id = R.id.notice1stTitle;
      TextView notice1stTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice1stTitle == null) {
        break missingId;
      }

      id = R.id.notice2nd;
      RelativeLayout notice2nd = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2nd == null) {
        break missingId;
      }

      id = R.id.notice2ndArrow;
      ImageView notice2ndArrow = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2ndArrow == null) {
        break missingId;
      }

      id = R.id.notice2ndDot;
      ImageView notice2ndDot = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2ndDot == null) {
        break missingId;
      }

      id = R.id.notice2ndSeparater;
      // No cast here, matching the field's plain View type.
      View notice2ndSeparater = AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2ndSeparater == null) {
        break missingId;
      }

      id = R.id.notice2ndSubTitle;
      TextView notice2ndSubTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2ndSubTitle == null) {
        break missingId;
      }

      id = R.id.notice2ndTitle;
      TextView notice2ndTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notice2ndTitle == null) {
        break missingId;
      }

      id = R.id.noticeEmpty;
      RelativeLayout noticeEmpty = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (noticeEmpty == null) {
        break missingId;
      }

      id = R.id.noticeMore;
      // Cast to ConstraintLayout, so a different layout class under noticeMore fails here with
      // ClassCastException.
      ConstraintLayout noticeMore = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (noticeMore == null) {
        break missingId;
      }

      id = R.id.tabBanner;
      // Found and null-checked like the rest; bind sets up no tabs or pages and leaves both banner
      // views as they were inflated.
      TabLayout tabBanner = (TabLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (tabBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExternalCalendar;
      TextView tvExternalCalendar = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalCalendar == null) {
        break missingId;
      }

      id = R.id.tvExternalCalendarImport;
      TextView tvExternalCalendarImport = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalCalendarImport == null) {
        break missingId;
      }

      id = R.id.txtNoticeMore;
      TextView txtNoticeMore = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtNoticeMore == null) {
        break missingId;
      }

      id = R.id.txtUnreadNotice;
      TextView txtUnreadNotice = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtUnreadNotice == null) {
        break missingId;
      }

      id = R.id.txtUserId;
      TextView txtUserId = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      // Last lookup; once it passes, all forty found views plus the root are in hand.
      ViewPager2 vpBanner = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only after every check above passed; the argument order follows the constructor's
      // parameter list, with container placed after btnTwitter.
      return new FragmentSettingBinding((FrameLayout) rootView, btnBeginner, btnContact,
          btnExternalCalendar, btnExternalCalendarImport, btnFacebook, btnInstagram, btnLicense,
          btnOfficalUrl, btnPolicy, btnQA, btnRecommendation, btnSettingAccount,
          btnSettingApplication, btnSettingShareMember, btnSupporter, btnTermsOfService,
          btnTokushou, btnTwitter, container, llCopyUserId, notice1st, notice1stArrow,
          notice1stDot, notice1stSubTitle, notice1stTitle, notice2nd, notice2ndArrow, notice2ndDot,
          notice2ndSeparater, notice2ndSubTitle, notice2ndTitle, noticeEmpty, noticeMore, tabBanner,
          toolbar, tvExternalCalendar, tvExternalCalendarImport, txtNoticeMore, txtUnreadNotice,
          txtUserId, vpBanner);
    }
    // Example: if notice2ndDot is absent, the break skips the return with id equal to
    // R.id.notice2ndDot, and getResourceName gives its package:type/entry name ending in
    // id/notice2ndDot.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
