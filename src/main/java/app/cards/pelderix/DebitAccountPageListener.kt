/*
 * Keeps the landing screen's chosen debit account in step with the pager: each time a page is
 * selected, the account at that position is stored in the landing view model and its currency is
 * shown in the amount field.
 */
package app.cards.pelderix

import androidx.viewpager2.widget.ViewPager2

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.adapter.PeldeRixOnCreditCardDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

class DebitAccountPageListener(
    private val fragment: PeldeRixOnCreditCardLandingFragment,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback()
{
    override fun onPageSelected(position: Int)
    {
        // The pager's adapter must be the debit-accounts adapter and the position must index its
        // accounts list, or the cast or lookup throws.
        fragment.getLandingViewModel().selectedDebitAccount = (pager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter).accounts[position]
        (fragment.binding.amountEditText as OutlineRoundedStyleableEditText).setEndText(fragment.getLandingViewModel().selectedDebitAccount.currencyCode)
    }
}
