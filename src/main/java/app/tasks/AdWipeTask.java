/*
 * Runnable that delivers one ADGWipe callback, chosen by kind, to the wipe's listener when run.
 */
package app.tasks;

import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.wipe.ADGWipe;

import kotlin.jvm.internal.Intrinsics;

public final class AdWipeTask implements Runnable {

    // 0 reports a click on the ad, any other value reports a received ad
    public final int kind;

    public final ADGWipe wipe;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ADGWipe wipe = this.wipe;
                // Fails fast if wipe is null.
                Intrinsics.checkNotNullParameter(wipe, "this$0");
                LogUtils.d("onAdClicked");
                ADGListener listener = wipe.e;
                if (listener != null) {
                    listener.onClickAd();
                }
                // The listener is read again, so if onClickAd clears or replaces it, onOpenUrl
                // goes to the current one or is skipped.
                ADGListener listener1 = wipe.e;
                if (listener1 != null) {
                    listener1.onOpenUrl();
                }
                return;
            }
            default: {
                ADGWipe wipe = this.wipe;
                Intrinsics.checkNotNullParameter(wipe, "this$0");
                // Visibility 0 is View.VISIBLE; the listener hears onReceiveAd only after the wipe
                // is shown and marked ready.
                wipe.d.setVisibility(0);
                wipe.setReady(true);
                LogUtils.d("onReceiveAd");
                ADGListener listener = wipe.e;
                if (listener != null) {
                    listener.onReceiveAd();
                }
                return;
            }
        }
    }

    public AdWipeTask(ADGWipe wipe, int kind) {
        this.kind = kind;
        this.wipe = wipe;
    }
}
