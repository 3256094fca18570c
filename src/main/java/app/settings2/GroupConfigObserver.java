/*
 * LiveData observer for SettingFragment whose behaviour is chosen by the type given at
 * construction: 0 handles a single-use GroupConfig event, 1 refreshes the views, and any other
 * value refreshes subscription info. The cast in each branch must match what the observed source
 * emits, or it throws ClassCastException.
 */
package app.settings2;

import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.local.data.GroupConfig;

import kotlin.jvm.internal.Intrinsics;
import app.sync.SyncViewModel;

public final class GroupConfigObserver implements androidx.lifecycle.Observer {
    public final SettingFragment fragment;
    public final int type;

    public GroupConfigObserver(SettingFragment settingFragment, int i) {
        this.type = i;
        this.fragment = settingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                EventResult eventResult = (EventResult) obj;
                int i = SettingFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // When getContentIfNotHandled yields null, nothing is shown, saved or refreshed.
                GroupConfig groupConfig = (GroupConfig) eventResult.getContentIfNotHandled();
                if (groupConfig != null) {
                    // The status alert compares with the saved config, so it runs before the save; the
                    // subscription state is re-read after it.
                    settingFragment.configManager.showSubscriptionStatusAlert(settingFragment.getContext(), groupConfig);
                    SyncViewModel syncViewModel = settingFragment.syncViewModel;
                    SyncViewModel.Companion companion = SyncViewModel.Companion;
                    // Only the config is supplied; the other three arguments are passed as null.
                    syncViewModel.saveResponse(groupConfig, null, null, null);
                    settingFragment.configManager.updateSubscriptionInfo();
                    return;
                }
                return;
            case 1:
                SettingFragment settingFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                int i2 = SettingFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(settingFragment2, "this$0");
                // The Boolean value is not read, so every emission triggers updateViews.
                settingFragment2.updateViews();
                return;
            default:
                SettingFragment settingFragment3 = this.fragment;
                Boolean it = (Boolean) obj;
                int i3 = SettingFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(settingFragment3, "this$0");
                // Here too the Boolean is ignored, and every emission re-reads the subscription
                // info.
                settingFragment3.configManager.updateSubscriptionInfo();
                return;
        }
    }
}
