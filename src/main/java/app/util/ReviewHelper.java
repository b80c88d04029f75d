package app.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ea.e_2;

public class ReviewHelper {    
    private static void ignoreResult(e_2 task) {}

    private static void requestReviewFlow(ReviewManager manager, Activity a, e_2 passedTask1) {
        if (passedTask1.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) passedTask1.e();
            e_2 passedTask2 = manager.launchReviewFlow(a, reviewInfo);
            passedTask2.a(
                    task -> ignoreResult(task)
            );
        } else {
            Log.w(text2.StringDecoder.b(new byte[]{}), passedTask1.d().getMessage());
        }
    }

    public static void launchReview(Activity a) {
        ReviewManager manager = ReviewManagerFactory.create(a);
        e_2 passedTask1 = manager.requestReviewFlow();
        passedTask1.a(
                task -> requestReviewFlow(manager, a, task)
        );
    }
}
