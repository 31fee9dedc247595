package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.openDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.rows
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesPaymentBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Paying a received e-invoice: the week's invoice 501 (stubs/data/inflows.json), approved, offers "pay"; its pay
 * sheet preselects the supplier's one account at this bank; confirmed, the payment order opens filled from the
 * invoice and, signed with the token, the bank executes it: the debit account pays the amount and commission.
 * With several such accounts, the sheet confirms nothing until one, or the invoice's own account, is chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesPayTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The e-invoice menu's received invoices, the week's invoice 501 (approved), its pay option: the pay sheet. */
    private fun paySheet(activity: MainActivity): InvoicesPaymentBottomSheet {
        val details = openDetails(activity, 0)
        val options = details.requireView().findViewById<RecyclerView>(R.id.invoice_options_recyclerView)
        // pay and mark as paid
        assertEquals(2, rows(options))
        options.getChildAt(0).performClick()
        return AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<InvoicesPaymentBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no pay sheet")
    }

    private fun landing(activity: MainActivity): PaymentOrderLandingFragment {
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { AppSession.layOut(landing.requireView()); landing.debitAccountSelectionViewModel.account }
        AppSession.waitFor { landing.paymentCodes.takeIf { it.isNotEmpty() } }
        return landing
    }

    @Test
    fun `an approved invoice is paid from its pay sheet`() {
        // the bank has the invoice approved, as the accept sheet leaves it (InvoiceDetailsTest)
        invoice().addProperty("Status", "Approved")
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val before = AppSession.available(DEBIT_ACCOUNT)
        val sheet = paySheet(activity)
        // the supplier's one account at this bank is chosen already
        assertEquals("325930050010370011", sheet.selectedOtpAccount)
        assertTrue(sheet.binding.secondaryGuideline.isEnabled)
        sheet.binding.secondaryGuideline.performClick()

        val landing = landing(activity)
        assertEquals("325930050010370011", landing.binding.landingBeneficiaryAccountEditText.getAccountNumber())
        landing.binding.landingContinueButton.performClick()

        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()
        val pinSheet = AppSession.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<SignaturePinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no signature PIN sheet")
        val pinField = pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderSuccessFragment
        } ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")

        // The bank has the e-invoice's order to the supplier's account; the amount and the commission (0.1 %) left the account.
        val order = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders").getAsJsonArray("7001")
            .map { it.asJsonObject }.last()
        assertEquals(listOf("EINVOICE", "325930050010370011", "45600.0"), listOf("OrderType", "CreditAccount", "Amount").map { order[it].asString })
        assertEquals(before - 45600.0 - 45.6, AppSession.available(DEBIT_ACCOUNT), 0.001)
    }

    @Test
    fun `with several accounts at this bank the sheet waits for a choice, the invoice's own account pays too`() {
        invoice().addProperty("Status", "Approved")
        invoice().add("OtpBeneficiaryAccounts", JsonArray().apply { add("325930050010370011"); add("325930050010370108") })
        val activity = AppSession.logIn()
        val sheet = paySheet(activity)
        // none of the two is chosen: confirm is refused
        assertEquals("", sheet.selectedOtpAccount)
        assertFalse(sheet.binding.secondaryGuideline.isEnabled)
        sheet.binding.firstCard.performClick()
        assertTrue(sheet.binding.secondaryGuideline.isEnabled)
        sheet.binding.secondaryGuideline.performClick()
        // the invoice's account, at another bank
        assertEquals("160000000012345654", landing(activity).binding.landingBeneficiaryAccountEditText.getAccountNumber())
    }

    private fun invoice() = StandInBankServer.state.data.getAsJsonObject("invoices").getAsJsonObject("purchase").getAsJsonArray("7001")
        .map { it.asJsonObject }.first { it["InvoiceId"].asString == "501" }

    companion object {
        const val DEBIT_ACCOUNT = "325930050010370593"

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
