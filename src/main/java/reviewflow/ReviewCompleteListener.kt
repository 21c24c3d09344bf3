package reviewflow

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Completion of a Play review request. Action 0: the review flow was requested; when it succeeded,
 * the flow is launched over the activity. A failed request shows nothing.
 */
class ReviewCompleteListener(
    private val manager: ReviewManager,
    private val action: Int,
    private val activity: Activity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        when (action) {
            0 -> if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
