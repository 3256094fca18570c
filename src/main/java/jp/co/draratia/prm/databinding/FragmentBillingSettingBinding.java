/*
 * Holds typed references to the twenty-two child views of the billing settings layout: buttons,
 * message and display rows, link texts, a scroll container and a toolbar. Both inflate methods
 * delegate to bind, which resolves every view against the given root in a fixed order. If any
 * lookup fails, bind throws with the resource name of the first missing ID instead of building a
 * partial binding. Once constructed, the references are final and the root is reached through
 * getRoot.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentBillingSettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the incoming view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name this view is typed as RelativeLayout, so only methods of RelativeLayout and
   * View are available on it.
   */
  @NonNull
  public final RelativeLayout btnAboutPremium;

  @NonNull
  public final Button btnBillingResume;

  @NonNull
  public final Button btnWelcomeMessage;

  @NonNull
  public final LinearLayout llBillingAlertMessage;

  @NonNull
  public final LinearLayout llBillingContractorMessage;

  @NonNull
  public final LinearLayout llBillingDisplayContractor;

  @NonNull
  public final LinearLayout llBillingDisplayPayment;

  @NonNull
  public final LinearLayout llBillingDisplayStatus;

  @NonNull
  public final LinearLayout llBillingWelcomeMessage;

  /**
   * Typed as ScrollView, so a layout change that gives this ID to any other container type would
   * break the lookup's assignment at runtime, not at compile time.
   */
  @NonNull
  public final ScrollView scBillingContents;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvBillingAlertMessage;

  @NonNull
  public final TextView tvBillingContractorMessage;

  @NonNull
  public final TextView tvBillingDisplayContractor;

  @NonNull
  public final TextView tvBillingDisplayPayment;

  @NonNull
  public final TextView tvBillingDisplayPlan;

  @NonNull
  public final TextView tvBillingDisplayStatus;

  @NonNull
  public final TextView tvBillingDisplayStatusTitle;

  @NonNull
  public final TextView tvBillingLinkContact;

  @NonNull
  public final TextView tvBillingLinkPolicy;

  @NonNull
  public final TextView tvBillingLinkTerm;

  @NonNull
  public final TextView tvBillingLinkTokushou;

  /**
   * Private, so only bind, after its null checks, can build an instance. Each parameter is copied
   * unchanged into the public field of the same name.
   */
  private FragmentBillingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAboutPremium, @NonNull Button btnBillingResume,
      @NonNull Button btnWelcomeMessage, @NonNull LinearLayout llBillingAlertMessage,
      @NonNull LinearLayout llBillingContractorMessage,
      @NonNull LinearLayout llBillingDisplayContractor,
      @NonNull LinearLayout llBillingDisplayPayment, @NonNull LinearLayout llBillingDisplayStatus,
      @NonNull LinearLayout llBillingWelcomeMessage, @NonNull ScrollView scBillingContents,
      @NonNull CustomToolbar toolbar, @NonNull TextView tvBillingAlertMessage,
      @NonNull TextView tvBillingContractorMessage, @NonNull TextView tvBillingDisplayContractor,
      @NonNull TextView tvBillingDisplayPayment, @NonNull TextView tvBillingDisplayPlan,
      @NonNull TextView tvBillingDisplayStatus, @NonNull TextView tvBillingDisplayStatusTitle,
      @NonNull TextView tvBillingLinkContact, @NonNull TextView tvBillingLinkPolicy,
      @NonNull TextView tvBillingLinkTerm, @NonNull TextView tvBillingLinkTokushou) {
    this.rootView = rootView;
    this.btnAboutPremium = btnAboutPremium;
    this.btnBillingResume = btnBillingResume;
    this.btnWelcomeMessage = btnWelcomeMessage;
    this.llBillingAlertMessage = llBillingAlertMessage;
    this.llBillingContractorMessage = llBillingContractorMessage;
    this.llBillingDisplayContractor = llBillingDisplayContractor;
    this.llBillingDisplayPayment = llBillingDisplayPayment;
    this.llBillingDisplayStatus = llBillingDisplayStatus;
    this.llBillingWelcomeMessage = llBillingWelcomeMessage;
    this.scBillingContents = scBillingContents;
    this.toolbar = toolbar;
    this.tvBillingAlertMessage = tvBillingAlertMessage;
    this.tvBillingContractorMessage = tvBillingContractorMessage;
    this.tvBillingDisplayContractor = tvBillingDisplayContractor;
    this.tvBillingDisplayPayment = tvBillingDisplayPayment;
    this.tvBillingDisplayPlan = tvBillingDisplayPlan;
    this.tvBillingDisplayStatus = tvBillingDisplayStatus;
    this.tvBillingDisplayStatusTitle = tvBillingDisplayStatusTitle;
    this.tvBillingLinkContact = tvBillingLinkContact;
    this.tvBillingLinkPolicy = tvBillingLinkPolicy;
    this.tvBillingLinkTerm = tvBillingLinkTerm;
    this.tvBillingLinkTokushou = tvBillingLinkTokushou;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with a null parent and no attachment, leaving the caller to
   * place the root.
   */
  @NonNull
  public static FragmentBillingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to LayoutInflater.inflate is always false. Attachment, when requested, is
   * done afterwards with addView, so bind still gets the inflated root and not the parent. A null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentBillingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout that contains all twenty-two IDs. Lookups run in
   * the order below, and the cast to LinearLayout is applied only after the last one succeeds.
   */
  @NonNull
  public static FragmentBillingSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Every failed lookup leaves this labeled block by break, so the constructor call at its end
    // runs only when no lookup returned null.
    missingId: {
      id = R.id.btnAboutPremium;
      RelativeLayout btnAboutPremium = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnAboutPremium == null) {
        break missingId;
      }

      id = R.id.btnBillingResume;
      Button btnBillingResume = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBillingResume == null) {
        break missingId;
      }

      id = R.id.btnWelcomeMessage;
      Button btnWelcomeMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.llBillingAlertMessage;
      LinearLayout llBillingAlertMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingAlertMessage == null) {
        break missingId;
      }

      id = R.id.llBillingContractorMessage;
      LinearLayout llBillingContractorMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingContractorMessage == null) {
        break missingId;
      }

      id = R.id.llBillingDisplayContractor;
      LinearLayout llBillingDisplayContractor = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingDisplayContractor == null) {
        break missingId;
      }

      id = R.id.llBillingDisplayPayment;
      LinearLayout llBillingDisplayPayment = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingDisplayPayment == null) {
        break missingId;
      }

      id = R.id.llBillingDisplayStatus;
      LinearLayout llBillingDisplayStatus = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingDisplayStatus == null) {
        break missingId;
      }

      id = R.id.llBillingWelcomeMessage;
      LinearLayout llBillingWelcomeMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBillingWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.scBillingContents;
      ScrollView scBillingContents = AppUtils.findViewByIdRecursive(rootView, id);
      if (scBillingContents == null) {
        break missingId;
      }

      // The toolbar ID is also used by the add-member layout; each binding resolves it against its
      // own root, so the two never mix.
      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The TextView lookups from here on share one type, so the order of the IDs matters only for
      // which missing ID gets reported first.
      id = R.id.tvBillingAlertMessage;
      TextView tvBillingAlertMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvBillingContractorMessage;
      TextView tvBillingContractorMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingContractorMessage == null) {
        break missingId;
      }

      id = R.id.tvBillingDisplayContractor;
      TextView tvBillingDisplayContractor = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingDisplayContractor == null) {
        break missingId;
      }

      id = R.id.tvBillingDisplayPayment;
      TextView tvBillingDisplayPayment = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingDisplayPayment == null) {
        break missingId;
      }

      id = R.id.tvBillingDisplayPlan;
      TextView tvBillingDisplayPlan = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingDisplayPlan == null) {
        break missingId;
      }

      id = R.id.tvBillingDisplayStatus;
      TextView tvBillingDisplayStatus = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingDisplayStatus == null) {
        break missingId;
      }

      id = R.id.tvBillingDisplayStatusTitle;
      TextView tvBillingDisplayStatusTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingDisplayStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvBillingLinkContact;
      TextView tvBillingLinkContact = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingLinkContact == null) {
        break missingId;
      }

      id = R.id.tvBillingLinkPolicy;
      TextView tvBillingLinkPolicy = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingLinkPolicy == null) {
        break missingId;
      }

      id = R.id.tvBillingLinkTerm;
      TextView tvBillingLinkTerm = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingLinkTerm == null) {
        break missingId;
      }

      id = R.id.tvBillingLinkTokushou;
      TextView tvBillingLinkTokushou = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBillingLinkTokushou == null) {
        break missingId;
      }

      // All twenty-two views are known to be non-null here. The many same-typed parameters, such
      // as the run of TextViews at the end, must be passed in the constructor's exact order,
      // because a swap compiles but wires the wrong view to a field.
      return new FragmentBillingSettingBinding((LinearLayout) rootView, btnAboutPremium,
          btnBillingResume, btnWelcomeMessage, llBillingAlertMessage, llBillingContractorMessage,
          llBillingDisplayContractor, llBillingDisplayPayment, llBillingDisplayStatus,
          llBillingWelcomeMessage, scBillingContents, toolbar, tvBillingAlertMessage,
          tvBillingContractorMessage, tvBillingDisplayContractor, tvBillingDisplayPayment,
          tvBillingDisplayPlan, tvBillingDisplayStatus, tvBillingDisplayStatusTitle,
          tvBillingLinkContact, tvBillingLinkPolicy, tvBillingLinkTerm, tvBillingLinkTokushou);
    }
    // Reached only through a break. Example: with llBillingDisplayPayment and tvBillingLinkTerm
    // both missing, id stops at llBillingDisplayPayment, since it is looked up first, and that
    // name is the one resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException carrying the readable resource name, so the
    // message points straight at the layout entry to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
