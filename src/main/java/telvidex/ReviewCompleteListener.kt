/*
 * Receives the result of an in-app review info request and, on success, launches the Play review
 * flow from the hosting MainActivity. It then hands the flow's completion to a listener for the
 * screen that asked. flowType 0 means the fragment is the payment order success screen; any other
 * value treats it as the new PIN login screen. A failed request does nothing.
 */
package telvidex

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.core2.findActivity
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginCompleteListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * flowType decides which fragment type the fragment is cast to, so the two must be passed as a
 * matching pair.
 */
class ReviewCompleteListener(
    val reviewManager: ReviewManager,
    val fragment: BaseFragment,
    val flowType: Int
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        when (flowType) {
            0 -> {
                // The cast runs before the success check, so a flowType of 0 with a fragment of
                // another type throws ClassCastException even when the task failed.
                val paymentOrderSuccessFragment = fragment as PaymentOrderSuccessFragment
                if (task.isSuccessful()) {
                    // Nothing is launched if the fragment is detached or its activity is not
                    // MainActivity.
                    val reviewInfo = task.getResult() as ReviewInfo?
                    val flow = reviewManager
                        .launchReviewFlow(paymentOrderSuccessFragment.context?.findActivity() as? MainActivity ?: return, reviewInfo)
                    // The payment screen's listener receives the review flow's completion.
                    flow.addOnCompleteListener(
                        PaymentOrderSuccessListener(
                            paymentOrderSuccessFragment,
                            0
                        )
                    )
                }
            }
            else -> {
                // Any non-zero flowType takes this path, so the fragment must be a
                // NewPinLoginFragment.
                val newPinLoginFragment = fragment as NewPinLoginFragment
                if (task.isSuccessful()) {
                    // As in flow 0, the safe cast and return skip the launch when there is no
                    // MainActivity to host it.
                    val reviewInfo = task.getResult() as ReviewInfo?
                    val flow = reviewManager
                        .launchReviewFlow(newPinLoginFragment.context?.findActivity() as? MainActivity ?: return, reviewInfo)
                    // The login screen's own listener handles completion of the review flow.
                    flow.addOnCompleteListener(NewPinLoginCompleteListener(newPinLoginFragment))
                }
            }
        }
    }
}
