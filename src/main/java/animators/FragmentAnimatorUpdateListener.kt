/*
 * Applies each frame of a running ValueAnimator to a view inside one of four fragments. The
 * fragment and an integer screen type are fixed when the listener is built, and every frame picks
 * the cast and the property to change from that type. Types 0 and 1 move a layout up or down using
 * a Float value. Type 2 and any other number set an expandable layout's height using an Int value.
 */
package animators

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.landing.DordaLorLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment

class FragmentAnimatorUpdateListener(
    private val fragment: Fragment,
    private val screenType: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The screen type must match the fragment's class, or the cast throws ClassCastException
        // on the first frame. The animator must also produce Float values for 0 and 1 and Int
        // values for the rest.
        when (screenType) {
            0 -> { // Loan Transactions Fragment
                val fragment = fragment as LoanTransactionsFragment
                fragment.binding.animatedLayout.translationY =
                    (animator.animatedValue as Float)
            }

            1 -> { // Loan History Fragment
                val fragment = fragment as LoanHistoryFragment
                fragment.binding.animatedLayout.translationY =
                    (animator.animatedValue as Float)
            }

            2 -> { //CAS Payments Fragment
                val fragment = fragment as DordaLorLandingFragment
                val layoutParams = fragment.binding.expandableLayout.layoutParams
                val value = animator.animatedValue as Int
                layoutParams.height = value
                // The changed layout params are assigned back to the view, not only edited in
                // place, so the view lays itself out again with the new height.
                fragment.binding.expandableLayout.layoutParams = layoutParams
            }

            else -> { //Payment Order Fragment
                val fragment = fragment as PaymentOrderLandingFragment
                val layoutParams = fragment.binding.expandableLayout.layoutParams
                val value = animator.animatedValue as Int
                layoutParams.height = value
                fragment.binding.expandableLayout.layoutParams = layoutParams
            }
        }
    }
}
