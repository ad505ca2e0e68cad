/*
 * Completes the in-app review request by launching the review flow over the given activity with
 * the returned review info.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** When the in-app review request succeeds, launches the review flow over the activity. */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final int kind;
    public final Activity activity;

    public ReviewFlowListener(ReviewManager reviewManager, int kind, Activity activity) {
        this.reviewManager = reviewManager;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A failed request is dropped silently: no flow, no message, no retry.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
