package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import app.cards.installments3.PayCardInstallmentConfirmationBottomSheet
import app.cards.installments3.PayCardInstallmentSuccessBottomSheet
import app.dialog.AlertBottomSheet
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.details.CardInstallmentDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Cards: a credit card's menu (MCC, the bank's CardTypesAllowedForInstallmentOverview) opens its
 * installments: the bank's unpaid installments of the purchases of the last months
 * (stubs/data/cards.json, card 5002: three of 6.000,00 RSD), one installment's details and, from
 * them, paying it: the bank marks it paid and takes it from the card's available balance, and the
 * list shows the two left. Paying with none checked is refused before the bank is asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardInstallmentsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's installments option lists its installments and opens one's details`() {
        val (_, details) = openDetails()
        assertEquals("Detalji rate", details.binding.product_details_title.text.toString())
        assertEquals("6.000,00", details.binding.product_details_header_primary_text.text.toString())
        assertEquals("Neplaćena", details.binding.product_details_header_secondary_text.text.toString())
    }

    @Test
    fun `paying the installment the details offer lowers the card's balance and what is owed`() {
        val (activity, details) = openDetails()
        val pay = openPay(activity, details)
        val rows = pay.binding.emptyStateView
        assertEquals(3, rows.adapter!!.itemCount)
        val before = card()["AvailableBalance"].asDouble

        pay.binding.titleButton.performClick()
        val confirmation = AppSession.waitFor {
            pay.childFragmentManager.fragments.filterIsInstance<PayCardInstallmentConfirmationBottomSheet>().firstOrNull()?.takeIf { it.isResumed }
        } ?: error("no confirmation")
        assertEquals("1.", confirmation.binding.installmentCountText.text.toString())
        confirmation.binding.buttonYes.performClick()

        val success = AppSession.waitFor {
            pay.childFragmentManager.fragments.filterIsInstance<PayCardInstallmentSuccessBottomSheet>().firstOrNull()?.takeIf { it.isResumed }
        } ?: error("no success sheet")
        assertEquals(1, (success.binding.recyclerView as RecyclerView).adapter!!.itemCount)
        assertEquals(before - 6000.0, card()["AvailableBalance"].asDouble, 0.001)
        assertEquals(listOf("P", "U", "U"), card().getAsJsonArray("installments").map { it.asJsonObject["Status"].asString })

        // Closing the sheet goes back to the card's installments: two are left to pay.
        (success.binding.submitButton as View).performClick()
        val list = AppSession.waitFor(120) {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardInstallmentsFragment)
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { list -> (list.adapter?.itemCount == 2).also { if (!it) list.rootView.requestLayout() } }
        } ?: error("no installments after paying, at ${AppSession.navController(activity).currentDestination}")
        AppSession.layOut(list)
        assertEquals("2/3", list.getChildAt(0).findViewById<TextView>(R.id.installment_no).text.toString())
    }

    @Test
    fun `paying with no installment checked is refused`() {
        val (activity, details) = openDetails()
        val pay = openPay(activity, details)
        val before = card()["AvailableBalance"].asDouble
        // The installment the details offered is checked: unchecking it leaves none.
        AppSession.layOut(pay.binding.emptyStateView).getChildAt(0).findViewById<View>(R.id.checkbox).performClick()

        pay.binding.titleButton.performClick()
        AppSession.waitFor { pay.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull() }
            ?: error("no refusal")
        assertTrue(pay.childFragmentManager.fragments.none { it is PayCardInstallmentConfirmationBottomSheet })
        assertEquals(before, card()["AvailableBalance"].asDouble, 0.001)
    }

    @Test
    fun `the installments' filter opens on the period up to today`() {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 1, "InstallmentOverview")
        val (_, filter) = openFilter(activity)
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        assertEquals(format.format(Date()), filter.binding.toDateField.text)
        assertTrue(format.parse(filter.binding.fromDateField.text)!!.before(Date()))
    }

    @Test
    fun `back from an installment's details, a filter applied updates the list`() {
        val (activity, _) = openDetails()
        activity.onBackPressedDispatcher.onBackPressed()
        val (installments, filter) = openFilter(activity)
        // No purchase of the card was made there: the bank lists none.
        AppSession.type(filter.binding.descriptionField, "IKEA")
        filter.binding.applyButton.performClick()
        val rows = installments.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { rows.takeIf { it.visibility == View.GONE } }
            ?: error("the list still shows ${rows.adapter?.itemCount} installments")
    }

    @Test
    fun `the filter's amount narrows the installments`() {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 1, "InstallmentOverview")
        val (installments, filter) = openFilter(activity)
        // Every installment of the card is of 6.000,00 (stubs/data/cards.json): none is of 7.000,00 or more.
        filter.binding.fromAmountField.setAmountValue(BigDecimal(7000))
        filter.binding.applyButton.performClick()
        val rows = installments.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { rows.takeIf { it.visibility == View.GONE } }
            ?: error("the amount filter left ${rows.adapter?.itemCount} installments")
    }

    /** The card's installments, once they are the screen shown, and their filter opened by the filter button. */
    private fun openFilter(activity: MainActivity): Pair<CardInstallmentsFragment, TransactionFilterDialog> {
        val installments = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardInstallmentsFragment)?.takeIf { it.view != null }
        } ?: error("no card installments, at ${AppSession.navController(activity).currentDestination}")
        installments.requireView().findViewById<View>(R.id.filter_button).performClick()
        val filter = AppSession.waitFor {
            installments.childFragmentManager.fragments.filterIsInstance<TransactionFilterDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no installments filter")
        return installments to filter
    }

    /** Logs in, opens the credit card's installments from its menu, checks the list and opens the first one's details. */
    private fun openDetails(): Pair<MainActivity, CardInstallmentDetailsFragment> {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 1, "InstallmentOverview")

        val installments = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardInstallmentsFragment
        } ?: error("no card installments, at ${AppSession.navController(activity).currentDestination}")
        val rows = installments.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is asked for once the card header's images are in, checked before each drawing of
        // the screen (the header animation runs first): the screen is drawn again as a device does.
        AppSession.waitFor(120) { rows.adapter?.itemCount?.takeIf { it > 0 } ?: null.also { rows.rootView.requestLayout() } }
            ?: error("no installments")
        AppSession.layOut(rows)
        assertEquals(3, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals("TEHNOMANIJA BEOGRAD", first.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("1/3", first.findViewById<TextView>(R.id.installment_no).text.toString())
        assertEquals("-6.000,00", first.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("Neplaćena", first.findViewById<TextView>(R.id.status).text.toString())

        first.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardInstallmentDetailsFragment
        } ?: error("no installment details, at ${AppSession.navController(activity).currentDestination}")
        // The pay action is listed once the bank's purchase behind the installment is in.
        AppSession.waitFor { details.binding.product_details_recycler_view.adapter?.itemCount?.takeIf { it > 0 } }
            ?: error("no installment details rows")
        return activity to details
    }

    /** Picks the details' pay action; the pay screen once it lists the purchase's unpaid installments. */
    private fun openPay(activity: MainActivity, details: CardInstallmentDetailsFragment): PayCardInstallmentFragment {
        val actions = AppSession.layOut(details.binding.product_details_recycler_view)
        (0 until actions.childCount).map { actions.getChildAt(it) }
            .first { row -> row.findViewsWithText("Plati ratu") }.performClick()
        val pay = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PayCardInstallmentFragment
        } ?: error("no pay installments, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { pay.view?.let { pay.binding.emptyStateView.adapter?.itemCount?.takeIf { it > 0 } } }
            ?: error("no installments to pay")
        AppSession.layOut(pay.binding.emptyStateView)
        return pay
    }

    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun card() = StandInBankServer.state.array("cards").map { it.asJsonObject }.first { it["CardID"].asString == "5002" }

    companion object {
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
