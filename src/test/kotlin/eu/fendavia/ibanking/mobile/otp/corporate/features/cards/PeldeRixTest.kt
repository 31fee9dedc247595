/*
 * Covers paying a credit card's debt from a debit account. openLanding logs in, takes the PeldeRix
 * option from the second card's menu and waits until the landing's pager holds debit accounts. The
 * success test pays 5000 through a five-row confirmation and compares the account's available
 * funds and the card's CardBalance before and after. The empty-amount test checks that the landing
 * stays. The failure test cuts the account's funds on the server between confirmation and confirm,
 * and restores them in a finally block.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation.PeldeRixOnCreditCardConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.failure.PeldeRixOnCreditCardFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.adapter.PeldeRixOnCreditCardDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.success.PeldeRixOnCreditCardSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * PeldeRix, a credit card's debt paid from a debit account: the credit card's menu (card 5002 of
 * stubs/data/cards.json) opens the landing on the card and the entity's debit accounts; an amount
 * paid from the first one goes on through the bank's order ID and commission to the confirmation,
 * confirmed, to the success screen, and the bank lowers both the account and the card's debt. An
 * empty amount keeps the form. One the account no longer covers when confirmed (another order took its
 * funds meanwhile) is refused by the bank: the failure screen gives its message and leads back to the
 * cards page, nothing moved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PeldeRixTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an amount paid from a debit account lowers the account and the card's debt`() {
        // Both values are read before the landing opens, so they show the bank before this
        // payment.
        val accountBefore = AppSession.available(DEBIT_ACCOUNT)
        // CardBalance is expected to go up by the amount paid: a balance B becomes B + 5000.
        val debtBefore = card()["CardBalance"].asDouble
        val (activity, landing) = openLanding()
        val binding = landing.binding
        assertEquals("5002 **** **** 9876", binding.toCreditCardView.findViewById<TextView>(R.id.to_credit_card_helper_text).text.toString())
        // The account on the pager's current page is the one paid from, and it must be
        // DEBIT_ACCOUNT.
        val accounts = (binding.viewPager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter).accounts
        assertEquals(DEBIT_ACCOUNT, accounts[binding.viewPager.currentItem].accountNumber)

        binding.amountEdit.setAmountValue(BigDecimal("5000"))
        binding.continueButton.performClick()

        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PeldeRixOnCreditCardConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        val rows = AppSession.waitFor { confirmation.view?.findViewById<RecyclerView>(R.id.confirmation_recycler_view) }!!
        // The confirmation's row count is fixed at 5 for this payment.
        assertEquals(5, rows.adapter!!.itemCount)
        confirmation.requireView().findViewById<View>(R.id.confirmation_confirm__button).performClick()

        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PeldeRixOnCreditCardSuccessFragment
        } ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")
        // A tolerance of 0.001 absorbs double rounding, so for example 80000.0 must become 75000.0
        // within it.
        assertEquals(accountBefore - 5000, AppSession.available(DEBIT_ACCOUNT), 0.001)
        // A card balance of B must become B + 5000, matching the 5000 taken from the account.
        assertEquals(debtBefore + 5000, card()["CardBalance"].asDouble, 0.001)
    }

    @Test
    fun `an empty amount keeps the form`() {
        val (activity, landing) = openLanding()

        // The amount field is left empty before continuing.
        landing.binding.continueButton.performClick()
        // Lets pending work run, so any navigation would already have happened when the checks
        // run.
        AppSession.idle(2)

        // The same landing instance still being primary means no navigation took place.
        assertSame(landing, AppSession.host(activity).childFragmentManager.primaryNavigationFragment)
        // The empty field reports itself as invalid.
        assertFalse(landing.binding.amountEdit.isValid())
        assertEquals(View.VISIBLE, landing.binding.continueButton.visibility)
    }

    @Test
    fun `an amount the account no longer covers ends on the failure screen`() {
        val debtBefore = card()["CardBalance"].asDouble
        val (activity, landing) = openLanding()
        landing.binding.amountEdit.setAmountValue(BigDecimal("5000"))
        landing.binding.continueButton.performClick()
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PeldeRixOnCreditCardConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        // Waits until the confirmation shows its rows before touching the server, so the
        // confirmation is built while the account still has its funds.
        AppSession.waitFor { confirmation.view?.findViewById<RecyclerView>(R.id.confirmation_recycler_view) }

        // Changing this object changes what the bank sees; this is why the balance is restored in
        // the finally block.
        val account = AppSession.bankAccount(DEBIT_ACCOUNT)
        val funds = account["AvailableBalance"].asDouble
        // 1000 is less than the 5000 being paid, so the bank refuses the order when it is
        // confirmed.
        account.addProperty("AvailableBalance", 1000.0)
        try {
            confirmation.requireView().findViewById<View>(R.id.confirmation_confirm__button).performClick()
            val failed = AppSession.waitFor {
                AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PeldeRixOnCreditCardFailedFragment
            } ?: error("no failure page, at ${AppSession.navController(activity).currentDestination}")
            assertEquals("Nema dovoljno raspoloživih sredstava na računu.",
                failed.requireView().findViewById<TextView>(R.id.failed_message_text_view).text.toString())
            // Funds still at 1000 and the debt unchanged show that nothing moved.
            assertEquals(1000.0, AppSession.available(DEBIT_ACCOUNT), 0.001)
            assertEquals(debtBefore, card()["CardBalance"].asDouble, 0.001)

            // The failure screen's button must lead back to the cards list.
            failed.requireView().findViewById<View>(R.id.failed_back_to_home_screen_button).performClick()
            AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment }
                ?: error("not back on the cards page, at ${AppSession.navController(activity).currentDestination}")
        } finally {
            // Restores the funds even if an assertion fails, because the server's data is shared
            // with the class's other tests.
            account.addProperty("AvailableBalance", funds)
        }
    }

    /** Logs in, opens the credit card's menu on the cards page and its PeldeRix option; the landing once its accounts are on the pager. */
    private fun openLanding(): Pair<MainActivity, PeldeRixOnCreditCardLandingFragment> {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 1, "PeldeRixOfDebt")

        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PeldeRixOnCreditCardLandingFragment
        } ?: error("no PeldeRix landing, at ${AppSession.navController(activity).currentDestination}")
        // Waits for the landing to be resumed and for its pager to have accounts, so binding is
        // set and currentItem points at a real account.
        AppSession.waitFor {
            landing.takeIf { it.isResumed }?.binding?.viewPager?.adapter?.takeIf { it.itemCount > 0 }
        } ?: error("no debit accounts")
        // A layout pass over the whole screen gives the pager and the fields their sizes before
        // the tests read or tap them.
        AppSession.layOut(landing.requireView())
        return activity to landing
    }

    /**
     * Re-reads the cards on every call, so values taken before and after the payment both come
     * from the bank's current data; first throws if card 5002 is missing.
     */
    private fun card() = StandInBankServer.state.array("cards").map { it.asJsonObject }.first { it["CardID"].asString == "5002" }

    companion object {
        /**
         * The debit account expected on the pager's current page and checked on the server.
         */
        const val DEBIT_ACCOUNT = "325930050010370593"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
