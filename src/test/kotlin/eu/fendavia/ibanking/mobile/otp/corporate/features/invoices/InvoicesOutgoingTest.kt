package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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
 * Outgoing e-invoices: the menu's second entry lists the last week's outgoing invoices (stubs/data/inflows.json:
 * of entity 7001's three, one lies in the week), each under its buyer. Their filter dialog's invoice status goes
 * to the bank: "approved" leaves none of the week's, "sent" the sent invoice again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesOutgoingTest {

    @After
    fun tearDown() {
        // Clears Koin's global context, which outlives Robolectric's per-test application.
        stopKoin()
    }


    /** The e-invoice menu's outgoing invoices. */
    private fun outgoing(activity: MainActivity): InvoicesOutgoingFragment {
        InvoiceScreens.openEntry(activity, 1)
        // Returns the list once it is the primary navigation fragment, naming the current
        // destination on failure.
        return AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesOutgoingFragment
        } ?: error("no outgoing invoices, at ${AppSession.navController(activity).currentDestination}")
    }

    @Test
    fun `the outgoing invoices list the week's invoices`() {
        val outgoing = outgoing(AppSession.logIn())
        val list = outgoing.requireView().findViewById<RecyclerView>(R.id.invoices_recyclerView)
        // If the list never fills, the wait gives null and the assertion fails on that rather than
        // on a count of 0.
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        assertTrue("the filter button is not shown", outgoing.requireView().findViewById<View>(R.id.invoices_filter_button).isShown)
        // Laying the list out creates its child views, so getChildAt(0) is not null.
        AppSession.layOut(list)
        assertEquals("Retail Chain a.d.", list.getChildAt(0).findViewById<StyleableTextView>(R.id.invoice_item_description).text.toString())
    }

    /** Opens the filter dialog, picks the invoice status at [index] ([status]) and applies it. */
    private fun filterByStatus(outgoing: InvoicesOutgoingFragment, index: Int, status: String) {
        outgoing.requireView().findViewById<View>(R.id.invoices_filter_button).performClick()
        val dialog = AppSession.waitFor {
            // lastOrNull with !isRemoving skips a dialog from an earlier filterByStatus call that
            // is still being removed, so the second call gets the fresh one.
            outgoing.childFragmentManager.fragments.filterIsInstance<InvoicesFilterDialog>().lastOrNull()?.takeIf { it.view != null && !it.isRemoving }
        } ?: error("no filter dialog")
        dialog.binding.invoiceStatusSpinner.setSelection(index, false, true)
        // Checks that the spinner choice reached the dialog's filter before apply, so a wrong
        // index fails here instead of as a wrong list.
        assertEquals(status, dialog.currentInvoicesFilter.invoiceStatus)
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()
        AppSession.idle(1)
    }

    @Test
    fun `the outgoing invoices' status filter goes to the bank`() {
        val outgoing = outgoing(AppSession.logIn())
        val list = outgoing.requireView().findViewById<RecyclerView>(R.id.invoices_recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no outgoing invoices")

        filterByStatus(outgoing, 2, "approved")
        // An empty result shows as the Empty view state, so it is awaited there rather than on the
        // adapter's count.
        AppSession.waitFor { outgoing.baseFragmentState as? BaseFragment.ViewState.Empty }
            ?: error("the filtered list is not empty: ${outgoing.baseFragmentState}")

        filterByStatus(outgoing, 1, "sent")
        // Success after the second filter shows that a new response has arrived; the count and
        // first row then show the sent invoice back.
        AppSession.waitFor { outgoing.baseFragmentState as? BaseFragment.ViewState.Success<*> }
            ?: error("the sent invoices are not listed: ${outgoing.baseFragmentState}")
        assertEquals(1, list.adapter?.itemCount)
        AppSession.layOut(list)
        assertEquals("Retail Chain a.d.", list.getChildAt(0).findViewById<StyleableTextView>(R.id.invoice_item_description).text.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class; both tests change only the filter, not the bank's data.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
