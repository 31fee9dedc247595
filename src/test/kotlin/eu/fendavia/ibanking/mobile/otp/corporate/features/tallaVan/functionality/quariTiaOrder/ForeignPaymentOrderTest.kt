/*
 * Drives the foreign payment order form end to end in Robolectric against the bank server's state.
 * Each test logs in and opens the form through openForm, which waits until the accounts,
 * currencies and countries have arrived. Tests that go further fill the form through toDetails and
 * toConfirmation and then sign through signWithPin, with pickFirst choosing each dropdown's first
 * row. Results are read back from the screens and from the balances and orders the server holds.
 * One test changes that server data and restores it in a finally block, because the server is
 * started only once for the whole class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.gson.JsonObject
import data.result.ApiResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.success.QuariTiaOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * The foreign payment order: the payments menu's "foreignOrder" page opens the form on the
 * entity's accounts, dinar accounts on the first tab and foreign-currency ones on the second, with
 * the commission account, the countries, currencies and payment instruments from the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignPaymentOrderTest {

    /**
     * Runs after every test, because each test logs in on a fresh Robolectric application.
     */
    @After
    fun tearDown() {
        // Stops Koin's global context, so the next test's application does not find this test's
        // context still running.
        stopKoin()
    }

    /**
     * Checks the accounts the form offers on each tab, which commission account it picks, and the
     * order type once the second tab is chosen.
     */
    @Test
    fun `the form offers the entity's dinar and foreign-currency accounts`() {
        val activity = AppSession.logIn()
        val landing = openForm(activity)
        val adapter = landing.binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter
        // The lists are compared whole, so an extra account or a change of order fails the test.
        assertEquals(listOf(RSD_ACCOUNT, RSD_SAVINGS_ACCOUNT), adapter.currentList.map { it.accountNumber })
        // The first commission account is chosen at once.
        assertEquals(RSD_ACCOUNT, AppSession.waitFor { landing.commissionAccounts.takeIf { it.isNotEmpty() } }?.let { landing.selectedCommissionAccount })

        // getTabAt(1) is the second tab. Its accounts may replace the list asynchronously, so the
        // next line polls until the euro account appears rather than reading the list once.
        landing.binding.landingTabLayout.getTabAt(1)!!.select()
        AppSession.waitFor { adapter.currentList.takeIf { list -> list.any { it.accountNumber == EUR_ACCOUNT } } } ?: error("no foreign-currency accounts")
        // The view model records the choice of the second tab as order type "$".
        assertEquals("$", landing.viewModel.orderType)
    }

    /**
     * Fills in a valid-looking domestic order whose IBAN names a bank the bank does not know, then
     * presses continue.
     */
    @Test
    fun `a domestic account whose bank the bank doesn't know is refused on the form`() {
        val activity = AppSession.logIn()
        val landing = openForm(activity)
        with(landing.binding) {
            landingBeneficiaryNameEditText.setText("Papir Plus d.o.o.")
            landingBeneficiaryAddressEditText.setText("Knez Mihailova 1")
            landingBeneficiaryPlaceEditText.setText("Beograd")
            landingBeneficiaryIbanEditText.setText(UNKNOWN_BANK_IBAN)
            landingBeneficiaryUserBankSwiftEditText.setText("PPLSRSBG")
            landingBeneficiaryUserBankInfoEditText.setText("Papir banka")
            // The amount goes in through setAmountValue with a BigDecimal, not as text, so no
            // decimal-separator parsing is involved.
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1500.00"))
        }
        // Only the two countries and the currency are chosen here. The check under test is the
        // bank's lookup of the account, not the completeness of the form.
        pickFirst(landing, R.id.landing_beneficiary_country)
        pickFirst(landing, R.id.user_bank_country)
        pickFirst(landing, R.id.landing_currency_drop_down_spinner)
        // Confirms which currency the first row of the currency sheet holds, since pickFirst takes
        // whatever row comes first.
        assertEquals("978", landing.selectedCurrency)
        landing.binding.landingContinueButton.performClick()

        // The bank looks the account up and refuses it: the account field shows the error.
        val error = landing.binding.landingBeneficiaryIbanEditText.findViewById<View>(R.id.outline_edit_text_error_text)
        // waitFor yields null if the error text never becomes visible, and the elvis operator
        // turns that null into a failure with a message.
        AppSession.waitFor { error.takeIf { it.visibility == View.VISIBLE } } ?: error("no account error")
        // The form is still the primary navigation fragment, so the refusal kept the user on the
        // form rather than moving to statistics.
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is QuariTiaOrderLandingFragment)
    }

    /**
     * Focus goes into the IBAN field before typing and moves to the name field afterwards, so the
     * IBAN is left the way a user leaves it.
     */
    @Test
    fun `an IBAN left on the form shows no account error`() {
        val activity = AppSession.logIn()
        val landing = openForm(activity)
        val iban = landing.binding.landingBeneficiaryIbanEditText
        iban.editText.requestFocus()
        iban.setText(DE_IBAN)
        landing.binding.landingBeneficiaryNameEditText.editText.requestFocus()
        // Gives pending main-thread work one round before the error text is read.
        AppSession.idle(1)
        // Only VISIBLE counts as shown, so GONE and INVISIBLE both pass.
        assertTrue(iban.findViewById<View>(R.id.outline_edit_text_error_text).visibility != View.VISIBLE)
    }

    /**
     * Taps the country dropdown the way a user does, types into the sheet's search box and checks
     * that the row then chosen sets the form's country.
     */
    @Test
    fun `the beneficiary country sheet's search box narrows the countries to the one picked`() {
        val activity = AppSession.logIn()
        val landing = openForm(activity)
        landing.requireView().findViewById<View>(R.id.landing_beneficiary_country).findViewById<View>(R.id.drop_down_container).performClick()
        // lastOrNull takes the most recently added sheet, which is the one this tap opened.
        val sheet = AppSession.waitFor {
            landing.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()?.view
        } ?: error("no country sheet")
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.searchLayout).visibility)
        sheet.findViewById<EditText>(R.id.etSearch).setText("ital")
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until the filter has left exactly one row. On timeout, the message reports how
        // many rows remained.
        AppSession.waitFor { list.adapter?.takeIf { it.itemCount == 1 } } ?: error("the search left ${list.adapter?.itemCount} countries")
        // layOut makes the RecyclerView create its rows, so getChildAt(0) returns a view to tap.
        AppSession.layOut(list).getChildAt(0).performClick()
        // The form records the picked country by the code "380".
        assertEquals("380", landing.selectedBeneficiaryCountry)
    }

    /**
     * Replaces the bank's payment instruments with an error body. The form must then mark only the
     * instrument field, leaving the country field free of errors and usable.
     */
    @Test
    fun `payment instruments the bank fails to give show their error on their own field, not on the countries`() {
        // This is the server's live data object, so any change here is seen by every later request
        // in the class.
        val tallavan = StandInBankServer.state.data.getAsJsonObject("tallavan")
        // Keeps the original value for the finally block.
        val instruments = tallavan["paymentInstruments"]
        // Swaps the instrument list for an object carrying Message and ErrorCode 500.
        tallavan.add("paymentInstruments", JsonObject().apply { addProperty("Message", "Šifarnik nije dostupan."); addProperty("ErrorCode", 500) })
        // The try/finally puts the instruments back even when an assertion fails, so later tests
        // that share the server still get the list.
        try {
            val activity = AppSession.logIn()
            val landing = openForm(activity)
            val root = landing.requireView()
            // Polls for the instrument dropdown's own error text to become visible.
            AppSession.waitFor {
                root.findViewById<View>(R.id.landing_payment_instrument_dropdown_spinner)
                    .findViewById<View>(R.id.outline_drop_down_spinner_error_text).takeIf { it.visibility == View.VISIBLE }
            } ?: error("no payment instrument error")
            // The country dropdown must show no error and stay enabled, so the instruments'
            // failure has not spread to it.
            val country = root.findViewById<View>(R.id.landing_beneficiary_country)
            assertTrue(country.findViewById<View>(R.id.outline_drop_down_spinner_error_text).visibility != View.VISIBLE)
            assertTrue(country.findViewById<View>(R.id.drop_down_container).isEnabled)
        } finally {
            tallavan.add("paymentInstruments", instruments)
        }
    }

    /**
     * Takes one order from form to executed, checks the debit, then repeats it from the success
     * screen.
     */
    @Test
    fun `a filled order goes through its statistics and details, is signed with the token, executed and repeated`() {
        val activity = AppSession.logIn()
        // Signing needs an active token, so the test stops here if activation does not return
        // Success.
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val before = AppSession.available(RSD_ACCOUNT)
        // The bank gave the order its id and priced it: 0.2 %, at least 10.
        signWithPin(toConfirmation(activity, "1500.00"))

        // At 0.2 %, 1500 gives a commission of 3, below the minimum, so it is 10. The account
        // loses (1500 + 10) × 117.53 = 177,470.3 dinars.
        val success = current<QuariTiaOrderSuccessFragment>(activity)
        // The euros, amount and commission, are bought from the dinar account at the day's selling rate (117.53).
        assertEquals(before - (1500.0 + 10.0) * 117.53, AppSession.available(RSD_ACCOUNT), 0.001)

        // The success screen's first option, Repeat, opens the form again filled in with the order.
        AppSession.layOut(success.requireView().findViewById<RecyclerView>(R.id.recyclerView)).getChildAt(0).performClick()
        // The repeat option leads back to a new form instance, and current waits for it and for
        // its view.
        val again = current<QuariTiaOrderLandingFragment>(activity)
        // The form is filled asynchronously, so the test waits for the name before comparing the
        // fields.
        AppSession.waitFor { again.binding.landingBeneficiaryNameEditText.getText().takeIf { it.isNotEmpty() } } ?: error("the form is empty")
        assertEquals("Maschinenbau Keller GmbH", again.binding.landingBeneficiaryNameEditText.getText())
        assertEquals(DE_IBAN, again.binding.landingBeneficiaryIbanEditText.getText())
        assertEquals("Frankfurter Handelsbank AG", again.binding.landingBeneficiaryUserBankInfoEditText.getText())
    }

    /**
     * Signs an order larger than the dinar account can fund and checks that nothing is debited or
     * recorded.
     */
    @Test
    fun `an order the debit account doesn't cover is refused by the bank when signed`() {
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val before = AppSession.available(RSD_ACCOUNT)
        // 15,000 euros bought at 117.53 are more than the dinar account's 1,180,000.
        val confirmation = toConfirmation(activity, "15000.00")
        // 15,000 × 117.53 = 1,762,950 dinars is needed, against 1,180,000 available.
        signWithPin(confirmation)

        // This version's confirmation gives a refusal in a message dialog and stays (the failure
        // screen is opened only by the left-out f_2.kt's case of another version).
        val refusal = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no refusal shown, at ${AppSession.navController(activity).currentDestination}")
        // The expected text comes from the same language API the screen uses, so the check follows
        // any translation of General/receivingOfDataFailed.
        assertEquals(confirmation.getLanguageApi().getMessage("General", "receivingOfDataFailed"),
            refusal.findViewById<TextView>(android.R.id.message)?.text.toString())
        // The confirmation stays the primary navigation fragment, so no success screen was opened.
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is QuariTiaOrderConfirmationFragment)
        // The balance is compared within 0.001, and any debit would exceed that.
        assertEquals(before, AppSession.available(RSD_ACCOUNT), 0.001)
        // The server's orders under key 7001 contain none for 15,000, so the refused order was
        // never stored.
        assertTrue(StandInBankServer.state.data.getAsJsonObject("tallavan").getAsJsonObject("orders").getAsJsonArray("7001")
            .none { it.asJsonObject["Amount"].asDouble == 15000.0 })
    }

    /**
     * With the template switch on and no template name given, continue is pressed twice and both
     * presses must leave the user on details. Turning the switch off must then let continue reach
     * the confirmation.
     */
    @Test
    fun `the template switch turned off after two refusals of its empty name lets the order go on`() {
        val activity = AppSession.logIn()
        // An amount no other case orders, so the bank finds no same order already given.
        val details = toDetails(activity, "1250.00")
        val templateSwitch = details.requireView().findViewById<CompoundButton>(R.id.landing_save_template)
        val continueButton = details.requireView().findViewById<View>(R.id.details_continue_button)
        // Turns the switch on without entering a template name.
        templateSwitch.isChecked = true
        continueButton.performClick()
        continueButton.performClick()
        // After two presses the details fragment is still the primary navigation fragment.
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is QuariTiaOrderDetailsFragment)

        templateSwitch.isChecked = false
        continueButton.performClick()
        // current fails the test if the confirmation is never reached, so this call is the
        // assertion.
        current<QuariTiaOrderConfirmationFragment>(activity)
    }

    /** Fills in the order of [amount] euros to Maschinenbau Keller from the first dinar account, through statistics and details, to its confirmation. */
    private fun toConfirmation(activity: MainActivity, amount: String): QuariTiaOrderConfirmationFragment {
        val details = toDetails(activity, amount)
        // Continue on details leads to the confirmation, which current then waits for.
        details.requireView().findViewById<View>(R.id.details_continue_button).performClick()
        return current<QuariTiaOrderConfirmationFragment>(activity)
    }

    /** Fills in the order of [amount] euros to Maschinenbau Keller from the first dinar account, through statistics, to its details. */
    private fun toDetails(activity: MainActivity, amount: String): QuariTiaOrderDetailsFragment {
        // Opens the form and fills in every field the order needs, including the payment
        // instrument that the refusal test leaves out.
        val landing = openForm(activity)
        with(landing.binding) {
            landingBeneficiaryNameEditText.setText("Maschinenbau Keller GmbH")
            landingBeneficiaryAddressEditText.setText("Hauptstrasse 5")
            landingBeneficiaryPlaceEditText.setText("Frankfurt")
            landingBeneficiaryIbanEditText.setText(DE_IBAN)
            landingBeneficiaryUserBankSwiftEditText.setText("FHBKDEFFXXX")
            landingBeneficiaryUserBankInfoEditText.setText("Frankfurter Handelsbank AG")
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal(amount))
        }
        pickFirst(landing, R.id.landing_beneficiary_country)
        pickFirst(landing, R.id.user_bank_country)
        pickFirst(landing, R.id.landing_currency_drop_down_spinner)
        // The instrument is chosen last, after the countries and the currency.
        pickFirst(landing, R.id.landing_payment_instrument_dropdown_spinner)
        landing.binding.landingContinueButton.performClick()

        // Step 2: one statistics item, export of goods (code 112) under an invoice, for the whole amount.
        val statistics = current<QuariTiaOrderStatisticsFragment>(activity)
        // Waits until the statistics screen has built its first pair and takes the pair's first
        // part, the item whose fields are then filled.
        val item = AppSession.waitFor { statistics.statisticsPairs.firstOrNull()?.first } ?: error("no statistics item")
        // The base code is picked through a sheet like any other dropdown.
        pickFirst(statistics, R.id.base_code_edit_text)
        item.invoiceNumberField.setText("F-2026-118")
        item.invoiceYearField.setText("2026")
        // The item's amount equals the order's amount, so one item covers all of it.
        item.amountField.setAmountValue(BigDecimal(amount))
        statistics.binding.statisticsContinueButton.performClick()

        return current<QuariTiaOrderDetailsFragment>(activity)
    }

    /** Confirms the order and enters the token's PIN in the sheet. */
    private fun signWithPin(confirmation: QuariTiaOrderConfirmationFragment) {
        // The confirmation's secondary button starts signing and opens the PIN sheet as a child of
        // the confirmation.
        confirmation.binding.secondaryButton.performClick()
        val pinSheet = AppSession.waitFor {
            // Waits for a PIN sheet that already has a view, because its field is looked up in the
            // next line.
            confirmation.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no PIN sheet")
        // The PinView's first child is the EditText that receives the digits.
        val pinField = pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        // Sends the keyboard's Done action, which submits the PIN as a user pressing Done would.
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Waits until the nav host's primary fragment is of type F, which works because F is reified,
     * and then waits for its view. On timeout it fails with the expected class and the current
     * destination.
     */
    private inline fun <reified F : Fragment> current(activity: MainActivity): F = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? F
    }?.also { AppSession.waitFor { it.view } } ?: error("not on ${F::class.simpleName}, at ${AppSession.navController(activity).currentDestination}")

    /** Opens a dropdown's sheet as a tap does and takes the first row that the sheet shows. */
    private fun pickFirst(fragment: Fragment, spinnerId: Int) {
        // A tap must land on the dropdown's inner drop_down_container, which opens the sheet.
        fragment.requireView().findViewById<View>(spinnerId).findViewById<View>(R.id.drop_down_container).performClick()
        val items = AppSession.waitFor {
            // Uses the newest sheet and waits until its list has rows that are laid out with a
            // height, so the first child can be tapped.
            fragment.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 && it.height > 0 }
        } ?: error("the sheet shows no row")
        items.getChildAt(0).performClick()
        // One idle round lets the choice reach the fragment before the caller picks again or reads
        // it.
        AppSession.idle(1)
    }

    /** The "foreignOrder" page's form, once its accounts and codebooks have come. */
    private fun openForm(activity: MainActivity): QuariTiaOrderLandingFragment {
        // Goes to the "foreignOrder" page in the authorized corporate layout, the same way a menu
        // entry does.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignOrder")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? QuariTiaOrderLandingFragment
        } ?: error("no foreign order form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        // The root is laid out on every poll, so the view pager binds its adapter and the item
        // count can grow past zero.
        AppSession.waitFor {
            AppSession.layOut(root)
            (landing.binding.landingDebitAccountsViewpager.adapter as? QuariTiaOrderAccountsAdapter)?.takeIf { it.itemCount > 0 }
        } ?: error("no debit accounts")
        // The currencies and countries must be loaded before pickFirst can find rows in their
        // sheets.
        AppSession.waitFor { landing.currencies.takeIf { it.isNotEmpty() } } ?: error("no currencies")
        AppSession.waitFor { landing.countries.takeIf { it.isNotEmpty() } } ?: error("no countries")
        return landing
    }

    /**
     * The account numbers and IBANs must match the server's data for the logged-in entity. The two
     * dinar accounts are expected on the first tab in the order listed here.
     */
    companion object {
        const val RSD_ACCOUNT = "325930050010370593"
        const val RSD_SAVINGS_ACCOUNT = "325930090010370494"
        const val EUR_ACCOUNT = "325930070010370417"
        const val UNKNOWN_BANK_IBAN = "RS35160000001234567867"
        const val DE_IBAN = "DE23500700100000654321"

        /**
         * Starts the server once for the whole class. All tests then share its state.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Prepares the token's device salts, which EnrolledToken.activate uses in the signing
            // tests.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Stops the server after the last test of the class.
            StandInBankServer.stop()
        }
    }
}
