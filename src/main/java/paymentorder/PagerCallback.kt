/*
 * Whenever the user swipes to a debit account page, its account is written into
 * debitAccountSelectionViewModel, where LandingObserver.fillOrder reads it as the order's debit
 * account.
 */
package paymentorder

import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.adapter.PaymentOrderDebitAccountsAdapter

/**
 * Keeps the page the debit account pager shows as the order's debit account.
 */
class PagerCallback(
    private val fragment: PaymentOrderLandingFragment,
    private val pager: ViewPager2,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Casts the pager's adapter, so this callback only works with a
        // PaymentOrderDebitAccountsAdapter.
        fragment.debitAccountSelectionViewModel.account =
            (pager.adapter as PaymentOrderDebitAccountsAdapter).currentList[position]
    }
}
