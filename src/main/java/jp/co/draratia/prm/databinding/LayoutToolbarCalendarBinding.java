/*
 * Gives typed access to the calendar toolbar layout: two text views, an image view, an
 * AutoFitTextView and a LinearLayout under a RelativeLayout root. inflate creates the views and
 * passes the root to bind, which looks up the five children in a fixed order. All must be found
 * for a binding to be built; otherwise a NullPointerException names the first missing id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.util.AutoFitTextView;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class LayoutToolbarCalendarBinding implements ViewBinding {
    public final TextView btnSortByColor;
    public final ImageView imgColorSelected;
    private final RelativeLayout rootView;
    /**
     * bind casts this lookup to the project's AutoFitTextView, so a view of another class under
     * that id fails with ClassCastException, not the missing-view exception.
     */
    public final AutoFitTextView tvCalendarDate;
    /**
     * Typed as LinearLayout to match the cast in bind, so callers get layout methods here, not
     * text methods.
     */
    public final LinearLayout tvCalendarNarrow;
    public final TextView tvCalendarRefresh;

    private LayoutToolbarCalendarBinding(RelativeLayout rootId, TextView btnSortByColor, ImageView imgColorSelected, AutoFitTextView tvCalendarDate, LinearLayout tvCalendarNarrow, TextView tvCalendarRefresh) {
        this.rootView = rootId;
        this.btnSortByColor = btnSortByColor;
        this.imgColorSelected = imgColorSelected;
        this.tvCalendarDate = tvCalendarDate;
        this.tvCalendarNarrow = tvCalendarNarrow;
        this.tvCalendarRefresh = tvCalendarRefresh;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutToolbarCalendarBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static LayoutToolbarCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout's own root rather
        // than the parent; attaching, when asked, happens on the next lines.
        View root = inflater.inflate(R.layout.layout_toolbar_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolbarCalendarBinding bind(View rootView) {
        // id follows the lookup in progress; if only tvCalendarRefresh is missing, the four
        // earlier checks pass and id holds R.id.tvCalendarRefresh at the throw.
        int id = R.id.btnSortByColor;
        TextView btnSortByColor = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnSortByColor);
        if (btnSortByColor != null) {
            id = R.id.imgColorSelected;
            ImageView imgColorSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgColorSelected);
            if (imgColorSelected != null) {
                id = R.id.tvCalendarDate;
                AutoFitTextView tvCalendarDate = (AutoFitTextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvCalendarDate);
                if (tvCalendarDate != null) {
                    id = R.id.tvCalendarNarrow;
                    LinearLayout tvCalendarNarrow = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.tvCalendarNarrow);
                    if (tvCalendarNarrow != null) {
                        id = R.id.tvCalendarRefresh;
                        TextView tvCalendarRefresh = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvCalendarRefresh);
                        if (tvCalendarRefresh != null) {
                            // The root cast to RelativeLayout must hold for getRoot's declared
                            // return type.
                            return new LayoutToolbarCalendarBinding((RelativeLayout) rootView, btnSortByColor, imgColorSelected, tvCalendarDate, tvCalendarNarrow, tvCalendarRefresh);
                        }
                    }
                }
            }
        }
        // Reached whenever any nested check fails, since every success path returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
