package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.openDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.rows
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesAcceptRejectBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesStornoBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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

/**
 * An e-invoice's details: the week's received invoice (stubs/data/inflows.json, 501, new) opens its details with
 * accept, reject and mark as paid; accepted with a comment in the accept sheet, the bank approves it. The sent outgoing
 * invoice (601) is cancelled from its details' storno sheet with a comment and the storno number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoiceDetailsTest {

    @After
    fun tearDown() {
        // Koin's global context outlives the application Robolectric builds for each test;
        // stopping it here lets the next test's login start it again.
        stopKoin()
    }


    @Test
    fun `a received invoice opens its details and is accepted`() {
        val details = openDetails(AppSession.logIn(), 0)
        val currency = details.requireView().findViewById<StyleableTextView>(R.id.currency)
        // The currency is filled in once the details arrive, so the text is awaited as non-empty
        // before it is compared.
        AppSession.waitFor { currency.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("RSD", currency.text.toString())
        val options = details.requireView().findViewById<RecyclerView>(R.id.invoice_options_recyclerView)
        // rows also lays the screen out, so getChildAt below finds a real child; the first of the
        // three options opens the accept sheet.
        assertEquals(3, rows(options))
        options.getChildAt(0).performClick()

        // The sheet counts as open only once its view exists, since its binding is used right
        // after.
        val sheet = AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<InvoicesAcceptRejectBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no accept sheet")
        sheet.binding.inputView.setText("Goods received")
        sheet.binding.confirmButton.performClick()
        val invoice = AppSession.waitFor {
            // Invoice 501 is read from the bank's purchase invoices of entity 7001, and first
            // throws if it is missing. takeIf yields null until its status is Approved, so the
            // wait lasts until the accept request has been handled.
            StandInBankServer.state.data.getAsJsonObject("invoices").getAsJsonObject("purchase").getAsJsonArray("7001")
                .map { it.asJsonObject }.first { it["InvoiceId"].asString == "501" }.takeIf { it["Status"].asString == "Approved" }
        } ?: error("the bank did not approve the invoice")
        assertEquals("Goods received", invoice["Comment"].asString)
    }

    @Test
    fun `show more lists all the invoice's rows, show less the first five`() {
        val details = openDetails(AppSession.logIn(), 0)
        val list = details.requireView().findViewById<RecyclerView>(R.id.invoice_details_recyclerView)
        assertEquals(5, rows(list))
        val showMoreLess = details.requireView().findViewById<View>(R.id.show_more_less)
        showMoreLess.performClick()
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 5 } } ?: error("show more added no rows")
        showMoreLess.performClick()
        // The collapse is asserted without a wait, so show less has to shrink the adapter within
        // the click itself.
        assertEquals(5, list.adapter?.itemCount)
    }

    @Test
    fun `an outgoing invoice is cancelled by storno`() {
        val details = openDetails(AppSession.logIn(), 1)
        val options = details.requireView().findViewById<RecyclerView>(R.id.invoice_options_recyclerView)
        // The count is not needed here; the call waits for the options and lays them out so the
        // first child can be clicked.
        rows(options)
        options.getChildAt(0).performClick()

        val sheet = AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<InvoicesStornoBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no storno sheet")
        sheet.binding.firstInput.setText("Wrong amount")
        sheet.binding.secondInput.setText("ST-2026-7")
        sheet.binding.cancelButton.performClick()
        val invoice = AppSession.waitFor {
            // Same polling as for the accept, on the sales invoices and the Storno status; the
            // texts typed into the two inputs must come back unchanged in their fields.
            StandInBankServer.state.data.getAsJsonObject("invoices").getAsJsonObject("sales").getAsJsonArray("7001")
                .map { it.asJsonObject }.first { it["InvoiceId"].asString == "601" }.takeIf { it["Status"].asString == "Storno" }
        } ?: error("the bank did not cancel the invoice")
        assertEquals("Wrong amount", invoice["StornoComment"].asString)
        assertEquals("ST-2026-7", invoice["CreditReference"].asString)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once before all of the class's tests and stopped after them, so bank state
            // is shared between the tests.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
