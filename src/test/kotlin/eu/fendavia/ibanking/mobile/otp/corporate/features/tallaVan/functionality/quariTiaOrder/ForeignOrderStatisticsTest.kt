/*
 * Drives a foreign order through its form steps under Robolectric. toStatistics fills the landing
 * and reaches the statistics step, where the tests fill in items and continue to details. In the
 * first test, the order goes on through confirmation and PIN signing to the success screen. Every
 * step is reached through current, which waits for the fragment to be the nav host's primary one
 * and for its view. Dropdowns are set through pick, which taps them as a user would. Finally, the
 * first test reads the last order the server stored and parses its XML content by tag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.success.QuariTiaOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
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
import java.math.BigDecimal

/**
 * A foreign order's statistics (step 2 of the "foreignOrder" page's form, QuariTiaOrderStatisticsFragment):
 * an item without its base code is refused on the form; a second item added (the bank's codes from
 * stubs/data/tallavan.json "quariTiaCodes") splits the amount, and the order the bank keeps once it is
 * signed carries both items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignOrderStatisticsTest {

    @After
    fun tearDown() {
        // Koin's context is global, so stopping it lets the next test's application start its own
        // context.
        stopKoin()
    }

    @Test
    fun `an order's statistics need a base code, take a second item and reach the bank with the order`() {
        val activity = AppSession.logIn()
        // The token is activated so that the PIN sheet can sign. The second test ends at the
        // details step and does not activate it.
        EnrolledToken.activate()
        val statistics = toStatistics(activity)
        // Each entry of statisticsPairs holds an item view in first. The wait lasts until the form
        // shows its first item.
        val first = AppSession.waitFor { statistics.statisticsPairs.firstOrNull()?.first } ?: error("no statistics item")
        first.amountField.setAmountValue(BigDecimal("1000.00"))
        // No base code: the form stays and the item's code says it is mandatory.
        statistics.binding.statisticsContinueButton.performClick()
        AppSession.idle(1)
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is QuariTiaOrderStatisticsFragment)
        // The expected text comes from the fragment's language API, so the check holds in any
        // language.
        assertEquals(statistics.getLanguageApi().translate("Validation", "mandatoryText"),
            first.baseCodeField.findViewById<TextView>(R.id.outline_drop_down_spinner_error_text).text.toString())

        // Index 0 is export of goods (112), which needs the invoice fields filled below.
        pick(statistics, first.baseCodeField, 0)
        first.invoiceNumberField.setText("F-2026-118")
        first.invoiceYearField.setText("2026")
        statistics.binding.addItemContainer.performClick()
        assertEquals(2, statistics.statisticsPairs.size)
        val second = statistics.statisticsPairs[1].first
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.delete).visibility)
        pick(statistics, second.baseCodeField, 1)
        // The 1000.00 and 500.00 items add up to the order's 1500.00 set in toStatistics.
        second.amountField.setAmountValue(BigDecimal("500.00"))
        statistics.binding.statisticsContinueButton.performClick()

        current<QuariTiaOrderDetailsFragment>(activity).requireView().findViewById<View>(R.id.details_continue_button).performClick()
        val confirmation = current<QuariTiaOrderConfirmationFragment>(activity)
        // Confirming opens the PIN sheet as a child of the confirmation fragment.
        confirmation.binding.secondaryButton.performClick()
        val pinSheet = AppSession.waitFor {
            confirmation.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no PIN sheet")
        // The PinView's first child is the EditText that takes the digits.
        val pinField = pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        current<QuariTiaOrderSuccessFragment>(activity)

        // The bank keeps the order with both items: export of goods (112) under the invoice, import of goods (161).
        val order = StandInBankServer.state.data.getAsJsonObject("tallavan").getAsJsonObject("orders").getAsJsonArray("7001")
            .map { it.asJsonObject }.last()
        assertEquals(2, order["ItemCount"].asInt)
        val xml = order["OrderContent"].asString
        // The lazy group matches each element on its own, with or without a CDATA wrapper. So
        // <BrojUgovora><![CDATA[X]]></BrojUgovora> yields X.
        fun values(tag: String) = Regex("<$tag>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</$tag>").findAll(xml).map { it.groupValues[1] }.toList()
        assertEquals(listOf("112", "161"), values("SifraOsnovaPlacanja"))
        assertEquals("F-2026-118", values("BrojUgovora").first())
        // Parsing to double makes "1000.00" and "1000" compare equal.
        assertEquals(listOf(1000.0, 500.0), values("IznosStatistika").map { it.toDouble() })
    }

    @Test
    fun `an item's code changed from one needing the invoice to one that does not goes on without it`() {
        val activity = AppSession.logIn()
        val statistics = toStatistics(activity)
        val first = AppSession.waitFor { statistics.statisticsPairs.firstOrNull()?.first } ?: error("no statistics item")
        // A single item carries the whole 1500.00.
        first.amountField.setAmountValue(BigDecimal("1500.00"))
        // Export of goods (112) picked twice, then import of goods (161), which needs no invoice.
        pick(statistics, first.baseCodeField, 0)
        pick(statistics, first.baseCodeField, 0)
        pick(statistics, first.baseCodeField, 1)
        // Only the base code was picked and no invoice fields were filled. Reaching details
        // therefore shows the switch to 161 dropped the invoice requirement that 112 had.
        statistics.binding.statisticsContinueButton.performClick()

        current<QuariTiaOrderDetailsFragment>(activity)
    }

    /** Fills the foreign order's first step for 1500.00 to a German beneficiary and goes on to the statistics. */
    private fun toStatistics(activity: MainActivity): QuariTiaOrderStatisticsFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignOrder")
        val landing = current<QuariTiaOrderLandingFragment>(activity)
        AppSession.waitFor {
            // layOut runs on every poll, so the debit account pager is measured and bound while
            // the wait lasts.
            AppSession.layOut(landing.requireView())
            (landing.binding.landingDebitAccountsViewpager.adapter as? QuariTiaOrderAccountsAdapter)?.takeIf { it.itemCount > 0 }
        } ?: error("no debit accounts")
        // The country and currency codebooks must be loaded before their dropdowns can offer
        // items.
        AppSession.waitFor { landing.countries.takeIf { it.isNotEmpty() && landing.currencies.isNotEmpty() } } ?: error("no codebooks")
        with(landing.binding) {
            landingBeneficiaryNameEditText.setText("Maschinenbau Keller GmbH")
            landingBeneficiaryAddressEditText.setText("Hauptstrasse 5")
            landingBeneficiaryPlaceEditText.setText("Frankfurt")
            landingBeneficiaryIbanEditText.setText("DE23500700100000654321")
            landingBeneficiaryUserBankSwiftEditText.setText("FHBKDEFFXXX")
            landingBeneficiaryUserBankInfoEditText.setText("Frankfurter Handelsbank AG")
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1500.00"))
        }
        listOf(R.id.landing_beneficiary_country, R.id.user_bank_country, R.id.landing_currency_drop_down_spinner,
            R.id.landing_payment_instrument_dropdown_spinner).forEach { pick(landing, landing.requireView().findViewById(it), 0) }
        landing.binding.landingContinueButton.performClick()

        // The fragment type to wait for comes from the declared return type.
        return current(activity)
    }

    /**
     * The reified type makes the as? cast check the real fragment class. The second wait covers a
     * primary fragment whose view is not created yet.
     */
    private inline fun <reified F : Fragment> current(activity: MainActivity): F = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? F
    }?.also { AppSession.waitFor { it.view } } ?: error("not on ${F::class.simpleName}, at ${AppSession.navController(activity).currentDestination}")

    /** Opens a dropdown's sheet as a tap does and takes its item at [index]. */
    private fun pick(fragment: Fragment, spinner: View, index: Int) {
        // The tap goes to the dropdown's container, as a user's tap would.
        spinner.findViewById<View>(R.id.drop_down_container).performClick()
        val sheet = AppSession.waitFor {
            // Sheets from earlier picks may linger in the fragment manager, so the newest resumed
            // one is taken. The item count must exceed index so the wanted row exists.
            fragment.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > index }
        } ?: error("no sheet")
        // layOut returns the same RecyclerView with its rows bound, so getChildAt(index) finds the
        // row.
        AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)).getChildAt(index).performClick()
        // Idling lets the sheet close and the choice reach the field before the next pick.
        AppSession.idle(1)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // The device salts are prepared once for the class, after the server is up.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
