/*
 * Gives typed access to the fragment_about_premium layout: a toolbar, a WebView, a progress bar
 * and two billing controls grouped in a LinearLayout, all under a RelativeLayout root. The inflate
 * overloads create the layout, optionally attach it, and pass it to bind. bind finds all seven
 * children by id and casts each to its field type. It throws on the first missing id, so a
 * constructed binding never holds a null field.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentAboutPremiumBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    /**
     * Held as plain View, so its lookup takes no cast and any view class with this id fits.
     */
    public final View bottomToolbar;
    public final Button btnBillingApply;
    /**
     * Despite the btn prefix it is typed TextView, and bind casts to that, so any TextView
     * subclass under this id is accepted.
     */
    public final TextView btnBillingRecover;
    public final LinearLayout llBillingButtons;
    public final ProgressBar progressAboutPremium;
    /**
     * Cast to the app's CustomToolbar2 class; a view of another class with this id throws
     * ClassCastException in bind.
     */
    public final CustomToolbar2 toolbar;
    public final WebView wvBillingAboutPremium;

    private FragmentAboutPremiumBinding(RelativeLayout rootView,
                                        View bottomToolbar,
                                        Button btnBillingApply,
                                        TextView btnBillingRecover,
                                        LinearLayout llBillingButtons,
                                        ProgressBar progressAboutPremium,
                                        CustomToolbar2 toolbar,
                                        WebView wvBillingAboutPremium) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
        this.btnBillingApply = btnBillingApply;
        this.btnBillingRecover = btnBillingRecover;
        this.llBillingButtons = llBillingButtons;
        this.progressAboutPremium = progressAboutPremium;
        this.toolbar = toolbar;
        this.wvBillingAboutPremium = wvBillingAboutPremium;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the seven ids in this order: bottomToolbar, btnBillingApply, btnBillingRecover,
     * llBillingButtons, progressAboutPremium, toolbar, wvBillingAboutPremium. id is set before
     * each lookup, so if the first five are found but toolbar is missing, the message names
     * R.id.toolbar.
     */
    public static FragmentAboutPremiumBinding bind(View view) {
        View bottomToolbar;
        Button btnBillingApply;
        TextView btnBillingRecover;
        LinearLayout llBillingButtons;
        ProgressBar progressAboutPremium;
        CustomToolbar2 toolbar;
        WebView wvBillingAboutPremium;
        int id;

        missingId: {
            id = R.id.bottomToolbar;
            bottomToolbar = AppUtils.findViewByIdRecursive(view, R.id.bottomToolbar);
            if (bottomToolbar == null) break missingId;

            id = R.id.btnBillingApply;
            btnBillingApply = (Button) AppUtils.findViewByIdRecursive(view, R.id.btnBillingApply);
            if (btnBillingApply == null) break missingId;

            id = R.id.btnBillingRecover;
            btnBillingRecover = (TextView) AppUtils.findViewByIdRecursive(view, R.id.btnBillingRecover);
            if (btnBillingRecover == null) break missingId;

            id = R.id.llBillingButtons;
            llBillingButtons = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.llBillingButtons);
            if (llBillingButtons == null) break missingId;

            id = R.id.progressAboutPremium;
            progressAboutPremium = (ProgressBar) AppUtils.findViewByIdRecursive(view, R.id.progressAboutPremium);
            if (progressAboutPremium == null) break missingId;

            id = R.id.toolbar;
            // A wrong view class here throws ClassCastException, not the missing-view exception.
            toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(view, R.id.toolbar);
            if (toolbar == null) break missingId;

            id = R.id.wvBillingAboutPremium;
            wvBillingAboutPremium = (WebView) AppUtils.findViewByIdRecursive(view, R.id.wvBillingAboutPremium);
            if (wvBillingAboutPremium == null) break missingId;

            // The root is cast to RelativeLayout only after every child is found.
            return new FragmentAboutPremiumBinding((RelativeLayout) view,
                                                   bottomToolbar,
                                                   btnBillingApply,
                                                   btnBillingRecover,
                                                   llBillingButtons,
                                                   progressAboutPremium,
                                                   toolbar,
                                                   wvBillingAboutPremium);
        }
        // Runs only after a break, with id still naming the failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentAboutPremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only supplies layout parameters, then adds the view
     * when attachToParent is true; that case requires parent to be non-null.
     */
    public static FragmentAboutPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_about_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
