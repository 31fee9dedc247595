/*
 * Takes the result of a Google Play in-app review request and, on success, launches the review
 * flow on the hosting MainActivity, reporting its end to ReviewCompleteCallback.
 */
package review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginFragment
import ku.ReviewCompleteCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.core2.findActivity

class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val loginFragment: PinLoginFragment
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request is dropped silently: no flow starts and no callback runs.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // Nothing is launched if the fragment is detached or its activity is not MainActivity.
            val activity = loginFragment.context?.findActivity() as? MainActivity ?: return
            // The flow's own task reports to a new ReviewCompleteCallback built with 1 and the
            // login fragment.
            reviewManager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener(ReviewCompleteCallback(1, loginFragment))
        }
    }
}
