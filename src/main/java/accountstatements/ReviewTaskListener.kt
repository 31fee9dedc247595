/*
 * Handles the result of a Play In-App Review request. When the ReviewInfo request succeeds, it
 * starts the review flow on the hosting MainActivity and attaches a follow-up listener to the
 * flow's task. A failed request does nothing. The stored fragment is cast according to kind. The
 * caller must therefore pair kind 0 with an AccountStatementsFragment and any other kind with a
 * PaymentOrderDetailsFragment, or onComplete throws ClassCastException.
 */
package accountstatements

import app.core2.findActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ui.callbacks.ActionCallback

class ReviewTaskListener(
    reviewManager: ReviewManager,
    fragment: BaseFragment,
    kind: Int
) :
    OnCompleteListener<ReviewInfo> {
    /**
     * All three fields are set once in init from the constructor arguments and never change
     * afterwards.
     */
    val reviewManager: ReviewManager
    val fragment: BaseFragment
    val kind: Int

    init {
        this.reviewManager = reviewManager
        this.fragment = fragment
        this.kind = kind
    }

    // kind 0: account statements screen, otherwise payment order details screen
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            0 -> {
                // This cast succeeds only if the listener was built with an
                // AccountStatementsFragment.
                val fragment = fragment as AccountStatementsFragment
                if (task.isSuccessful()) {
                    // Only reached on success, where a non-null ReviewInfo is expected; the !!
                    // below throws otherwise. Nothing is launched if the fragment is detached.
                    val reviewInfo = task.getResult() as ReviewInfo?
                    val task = reviewManager.launchReviewFlow(
                        fragment.context?.let { findActivity(it) } as? MainActivity ?: return,
                        reviewInfo!!
                    )
                    // The finished review flow is reported to ActionCallback, built with 1 and the
                    // statements fragment.
                    task.addOnCompleteListener(ActionCallback(1, fragment))
                }
            }

            else -> {
                // Any kind other than 0 (for example 1 or -1) lands here, so the fragment must be
                // a PaymentOrderDetailsFragment.
                val fragment = fragment as PaymentOrderDetailsFragment
                if (task.isSuccessful()) {
                    // The non-null expectation and the early return on a detached fragment work
                    // the same way as in the kind 0 branch.
                    val reviewInfo = task.getResult() as ReviewInfo?
                    val task = reviewManager.launchReviewFlow(
                        fragment.context?.let { findActivity(it) } as? MainActivity ?: return,
                        reviewInfo!!
                    )
                    // Here the flow's completion goes to PaymentOrderSuccessListener, given this
                    // fragment and 1.
                    task.addOnCompleteListener(PaymentOrderSuccessListener(fragment, 1))
                }
            }
        }
    }
}
