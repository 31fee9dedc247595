/*
 * Two UI tests for the internal transfer page that compare available balances read from the server
 * before and after the transfer. The shared confirm helper logs in, opens the page and waits until
 * the landing offers the expected credit account. It then enters the amount, continues and presses
 * confirm on the confirmation page. Each test then waits for the success or failure fragment and
 * checks the balances. The server starts once for the class, and each test reads its own starting
 * balances.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer

import android.view.View
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.failure.InternalTransferFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.success.InternalTransferSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * The internal transfer between own accounts: the "Interni prenos" page (url internalTransfer) opens
 * the landing on the entity's accounts; the current account's page offers the other RSD account
 * (the savings account); confirmed, the bank moves the amount at once (success screen), and a
 * transfer past the available balance is refused (failure screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InternalTransferTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a transfer within the balance moves the amount to the other account`() {
        // Both balances are read before any UI action, so the checks below are relative to this
        // test's start.
        val debitBefore = AppSession.available(DEBIT_ACCOUNT)
        val creditBefore = AppSession.available(CREDIT_ACCOUNT)

        val activity = confirm("1000")

        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferSuccessFragment
        } ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")
        // Worked example: transferring 1000 lowers the debit balance by exactly 1000 and raises
        // the credit balance by 1000, so no commission is expected.
        assertEquals(debitBefore - 1000, AppSession.available(DEBIT_ACCOUNT), 0.001)
        assertEquals(creditBefore + 1000, AppSession.available(CREDIT_ACCOUNT), 0.001)
    }

    @Test
    fun `a transfer past the available balance is refused`() {
        val before = AppSession.available(DEBIT_ACCOUNT)

        // 5,000,000 is meant to exceed the debit account's available balance, so the bank refuses
        // the transfer.
        val activity = confirm("5000000")

        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferFailedFragment
        } ?: error("no failure page, at ${AppSession.navController(activity).currentDestination}")
        // A refused transfer must leave the debit balance unchanged.
        assertEquals(before, AppSession.available(DEBIT_ACCOUNT), 0.001)
    }

    /** Logs in, fills the landing (current account to the savings account, [amount]) and confirms. */
    private fun confirm(amount: String): MainActivity {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "internalTransfer")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferLandingFragment
        } ?: error("no internal transfer form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        val spinner = root.findViewById<OutlineRoundedDropDownSpinner>(R.id.landing_credit_accounts_drop_down_spinner)
        // The pager selects the current account once it is laid out; its credit accounts load then.
        val credit = AppSession.waitFor {
            AppSession.layOut(root)
            // The selected item stays null, or of another type, until the credit accounts have
            // loaded; the as? cast keeps the poll going until then.
            spinner.selectedItem as? AuthorizedActiveCreditAssets
        }
        // If nothing was selected, credit is null and this check fails against the expected
        // account.
        assertEquals(CREDIT_ACCOUNT, credit?.number)

        // Building the BigDecimal from the string keeps the amount exact, so 1000 enters the form
        // with no binary rounding.
        root.findViewById<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text).setAmountValue(BigDecimal(amount))
        root.findViewById<View>(R.id.landing_continue_button).performClick()

        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        // binding is read only after the view exists, so the poll waits for the view before the
        // click.
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()
        // The caller waits on this activity for the success or failure screen.
        return activity
    }

    companion object {
        /**
         * Both are accounts of the logged-in entity: the current account is debited and the
         * savings account is credited.
         */
        const val DEBIT_ACCOUNT = "325930050010370593"
        const val CREDIT_ACCOUNT = "325930090010370494"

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
