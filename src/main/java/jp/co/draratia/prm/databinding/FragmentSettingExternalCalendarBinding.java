/*
 * Binds the views of the external-calendar settings layout to typed final fields, so callers can
 * reach them without looking each one up. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. Bind resolves every listed ID under that root in a
 * fixed order and hands the results to the private constructor. The binding holds no state beyond
 * these view references and the root, which getRoot returns. If any ID resolves to null, no
 * binding is built and a NullPointerException naming that ID's resource is thrown instead.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

/**
 * Every field is final and set once in the constructor, which only bind calls, so each field
 * refers to a view found under the same root.
 */
public final class FragmentSettingExternalCalendarBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot; bind casts it to RelativeLayout, so
   * a tree whose root is another type fails with ClassCastException before an instance exists.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout btnEndDate;

  public final TextView btnExternalCalendar;

  public final RelativeLayout btnStartDate;

  public final RelativeLayout externalCalendarImport;

  public final ImageView imgColorEvent;

  public final ImageView imgEndDate;

  public final ImageView imgFamilyColor;

  public final ImageView imgShowColorEvent;

  public final ImageView imgStartDate;

  public final RelativeLayout layoutColor;

  public final LinearLayout layoutEventColors;

  public final RecyclerView rclEventColors;

  public final Spinner spinnerCalendarName;

  public final CustomToolbar2 toolbar;

  public final TextView tvColorEvent;

  public final TextView tvEndDate;

  public final TextView tvEndDateLabel;

  public final TextView tvExternalCalendarDescription;

  public final TextView tvExternalLanveNexFamilyDesc;

  public final TextView tvExternalCalendarImportDesc;

  public final TextView tvExternalCalenderHeader;

  public final TextView tvRangeSpecification;

  public final TextView tvSelectFamilyColor;

  public final TextView tvStartDate;

  public final TextView tvStartDateLabel;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   * The argument order must match the call in bind: many neighbouring parameters share a type, so
   * a swap would still compile but would bind the wrong views.
   */
  private FragmentSettingExternalCalendarBinding(RelativeLayout rootView,
      RelativeLayout btnEndDate, TextView btnExternalCalendar,
      RelativeLayout btnStartDate, RelativeLayout externalCalendarImport,
      ImageView imgColorEvent, ImageView imgEndDate,
      ImageView imgFamilyColor, ImageView imgShowColorEvent,
      ImageView imgStartDate, RelativeLayout layoutColor,
      LinearLayout layoutEventColors, RecyclerView rclEventColors,
      Spinner spinnerCalendarName, CustomToolbar2 toolbar,
      TextView tvColorEvent, TextView tvEndDate, TextView tvEndDateLabel,
      TextView tvExternalCalendarDescription,
      TextView tvExternalLanveNexFamilyDesc,
      TextView tvExternalCalendarImportDesc, TextView tvExternalCalenderHeader,
      TextView tvRangeSpecification, TextView tvSelectFamilyColor,
      TextView tvStartDate, TextView tvStartDateLabel) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnExternalCalendar = btnExternalCalendar;
    this.btnStartDate = btnStartDate;
    this.externalCalendarImport = externalCalendarImport;
    this.imgColorEvent = imgColorEvent;
    this.imgEndDate = imgEndDate;
    this.imgFamilyColor = imgFamilyColor;
    this.imgShowColorEvent = imgShowColorEvent;
    this.imgStartDate = imgStartDate;
    this.layoutColor = layoutColor;
    this.layoutEventColors = layoutEventColors;
    this.rclEventColors = rclEventColors;
    this.spinnerCalendarName = spinnerCalendarName;
    this.toolbar = toolbar;
    this.tvColorEvent = tvColorEvent;
    this.tvEndDate = tvEndDate;
    this.tvEndDateLabel = tvEndDateLabel;
    this.tvExternalCalendarDescription = tvExternalCalendarDescription;
    this.tvExternalLanveNexFamilyDesc = tvExternalLanveNexFamilyDesc;
    this.tvExternalCalendarImportDesc = tvExternalCalendarImportDesc;
    this.tvExternalCalenderHeader = tvExternalCalenderHeader;
    this.tvRangeSpecification = tvRangeSpecification;
    this.tvSelectFamilyColor = tvSelectFamilyColor;
    this.tvStartDate = tvStartDate;
    this.tvStartDateLabel = tvStartDateLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentSettingExternalCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingExternalCalendarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and attaching separately below keeps bind working on the layout's own root
    // rather than on the parent that attach-mode inflation would return.
    View root = inflater.inflate(R.layout.fragment_setting_external_calendar, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // The view is added before bind runs, so if bind throws, the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree created elsewhere, provided its root is a RelativeLayout and all 25 IDs
   * can be found under it.
   */
  public static FragmentSettingExternalCalendarBinding bind(View rootView) {
    // Declared outside the labeled block so that the failure path after the block can still read
    // the ID whose lookup came back null.
    int id;
    // The labeled block is an early exit: each failed lookup breaks out to the throw below, and
    // only a full pass reaches the return inside. Lookups run top to bottom and stop at the first
    // miss, so only the earliest missing ID is reported. For example, if imgEndDate and toolbar
    // are both absent, the message names imgEndDate alone.
    missingId: {
      // id is updated before each lookup so that, on a break, it holds exactly the ID just
      // searched for.
      id = R.id.btnEndDate;
      // A null result from the lookup helper counts as a missing view and ends the whole bind; no
      // field is ever left null.
      RelativeLayout btnEndDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnExternalCalendar;
      TextView btnExternalCalendar = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnExternalCalendar == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      RelativeLayout btnStartDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.externalCalendarImport;
      RelativeLayout externalCalendarImport = AppUtils.findViewByIdRecursive(rootView, id);
      if (externalCalendarImport == null) {
        break missingId;
      }

      id = R.id.imgColorEvent;
      ImageView imgColorEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgColorEvent == null) {
        break missingId;
      }

      id = R.id.imgEndDate;
      ImageView imgEndDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgEndDate == null) {
        break missingId;
      }

      id = R.id.imgFamilyColor;
      ImageView imgFamilyColor = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgFamilyColor == null) {
        break missingId;
      }

      id = R.id.imgShowColorEvent;
      ImageView imgShowColorEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgShowColorEvent == null) {
        break missingId;
      }

      id = R.id.imgStartDate;
      ImageView imgStartDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgStartDate == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      RelativeLayout layoutColor = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layoutEventColors;
      LinearLayout layoutEventColors = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutEventColors == null) {
        break missingId;
      }

      id = R.id.rclEventColors;
      RecyclerView rclEventColors = AppUtils.findViewByIdRecursive(rootView, id);
      if (rclEventColors == null) {
        break missingId;
      }

      id = R.id.spinnerCalendarName;
      Spinner spinnerCalendarName = AppUtils.findViewByIdRecursive(rootView, id);
      if (spinnerCalendarName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvColorEvent;
      TextView tvColorEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvColorEvent == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndDateLabel;
      TextView tvEndDateLabel = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tvExternalCalendarDescription;
      TextView tvExternalCalendarDescription = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalCalendarDescription == null) {
        break missingId;
      }

      id = R.id.tvExternalLanveNexFamilyDesc;
      TextView tvExternalLanveNexFamilyDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalLanveNexFamilyDesc == null) {
        break missingId;
      }

      id = R.id.tvExternalCalendarImportDesc;
      TextView tvExternalCalendarImportDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalCalendarImportDesc == null) {
        break missingId;
      }

      id = R.id.tvExternalCalenderHeader;
      TextView tvExternalCalenderHeader = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvExternalCalenderHeader == null) {
        break missingId;
      }

      id = R.id.tvRangeSpecification;
      TextView tvRangeSpecification = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRangeSpecification == null) {
        break missingId;
      }

      id = R.id.tvSelectFamilyColor;
      TextView tvSelectFamilyColor = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSelectFamilyColor == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDateLabel;
      TextView tvStartDateLabel = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvStartDateLabel == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The root is cast here, after the
      // lookups, so a root of the wrong type surfaces only once every ID has been found.
      return new FragmentSettingExternalCalendarBinding((RelativeLayout) rootView, btnEndDate,
          btnExternalCalendar, btnStartDate, externalCalendarImport, imgColorEvent, imgEndDate,
          imgFamilyColor, imgShowColorEvent, imgStartDate, layoutColor, layoutEventColors,
          rclEventColors, spinnerCalendarName, toolbar, tvColorEvent, tvEndDate, tvEndDateLabel,
          tvExternalCalendarDescription, tvExternalLanveNexFamilyDesc,
          tvExternalCalendarImportDesc, tvExternalCalenderHeader, tvRangeSpecification,
          tvSelectFamilyColor, tvStartDate, tvStartDateLabel);
    }
    // Turns the numeric ID left in id into its full resource name, in package:type/entry form, so
    // the message is readable. For example, a missing tvEndDate gives a name ending in
    // id/tvEndDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
