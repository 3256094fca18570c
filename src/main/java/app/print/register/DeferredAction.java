/*
 * Runnable that does one of two deferred jobs on a fragment, chosen by kind: kind 0 casts the
 * fragment to PrintListFragment and ends its selection mode, and any other kind may start the
 * in-app review flow. The review path is gated by a timestamp held in ConfigSetting, which it
 * reads and then overwrites when it starts a request, so that setting is state shared between
 * runs. DelayedRefreshHandler posts it with kind 1 after half a second.
 */
package app.print.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.time.LocalDateTime;
import java.util.ArrayList;

import app.billing.ReviewCompleteListener;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.DateTimeUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
    /**
     * Picks the branch in run: 0 ends selection mode, and any other value runs the review check.
     */
    public final int kind;
    public final Fragment fragment;

    public DeferredAction(Fragment printListFragment, int kind) {
        this.kind = kind;
        this.fragment = printListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a PrintListFragment; any other fragment type throws
                // ClassCastException here.
                PrintListFragment printListFragment = (PrintListFragment) this.fragment;
                ArrayList savedTags = PrintListFragment.savedTags;
                Intrinsics.checkNotNullParameter(printListFragment, "this$0");
                printListFragment.exitSelectionMode();
                return;
            default:
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The action can run after a delay, so a fragment that is no longer added is
                // skipped before requireActivity, which would throw for it.
                if (!fragment.isAdded()) {
                    return;
                }
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Fails with a NullPointerException when getContext returns null.
                Intrinsics.checkNotNull(fragment.getContext());
                long reviewEntryTimestamp = ConfigSetting.INSTANCE.getReviewEntryTimestamp();
                // Example: with the stored entry four months ago, now minus three months is later
                // than it, so the check below passes and the flow starts; with an entry two months
                // ago it does not.
                LocalDateTime minusMonths = LocalDateTime.now().minusMonths(3L);
                Intrinsics.checkNotNullExpressionValue(minusMonths, "now().minusMonths(3)");
                // Start the in-app review flow only when the last review entry is at least three months old.
                if (DateTimeUtilKt.getTimestampUTC(minusMonths) >= reviewEntryTimestamp) {
                    ReviewManager create = ReviewManagerFactory.create(requireActivity);
                    Intrinsics.checkNotNullExpressionValue(create, "create(activity)");
                    Task requestReviewFlow = create.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(requestReviewFlow, "manager.requestReviewFlow()");
                    // ReviewCompleteListener gets the manager and the activity so it can act when
                    // the request task completes.
                    requestReviewFlow.addOnCompleteListener(new ReviewCompleteListener(create, requireActivity));
                    // The request is the review entry: the next one waits three months.
                    ConfigSetting.INSTANCE.setReviewEntryTimestamp(DateTimeUtilKt.getTimestampUTC(LocalDateTime.now()));
                    return;
                }
                return;
        }
    }
}
