/*
 * Walks the exchange office under Robolectric from the landing to the bank's answer. The bank
 * server runs for the whole class, and Koin is stopped after each test. Most tests go through
 * openExchangeOffice: it shows the exchange_office page and waits until the landing is the primary
 * fragment with its dinar accounts loaded. An amount then goes through the continue button to the
 * confirmation, whose summary lines are read by key. Its confirm button sends the order, after
 * which balances are read from the server through AppSession.available. A refusal is checked by
 * the screen staying where it was and by the visibility of its controls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo

import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.adapter.SoldaZoDebitAccountsAdapter
import app.accounts.CreditAccountAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.SoldaZoSuccessFragment
import ui.summary.SummaryAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.bank.StandInBankServer

/**
 * The exchange office: the "Menjačnica" page (url exchange_office) opens the landing on the
 * entity's foreign-currency accounts (the pager: its EUR account) and offers its dinar accounts to
 * be credited (the current and the savings account, stubs/data/accounts.json); an amount to sell
 * from the shown EUR account to the first dinar account gets the order's ID from the bank and goes
 * on to the confirmation, which lists both accounts and the amount; confirmed, the bank makes the
 * exchange (the balances move) and the success screen shows; without an amount it stays on the
 * landing with the amount's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SoldaZoTest {

    @After
    fun tearDown() {
        // Koin's context is global, so stopping it lets the next test's application start its own
        // context.
        stopKoin()
    }

    @Test
    fun `the exchange office offers the foreign accounts to sell from and the dinar accounts to credit`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "exchange_office")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoLandingFragment
        } ?: error("no exchange office, at ${AppSession.navController(activity).currentDestination}")
        // The hard as cast fails at once if the pager holds another adapter type. takeIf waits for
        // the foreign accounts to arrive.
        val pager = AppSession.waitFor {
            (screen.binding.pager.adapter as SoldaZoDebitAccountsAdapter).takeIf { it.itemCount > 0 }
        } ?: error("no foreign accounts")
        assertEquals(listOf("325930070010370417" to "EUR"), pager.accounts.map { it.accountNumber to it.currencyCode })
        // The wait on debitAccounts comes before the spinner is read. The spinner's adapter then
        // lists the dinar accounts in the order the assertion expects.
        AppSession.waitFor { screen.debitAccounts.takeIf { it.isNotEmpty() } } ?: error("no dinar accounts")
        val dinar = screen.binding.spinner.adapter as CreditAccountAdapter
        assertEquals(listOf("325930050010370593", "325930090010370494"), dinar.accounts.map { it.accountNumber })
    }

    @Test
    fun `an amount to sell goes on to the order's confirmation`() {
        val activity = AppSession.logIn()
        val screen = openExchangeOffice(activity)
        screen.binding.amountInput.setText("150")
        screen.binding.continueButton.performClick()
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        // Each summary line is keyed by its key. The account lines are checked on value2 and the
        // amount on value.
        val lines = (confirmation.binding.recyclerView.adapter as SummaryAdapter).items.associate { it.key to (it.value to it.value2) }
        // The account number is shown in groups of 3, 13 and 2 digits: 325930070010370417 becomes
        // 325-9300700103704-17.
        assertEquals("325-9300700103704-17", lines.getValue("fromAccount").second)
        assertEquals("325-9300500103705-93", lines.getValue("toAccount").second)
        assertEquals("150,00 EUR", lines.getValue("amount").first)
    }

    @Test
    fun `a confirmed exchange is made at the bank and the success screen shows`() {
        val activity = AppSession.logIn()
        val screen = openExchangeOffice(activity)
        // Both balances are read before the order, so the checks below measure only its effect.
        val eur = AppSession.available("325930070010370417"); val rsd = AppSession.available("325930050010370593")
        screen.binding.amountInput.setText("100")
        screen.binding.continueButton.performClick()
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoConfirmationFragment
        } ?: error("no confirmation")
        // secondaryButton is the confirmation's confirm action.
        confirmation.binding.secondaryButton.performClick()
        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoSuccessFragment
        } ?: error("no success screen, at ${AppSession.navController(activity).currentDestination}")
        // 100 EUR sold at the buying rate in force today (116.83, stubs/data/accounts.json).
        assertEquals(eur - 100.0, AppSession.available("325930070010370417"), 0.001)
        // 100 × 116.83 = 11683.00 dinars credited. The 0.001 delta absorbs double rounding.
        assertEquals(rsd + 11683.0, AppSession.available("325930050010370593"), 0.001)
    }

    @Test
    fun `an exchange the bank refuses leaves the confirm button to try again`() {
        val activity = AppSession.logIn()
        val screen = openExchangeOffice(activity)
        // More euros than the account holds (48,200.50 available): the bank refuses the order.
        screen.binding.amountInput.setText("60000")
        // The landing lets this amount through to the confirmation; the refusal comes only from
        // the bank.
        screen.binding.continueButton.performClick()
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        confirmation.binding.secondaryButton.performClick()
        AppSession.idle(2)
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is SoldaZoConfirmationFragment)
        // After the refusal, the confirm button is shown again and the progress bar is hidden.
        assertEquals(View.VISIBLE, confirmation.binding.secondaryButton.visibility)
        assertEquals(View.GONE, confirmation.binding.progressBar.visibility)
    }

    @Test
    fun `no amount to sell is refused on the landing`() {
        val activity = AppSession.logIn()
        val screen = openExchangeOffice(activity)
        screen.binding.continueButton.performClick()
        // Idling the main looper runs the posted validation work before the error is read.
        shadowOf(Looper.getMainLooper()).idle()
        val amountError = screen.binding.amountInput.findViewById<TextView>(R.id.outline_edit_text_error_text)
        assertEquals(View.VISIBLE, amountError.visibility)
        // A null from this short wait means the confirmation never became the primary fragment.
        assertEquals(null, AppSession.waitFor(2) {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoConfirmationFragment
        })
    }

    @Test
    fun `a tap on the form's background keeps the exchange office`() {
        val activity = AppSession.logIn()
        val screen = openExchangeOffice(activity)
        screen.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The same fragment instance is still primary, so the tap on the root navigated nowhere.
        assertEquals(screen, AppSession.host(activity).childFragmentManager.primaryNavigationFragment)
    }

    /** Opens the exchange office and waits for its dinar accounts. */
    private fun openExchangeOffice(activity: MainActivity): SoldaZoLandingFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "exchange_office")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoLandingFragment
        } ?: error("no exchange office")
        // Tests type an amount only after this wait, so the landing already has the dinar account
        // that the order credits.
        AppSession.waitFor { screen.debitAccounts.takeIf { it.isNotEmpty() } } ?: error("no dinar accounts")
        return screen
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started once for all tests of the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
