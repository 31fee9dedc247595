package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder

import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.seldedex.holos.data.common.LayoutType
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.Fingerprint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.failure.PaymentOrderFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.PinLogin
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * The domestic payment order: the "Nalog za plaćanje" page (url paymentOrder) opens the form on the
 * entity's RSD accounts; filled and continued, the bank prices it (commission from its tariff), the
 * confirmation asks the bank what to sign, the token signs it with the PIN, and the signed order is
 * sent and executed: the success page shows and the debit account's balance falls by the amount and
 * the commission.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DomesticPaymentOrderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a filled order is confirmed, signed with the token and executed`() {
        val activity = AppSession.logIn()
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        val before = AppSession.available(DEBIT_ACCOUNT)

        val landing = filledForm(activity, CREDIT_ACCOUNT)
        landing.binding.landingContinueButton.performClick()
        sign(activity)
        reach<PaymentOrderSuccessFragment>(activity)
        // The amount and the tariff's commission (0.1 %, at least 25) left the account.
        assertEquals(before - 1500.0 - 25.0, AppSession.available(DEBIT_ACCOUNT), 0.001)
        // A new order has no GUID: its envelope holds no GuidKey, not the text "null".
        val content = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
            .getAsJsonArray("7001").last().asJsonObject["OrderContent"].asString
        assertTrue(content, content.contains("</BrojZbirnogNaloga><Status>"))
    }

    /** Fingerprint chosen as the login type: the fingerprint gives the PIN kept at the PIN login, which signs the order. */
    @Test
    fun `an order signed with the fingerprint is executed`() {
        val activity = PinLogin.logIn()
        assertEquals(EnrolledToken.PIN, Fingerprint.keptPin())
        Fingerprint.choose()
        val before = AppSession.available(DEBIT_ACCOUNT)

        filledForm(activity, CREDIT_ACCOUNT).binding.landingContinueButton.performClick()
        sign(activity, fingerprint = true)
        reach<PaymentOrderSuccessFragment>(activity)
        assertEquals(before - 1500.0 - 25.0, AppSession.available(DEBIT_ACCOUNT), 0.001)
    }

    /** The form's "save as template" switch with a name: once the order is sent the bank keeps the template. */
    @Test
    fun `an order saved as a template is kept by the bank once sent`() {
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)

        val landing = filledForm(activity, CREDIT_ACCOUNT)
        landing.binding.landingSaveTemplate.isChecked = true
        assertEquals(View.VISIBLE, landing.binding.landingTemplateNameEditText.visibility)
        landing.binding.landingTemplateNameEditText.setText("Papir Plus Beograd")
        landing.binding.landingContinueButton.performClick()
        sign(activity)
        reach<PaymentOrderSuccessFragment>(activity)

        val template = AppSession.waitFor {
            StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7001")
                .map { it.asJsonObject }.firstOrNull { it["CustomName"]?.asString == "Papir Plus Beograd" }
        } ?: error("no template at the bank")
        val content = template["Content"].asString
        assertTrue(content, content.contains(CREDIT_ACCOUNT) && content.contains("Papir Plus d.o.o.") && content.contains("221"))
    }

    /** A template name the bank does not hold yet: its check ends in the loading dialog's close, and the confirmation shows with no dialog over it. */
    @Test
    fun `an order to be saved as a new template reaches its confirmation with no loading dialog left`() {
        val activity = AppSession.logIn()

        val landing = filledForm(activity, CREDIT_ACCOUNT)
        landing.binding.landingSaveTemplate.isChecked = true
        landing.binding.landingTemplateNameEditText.setText("Papir Plus Novi Sad")
        landing.binding.landingContinueButton.performClick()
        AppSession.waitFor { reach<PaymentOrderConfirmationFragment>(activity).view }

        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }

    /** An account number whose check digits are wrong: the bank refuses the order and the form shows why. */
    @Test
    fun `an order to a wrong account number is refused on the form`() {
        val activity = AppSession.logIn()
        val orders = sentOrders()

        val landing = filledForm(activity, "160000001234567800")
        landing.binding.landingContinueButton.performClick()

        val refusal = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no refusal shown")
        assertEquals("Račun primaoca nije ispravan.", refusal.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is PaymentOrderLandingFragment)
        assertTrue(landing.binding.landingContinueButton.isEnabled)
        assertEquals(orders, sentOrders())
    }

    /** The account's funds fall short by the time the signed order reaches the bank: the failure page shows the bank's reason. */
    @Test
    fun `an order the bank refuses when it is sent ends on the failure page`() {
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val orders = sentOrders()
        val before = AppSession.available(DEBIT_ACCOUNT)

        filledForm(activity, CREDIT_ACCOUNT).binding.landingContinueButton.performClick()
        try {
            // Another payment takes the account's funds while the order waits on its confirmation.
            sign(activity) { AppSession.bankAccount(DEBIT_ACCOUNT).addProperty("AvailableBalance", 1000.0) }

            val failure = reach<PaymentOrderFailedFragment>(activity)
            val title = AppSession.waitFor { failure.view?.findViewById<TextView>(R.id.result_title_text) }
            assertEquals("Nema dovoljno raspoloživih sredstava na računu.", title?.text.toString())
            assertEquals(orders, sentOrders())
            assertEquals(1000.0, AppSession.available(DEBIT_ACCOUNT), 0.001)
        } finally {
            AppSession.bankAccount(DEBIT_ACCOUNT).addProperty("AvailableBalance", before)
        }
    }

    /** Opens the payment order page and fills its form for 1500 to [creditAccount] from the first account. */
    private fun filledForm(activity: MainActivity, creditAccount: String): PaymentOrderLandingFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "paymentOrder")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        // The account pager selects its first page once it is laid out with the accounts.
        val account = AppSession.waitFor {
            AppSession.layOut(root)
            landing.debitAccountSelectionViewModel.account
        }
        assertEquals(DEBIT_ACCOUNT, account?.accountNumber)
        AppSession.waitFor { landing.paymentCodes.takeIf { it.isNotEmpty() } }

        with(landing.binding) {
            landingBeneficiaryNameEditText.setText("Papir Plus d.o.o.")
            landingBeneficiaryPlaceEditText.setText("Beograd")
            landingBeneficiaryAccountEditText.setAccountNumber(creditAccount)
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1500.00"))
        }
        // The payment code as a user chooses it: the field opens the bank's codes, and 221 is tapped.
        root.findViewById<View>(R.id.landing_payment_code_drop_down_spinner).findViewById<View>(R.id.drop_down_container).performClick()
        val sheet = AppSession.waitFor {
            landing.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no payment codes offered")
        val codes = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        (0 until codes.childCount).map { codes.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.startsWith("221 ") }.performClick()
        AppSession.idle(1)
        assertEquals("221", landing.selectedPaymentCode)
        assertEquals("Promet robe i usluga - finalna potrošnja", landing.binding.landingPaymentPurposeEditText.getText())
        return landing
    }

    /** Confirms the order (after [meanwhile], once the confirmation shows) and signs it with the token's PIN, or the [fingerprint]. */
    private fun sign(activity: MainActivity, fingerprint: Boolean = false, meanwhile: () -> Unit = {}) {
        val confirmation = reach<PaymentOrderConfirmationFragment>(activity)
        AppSession.waitFor { confirmation.view }
        meanwhile()
        confirmation.binding.confirmButton.performClick()
        if (fingerprint) return Fingerprint.scan(activity, recognised = true)

        val pinSheet = AppSession.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<SignaturePinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        }
        assertNotNull("no signature PIN sheet", pinSheet)
        val pinField = pinSheet!!.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private inline fun <reified T : Fragment> reach(activity: MainActivity): T = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? T
    } ?: error("no ${T::class.simpleName}, at ${AppSession.navController(activity).currentDestination}")

    private fun sentOrders(): Int =
        StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders").getAsJsonArray("7001").size()

    companion object {
        const val DEBIT_ACCOUNT = "325930050010370593"
        const val CREDIT_ACCOUNT = "160000001234567867"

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
