/*
 * Keeps the landing fragment's debit account selection in step with the pager. Selecting a page
 * makes the adapter entry at that position the view model's selected account and shows its
 * formatted number at the end of the account row.
 */
package app.payments

import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.adapter.PaymentOrderDebitAccountsAdapter

class DebitAccountPageListener(
    private val fragment: PaymentOrderLandingFragment,
    private val pager: ViewPager2,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The cast throws ClassCastException if the pager's adapter is any other type.
        fragment.viewModel.selectedAuthorizedDebitAccount = (pager.adapter as PaymentOrderDebitAccountsAdapter)
            .data[position]

        fragment.binding.accountRow.setEndText(
            fragment.viewModel.selectedAuthorizedDebitAccount.accountNumberFormatted
        )
    }
}
