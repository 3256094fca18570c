/*
 * Turns the alarm-notification dialog's switches into a result for its caller, or clears them,
 * depending on the kind given at construction. For kind 0 it walks nine switches of the owner's
 * binding in a fixed order. From the checked ones it builds a list of notify-time values and a
 * parallel list of display labels, posts both in a Bundle as a fragment result under
 * "KEY_ALARM_NOTIFY_DIALOG_RESULT", and dismisses the owner. Any other kind turns every switch off
 * and leaves the dialog open. Both paths read owner.binding, so a click must arrive while the
 * owner's view exists; a null binding makes the checkNotNull calls fail.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.util.AppUtils;
import jp.co.draratia.prm.databinding.DialogNotifyTimeAlarmBinding;
import jp.co.draratia.prm.util.Constants;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds its dialog and a kind selector; onClick branches on kind alone and keeps no state between
 * clicks.
 */
public final class AlarmNotifyClickListener implements View.OnClickListener {
    /**
     * 0 selects the confirm path; every other value, not only 1, selects the clear path.
     */
    public final int kind;
    public final NotifyTimeDialog owner;

    public AlarmNotifyClickListener(NotifyTimeDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {

            case 0: {

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Filled only after every switch has been read, so the caller receives one
                // snapshot of the whole selection.
                Bundle bundle = new Bundle();

                // The value list and the label list grow together, one entry each per checked
                // switch, so index i of both describes the same reminder; any new switch must add
                // to both.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();

                DialogNotifyTimeAlarmBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                // The zero and one-day switches take their labels from the text views shown beside
                // them, while the others load a string resource; editing one of those text views
                // changes the label sent back.
                if (binding.swNotifyZero.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyStartTime()));

                    DialogNotifyTimeAlarmBinding binding2 = owner.binding;
                    Intrinsics.checkNotNull(binding2);
                    arrayList2.add(binding2.tvNotifyZero.getText().toString());
                }
                DialogNotifyTimeAlarmBinding binding3 = owner.binding;
                Intrinsics.checkNotNull(binding3);
                if (binding3.swNotify5.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore5Minutes()));

                    // Labels are loaded from the owner's resources, so they follow the current
                    // locale rather than a fixed text.
                    String string = owner.getResources().getString(R.string.fun_02_05_event_notify_5);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…fun_02_05_event_notify_5)");
                    arrayList2.add(string);
                }
                DialogNotifyTimeAlarmBinding binding4 = owner.binding;
                Intrinsics.checkNotNull(binding4);
                if (binding4.swNotify15.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore15Minutes()));
                    String string2 = owner.getResources().getString(R.string.fun_02_05_event_notify_15);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…un_02_05_event_notify_15)");
                    arrayList2.add(string2);
                }
                DialogNotifyTimeAlarmBinding binding5 = owner.binding;
                Intrinsics.checkNotNull(binding5);
                if (binding5.swNotify30.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore30Minutes()));
                    String string3 = owner.getResources().getString(R.string.fun_02_05_event_notify_30);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…un_02_05_event_notify_30)");
                    arrayList2.add(string3);
                }
                DialogNotifyTimeAlarmBinding binding6 = owner.binding;
                Intrinsics.checkNotNull(binding6);

                if (binding6.swNotify1h.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Hour()));
                    String string4 = owner.getResources().getString(R.string.fun_02_05_event_notify_1h);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…un_02_05_event_notify_1h)");

                    arrayList2.add(string4);
                }
                DialogNotifyTimeAlarmBinding binding7 = owner.binding;
                Intrinsics.checkNotNull(binding7);
                if (binding7.swNotify2h.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore2Hour()));
                    String string5 = owner.getResources().getString(R.string.fun_02_05_event_notify_2h);
                    Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…un_02_05_event_notify_2h)");
                    arrayList2.add(string5);
                }
                DialogNotifyTimeAlarmBinding binding8 = owner.binding;
                Intrinsics.checkNotNull(binding8);

                if (binding8.swNotify1d.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Day()));
                    DialogNotifyTimeAlarmBinding binding9 = owner.binding;
                    Intrinsics.checkNotNull(binding9);
                    arrayList2.add(binding9.tvNotify1d.getText().toString());
                }
                DialogNotifyTimeAlarmBinding binding10 = owner.binding;
                Intrinsics.checkNotNull(binding10);
                if (binding10.swNotify2d.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore2Days()));
                    String string6 = owner.getResources().getString(R.string.fun_02_05_event_notify_2d);
                    Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.st…un_02_05_event_notify_2d)");
                    arrayList2.add(string6);
                }
                DialogNotifyTimeAlarmBinding binding11 = owner.binding;
                Intrinsics.checkNotNull(binding11);
                if (binding11.swNotify1w.isChecked()) {
                    arrayList.add(Integer.valueOf(Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Week()));
                    String string7 = owner.getResources().getString(R.string.fun_02_05_event_notify_1w);
                    Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.st…un_02_05_event_notify_1w)");
                    arrayList2.add(string7);
                }
                // Values are stored in switch order, not sorted: with the 5-minute, 1-hour and
                // 1-week switches checked, the list holds those three values in that order. With
                // nothing checked, the list is empty and the name below is "".
                bundle.putIntegerArrayList("PARAM_TIME_LIST", arrayList);
                // ArrayList.toString joins elements with ", " inside brackets, so labels A and B
                // become "[A, B]" and then "A, B"; every '[' or ']' is removed, including any
                // inside a label's own text.
                bundle.putString("PARAM_TIME_NAME", arrayList2.toString().replace("[", "").replace("]", ""));
                // The caller reads the value list under "PARAM_TIME_LIST" and the joined labels
                // under "PARAM_TIME_NAME"; its listener must use this same request key.
                AppUtils.setFragmentResult(this.owner, "KEY_ALARM_NOTIFY_DIALOG_RESULT", bundle);
                this.owner.dismiss();
                return;
            }

            default: {

                // Clear path: only the switches change; nothing is posted and the dialog stays
                // open, so the user can choose again and confirm.
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                DialogNotifyTimeAlarmBinding binding_1 = owner.binding;
                Intrinsics.checkNotNull(binding_1);
                // Every switch read by the confirm path is reset here; a switch added there must
                // also be reset here.
                binding_1.swNotifyZero.setChecked(false);
                DialogNotifyTimeAlarmBinding binding2 = owner.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.swNotify5.setChecked(false);
                DialogNotifyTimeAlarmBinding binding3 = owner.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.swNotify15.setChecked(false);
                DialogNotifyTimeAlarmBinding binding4 = owner.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.swNotify30.setChecked(false);
                DialogNotifyTimeAlarmBinding binding5 = owner.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.swNotify1h.setChecked(false);
                DialogNotifyTimeAlarmBinding binding6 = owner.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.swNotify2h.setChecked(false);
                DialogNotifyTimeAlarmBinding binding7 = owner.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.swNotify1d.setChecked(false);
                DialogNotifyTimeAlarmBinding binding8 = owner.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.swNotify2d.setChecked(false);
                DialogNotifyTimeAlarmBinding binding9 = owner.binding;
                Intrinsics.checkNotNull(binding9);
                binding9.swNotify1w.setChecked(false);
                return;
            }
        }
    }
}
