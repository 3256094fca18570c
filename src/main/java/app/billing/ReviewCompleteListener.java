/*
 * Handles the end of a task that yields a ReviewInfo. On success it starts the in-app review flow
 * for the stored activity with that info; on failure it does nothing.
 */
package app.billing;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewManager reviewManager = this.reviewManager;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task is dropped without a report, so getResult is only called once the task has
        // succeeded and its cast to ReviewInfo cannot meet a failure.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Task reviewFlow = reviewManager.launchReviewFlow(activity, (ReviewInfo) result);
            Intrinsics.checkNotNullExpressionValue(reviewFlow, "manager.launchReviewFlow(activity, reviewInfo)");
            // Both listeners are empty, so neither a completed nor a failed review flow is
            // reported or retried.
            reviewFlow.addOnSuccessListener(ignored -> { });
            reviewFlow.addOnFailureListener(ignored -> { });
        }
    }
}
