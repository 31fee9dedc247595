/*
 * Drives one payment through the app's screens under Robolectric, from the beneficiaries page to
 * the success page, and then checks both the stored order and the payer's balance. Each step waits
 * through AppSession.waitFor, because fragments, lists and form values arrive asynchronously. Each
 * wait that can fail ends in error naming the current nav destination, so a failure shows where
 * the flow stopped. The helper current reads whichever fragment the nav host shows, and the flow
 * moves on only once that fragment has the expected type. The companion starts StandInBankServer
 * once for the class, and tearDown stops Koin after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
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
 * Paying a beneficiary: on the beneficiaries page a template's options offer a new payment to it; the
 * payment order form opens filled from the template (stubs/data/accounts.json `fastPay`, "Zakup
 * prostora": creditor, account, place, payment code, purpose and the payer account), the user adds
 * the amount, and the order is confirmed, signed with the token's PIN and executed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PayWithTemplateTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test's application
        // starts one again.
        stopKoin()
    }

    @Test
    fun `a payment to a beneficiary opens the form filled from its template and is executed`() {
        // The token is activated right after login because the order is signed later through the
        // PIN sheet, which uses EnrolledToken.PIN.
        val activity = AppSession.logIn()
        EnrolledToken.activate()
        // The balance is read before any navigation, so the final assertion measures only this
        // payment's effect.
        val before = AppSession.available(DEBIT_ACCOUNT)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "beneficiaries")
        // current stays null until navigation lands on the list fragment, which keeps waitFor
        // retrying.
        val list = AppSession.waitFor { current<BeneficiariesListFragment>(activity) }
            ?: error("no beneficiaries list, at ${AppSession.navController(activity).currentDestination}")
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        // The adapter fills only after the templates load; with zero items takeIf gives null and
        // the wait goes on.
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no beneficiaries listed")
        // Only laid-out rows exist as child views, so without this layout pass the search below
        // could see no children at all.
        AppSession.layOut(recycler, 4000)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { "Zakup prostora" in AppSession.texts(it) }.performClick()
        val sheet = AppSession.waitFor {
            // The options sheet is a child of the list fragment, not of the activity, and it
            // counts as ready only once its own recycler has items.
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no beneficiary options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's index in sheet.options is used as a child index, which matches only while
        // every option is laid out in the same order.
        options.getChildAt(sheet.options!!.indexOfFirst { it.id == "newTransferToBeneficiary" }).performClick()

        val landing = AppSession.waitFor { current<PaymentOrderLandingFragment>(activity) }
            ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        // A non-empty name is the sign that the template's values have reached the form; asserting
        // before this would race with that load.
        AppSession.waitFor { landing.binding.landingBeneficiaryNameEditText.getText().takeIf { it.isNotEmpty() } }
            ?: error("the form is not filled from the template")
        AppSession.layOut(landing.requireView())
        with(landing.binding) {
            assertEquals("Nekretnine Centar d.o.o.", landingBeneficiaryNameEditText.getText())
            // The account field is compared through getAccountNumber rather than its displayed
            // text.
            assertEquals(CREDIT_ACCOUNT, landingBeneficiaryAccountEditText.getAccountNumber())
            assertEquals("Zakup poslovnog prostora", landingPaymentPurposeEditText.getText())
            assertEquals("Beograd", landingBeneficiaryPlaceEditText.getText())
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1500.00"))
        }
        // The payer account also comes from the template, through the debit account view model
        // rather than the binding.
        assertEquals(DEBIT_ACCOUNT, landing.debitAccountSelectionViewModel.account?.accountNumber)
        // The payment codes load separately from the template values, so continue is pressed only
        // after that list is non-empty.
        AppSession.waitFor { landing.paymentCodes.takeIf { it.isNotEmpty() } }
        landing.binding.landingContinueButton.performClick()

        val confirmation = AppSession.waitFor { current<PaymentOrderConfirmationFragment>(activity) }
            ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        // The binding is touched only once the confirmation fragment's view exists.
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()
        // Unlike the options sheet, the PIN sheet lives in the activity's fragment manager, and it
        // is used only once its view is created.
        val pinSheet = AppSession.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<SignaturePinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no signature PIN sheet")
        // The PinView's first child is the EditText that takes the digits.
        val pinField = pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        // IME_ACTION_DONE submits the PIN just as the keyboard's done key would.
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)

        AppSession.waitFor { current<PaymentOrderSuccessFragment>(activity) }
            ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")
        // Among the orders stored under 7001, the newest is the one with the largest
        // PaymentOrderID, so orders already present in the server state do not matter; the !!
        // fails when the array is empty.
        val order = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
            .getAsJsonArray("7001").map { it.asJsonObject }.maxByOrNull { it["PaymentOrderID"].asInt }!!
        // The fields are compared as parallel lists, so one failure shows all four values at once.
        assertEquals(listOf("E", CREDIT_ACCOUNT, "Nekretnine Centar d.o.o.", "221"),
            listOf("State", "CreditAccount", "CreditorName", "PaymentCode").map { order[it].asString })
        // The payer's available balance must drop by the amount and a further 25.0: starting from
        // 100000.0 it must end at 98475.0. The 0.001 delta absorbs double rounding.
        assertEquals(before - 1500.0 - 25.0, AppSession.available(DEBIT_ACCOUNT), 0.001)
    }

    /**
     * The cast gives null both when no fragment is shown and when the shown fragment has another
     * type.
     */
    private inline fun <reified T> current(activity: eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity): T? =
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? T

    companion object {
        /**
         * This is the payer account that the form must preselect, and its available balance is
         * compared before and after.
         */
        const val DEBIT_ACCOUNT = "325930050010370593"
        /**
         * The template's creditor account, which the form must show and the stored order must
         * carry.
         */
        const val CREDIT_ACCOUNT = "205000000098765488"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class, and the server's state persists across the
            // class's tests.
            StandInBankServer.start()
            // Called once for the class, after the server has started.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs after all tests in the class.
            StandInBankServer.stop()
        }
    }
}
