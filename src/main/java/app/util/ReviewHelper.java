/*
 * Starts the in-app review flow of Google Play in two asynchronous steps. launchReview asks the
 * ReviewManager for a ReviewInfo and passes the finished task to requestReviewFlow, which on
 * success launches the review flow with that info and on failure logs the exception message. The
 * outcome of the launch is taken by ignoreResult, so the caller learns nothing about it.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

public class ReviewHelper {    
    /**
     * Completion listener for the launch task; the task is accepted and its outcome discarded.
     */
    private static void ignoreResult(Task<Void> task) {}

    private static void requestReviewFlow(ReviewManager manager, Activity a, Task<ReviewInfo> passedTask1) {
        if (passedTask1.isSuccessful()) {
            ReviewInfo reviewInfo = passedTask1.getResult();
            // Uses the same manager that produced the ReviewInfo, which the lambda in launchReview
            // captures.
            Task<Void> passedTask2 = manager.launchReviewFlow(a, reviewInfo);
            passedTask2.addOnCompleteListener(
                    task -> ignoreResult(task)
            );
        } else {
            // Failure only logs a warning, under a decoded tag.
            Log.w(text2.StringDecoder.b(new byte[]{}), passedTask1.getException().getMessage());
        }
    }

    public static void launchReview(Activity a) {
        ReviewManager manager = ReviewManagerFactory.create(a);
        Task<ReviewInfo> passedTask1 = manager.requestReviewFlow();
        passedTask1.addOnCompleteListener(
                task -> requestReviewFlow(manager, a, task)
        );
    }
}
