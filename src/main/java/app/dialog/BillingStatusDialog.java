/*
 * Shows a one-button notice about a subscription's billing state. initView runs with the dialog's
 * view in place. It picks a message from status, writes it into txtMessage and makes the button
 * dismiss the dialog. Views are looked up through getCachedView, whose cache is emptied in
 * onDestroyView.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

public final class BillingStatusDialog extends BaseDialogFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Maps a view id to the View found for it; holds only views of the current view hierarchy.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public String status = "CANCEL";		// 해지 상태(CANCEL, ACCOUNT_HOLD, IN_GRACE_PERIOD)
    public String remarksPrefix = "";		// CANCEL 상태 메시지 앞에 붙는 문구

    public BillingStatusDialog() {
        super(false, 15);
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_alert_subscription_status;
    }

    @Override
    public final void initView() {

        String message = null;
        // Only CANCEL gets remarksPrefix; with the default empty prefix the message is the
        // resource text alone. Any status other than the three known ones gets the grace-period
        // text.
        switch (status) {
            case "CANCEL":

                message = this.remarksPrefix + getString(R.string.billing_status_cancel_remarks);
                break;

            case "ACCOUNT_HOLD":

                message = getString(R.string.billing_status_hold_remarks);
                break;

            case "IN_GRACE_PERIOD":
            default:

                message = getString(R.string.billing_status_problem_remarks);
                break;
        }
        ((TextView) this.getCachedView(R.id.txtMessage)).setText(message);

        ((Button) this.getCachedView(R.id.btnSaveAlertStatus)).setOnClickListener(
                this::btnSaveAlertStatus);
    }

    private void btnSaveAlertStatus(View it) {
        this.dismiss();
    }

    /**
     * Returns null and caches nothing when the fragment has no view yet or the id is not in it; a
     * found view is kept, so later calls skip findViewById.
     */
    public final View getCachedView(int id) {
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed, so a new view hierarchy is never served views from
        // the old one.
        this.clearFindViewByIdCache();
    }
}
