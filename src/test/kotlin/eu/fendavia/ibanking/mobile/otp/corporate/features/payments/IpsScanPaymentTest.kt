package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import com.seldedex.holos.data.common.LayoutType
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation.EvneTorConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.failure.IpsPaymentFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success.IpsPaymentSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.launch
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
import standin.bank.StandInBankServer

/**
 * A scanned IPS payment: the scan tab of the IPS page (page ipsPayments) gets the QR's text through
 * its own path for a decoded scan (onQrCodeScanned), checks it, and the bank lists the token user's
 * dinar accounts in the account choice; the chosen one is the debit account of the confirmation,
 * which asks the bank for the commission. Confirmed with the token's PIN (its one-time password,
 * the order signed with the token's application 5), the bank executes the order: the success
 * screen shows and the debit account pays amount and commission; refused by the bank when sent, the
 * failure screen gives its reason. An amount past the account's funds is refused on the confirmation,
 * before any PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class IpsScanPaymentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a scanned payment confirmed with the token PIN is executed at the bank`() {
        val activity = start()
        val before = AppSession.available(CURRENT)
        val confirmation = scanAndChoose(activity, qr("1500,00"), 0)
        val rows = AppSession.layOut(confirmation.requireView().findViewById<RecyclerView>(R.id.evne_tor_recycler_view))
        assertTrue("no debit account row", (0 until rows.childCount).any { i ->
            rows.getChildAt(i).findViewById<android.widget.TextView>(R.id.confirmation_item_value).text.toString() == CURRENT
        })

        sign(confirmation)
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentSuccessFragment }
            ?: error("no success screen, at ${AppSession.navController(activity).currentDestination}")
        val order = orders().last().asJsonObject
        assertEquals("QRPR", order["OrderType"].asString)
        assertEquals(CREDIT, order["CreditAccount"].asString)
        assertEquals(CURRENT, order["DebitAccount"].asString)
        assertEquals("E", order["State"].asString)
        // 1500.00 and the tariff's least commission, 25.00
        assertEquals(before - 1525.0, AppSession.available(CURRENT), 0.001)
    }

    @Test
    fun `an amount past the account's funds is refused on the confirmation`() {
        val activity = start()
        val sent = orders().size()
        val confirmation = scanAndChoose(activity, qr("250000,00"), 1)
        AppSession.waitFor { confirmation.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull() }
            ?: error("no insufficient funds message")
        AppSession.waitFor { confirmation.view?.findViewById<android.view.View>(R.id.evne_tor_confirm_button)?.takeIf { it.isShown } }
            ?.performClick() ?: error("no confirm button")
        AppSession.waitFor { confirmation.childFragmentManager.fragments.count { it is AlertBottomSheet }.takeIf { it == 2 } }
            ?: error("the confirmation took the amount")
        assertTrue(confirmation.parentFragmentManager.fragments.none { it is PinInputBottomSheet })
        assertEquals(sent, orders().size())
    }

    /** The bank refuses the signed order (the account's funds fell short after the commission): the failure screen gives its reason. */
    @Test
    fun `a payment the bank refuses when it is sent ends on the failure screen`() {
        val activity = start()
        val sent = orders().size()
        val before = AppSession.available(CURRENT)
        val confirmation = scanAndChoose(activity, qr("1500,00"), 0)
        try {
            // Another payment takes the account's funds while the order waits on its confirmation.
            AppSession.bankAccount(CURRENT).addProperty("AvailableBalance", 1000.0)
            sign(confirmation)
            val failure = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentFailedFragment }
                ?: error("no failure screen, at ${AppSession.navController(activity).currentDestination}")
            val message = AppSession.waitFor { failure.view?.findViewById<android.widget.TextView>(R.id.failed_message_text_view) }
            assertEquals("Nema dovoljno raspoloživih sredstava na računu.", message?.text.toString())
            assertEquals(sent, orders().size())
            assertEquals(1000.0, AppSession.available(CURRENT), 0.001)
        } finally {
            AppSession.bankAccount(CURRENT).addProperty("AvailableBalance", before)
        }
    }

    @Test
    fun `a scanned payment without a purpose is sent with its payment code's purpose`() {
        val activity = start()
        sign(scanAndChoose(activity, qr("1500,00").substringBefore("|S:"), 0))
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentSuccessFragment }
            ?: error("no success screen, at ${AppSession.navController(activity).currentDestination}")
        // SF:289's purpose (IPS.Scan paymentCode_289 in stubs/data/bank.json)
        val content = orders().last().asJsonObject["OrderContent"].asString
        assertTrue(content, "<PaymentPurpose><![CDATA[Transakcije po nalogu građana]]></PaymentPurpose>" in content)
    }

    private fun start(): MainActivity {
        val activity = AppSession.logIn()
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        return activity
    }

    /** The IPS page's scan tab gets [qr]; the account choice's [account]-th account leads to the confirmation. */
    private fun scanAndChoose(activity: MainActivity, qr: String, account: Int): EvneTorConfirmationFragment {
        val scan = scanTab(activity)
        scan.lifecycleScope.launch { scan.onQrCodeScanned(qr, null) }
        return choose(activity, scan, account)
    }

    companion object {
        const val CURRENT = "325930050010370593"
        const val CREDIT = "160000000012345654"

        /** An IPS payment order's QR text (PR), of [amount] dinars. */
        fun qr(amount: String) = "K:PR|V:01|C:1|R:$CREDIT|N:Primalac d.o.o.\nUlica 1\nBeograd|I:RSD$amount|SF:289|S:Placanje racuna"

        /** The IPS page opened from the menu's layout, on its scan tab, once the tab observes the accounts it asks for. */
        fun scanTab(activity: MainActivity): EvneTorFragment {
            activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "ipsPayments")
            val page = AppSession.waitFor {
                AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentsFragment
            } ?: error("no IPS page, at ${AppSession.navController(activity).currentDestination}")
            return AppSession.waitFor {
                (page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? EvneTorFragment)?.takeIf { it.viewModel.accountsUnauthorized.hasObservers() }
            } ?: error("the IPS page opens on no scan tab")
        }

        /** The legal entity's orders at the bank. */
        fun orders() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders").getAsJsonArray("7001")

        /** The confirmation's button, then the token's PIN in its sheet. */
        fun sign(confirmation: EvneTorConfirmationFragment) {
            confirmation.requireView().findViewById<android.view.View>(R.id.evne_tor_confirm_button).performClick()
            val pinSheet = AppSession.waitFor {
                confirmation.parentFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull { it.view != null }
            } ?: error("no PIN sheet")
            (pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText).apply {
                setText(EnrolledToken.PIN)
                onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
        }

        /** The account choice the scan tab opens: its [account]-th account leads to the confirmation, which shows the confirm button. */
        fun choose(activity: MainActivity, scan: EvneTorFragment, account: Int): EvneTorConfirmationFragment {
            val sheet = AppSession.waitFor {
                scan.childFragmentManager.fragments.filterIsInstance<EvneTorAccountSelectionBottomSheet>().firstOrNull { it.view != null }
            } ?: error("no account choice: ${scan.viewModel.accountsUnauthorized.value}")
            val entities = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view))
            val accounts = AppSession.layOut(entities.getChildAt(0).findViewById<RecyclerView>(R.id.account_recycler_view))
            accounts.getChildAt(account).performClick()

            val confirmation = AppSession.waitFor {
                AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? EvneTorConfirmationFragment
            } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
            AppSession.waitFor { confirmation.view?.findViewById<android.view.View>(R.id.evne_tor_confirm_button)?.takeIf { it.isShown } }
                ?: error("no confirm button")
            return confirmation
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
