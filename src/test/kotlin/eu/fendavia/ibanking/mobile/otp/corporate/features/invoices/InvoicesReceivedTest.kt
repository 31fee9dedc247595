/*
 * Drives the received e-invoices screen under Robolectric against StandInBankServer. Each test
 * logs in through AppSession, opens the list from the invoices menu with openReceived and reaches
 * the filter dialog with openFilter. Both helpers poll with AppSession.waitFor until the fragment
 * is really there. The tests then set filter fields, apply them and wait for the list or the
 * fragment's view state to change, or they save and rebuild the activity to check that an open
 * date picker survives. The server is started once for the class and shared by all three tests.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.datepicker.MaterialDatePicker
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import dates.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Received e-invoices: the menu's first entry lists the last week's received invoices (stubs/data/inflows.json:
 * of entity 7001's four, one lies in the week); the filter dialog's invoice status "approved" leaves none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesReceivedTest {

    /**
     * Runs after each test: Robolectric builds a fresh application for every test while Koin's
     * global context outlives it, so it is stopped here to let the next test's application start
     * Koin again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }


    @Test
    fun `the received invoices list the week's invoices and the status filter narrows them`() {
        // Each test logs in anew because the activity and Koin are rebuilt for every test; only
        // the server is shared.
        val activity = AppSession.logIn()
        val received = openReceived(activity)
        val list = received.requireView().findViewById<RecyclerView>(R.id.invoices_recyclerView)
        // waitFor keeps polling while the lambda gives null, so takeIf turns an empty or
        // unattached adapter into null; the first non-zero count is what gets compared with the
        // week's single invoice.
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // isShown is true only when the button and every ancestor are visible and the view is
        // attached to a window.
        assertTrue("the filter button is not shown", received.requireView().findViewById<View>(R.id.invoices_filter_button).isShown)
        // Rows exist as child views only after a layout pass, so getChildAt(0) would be null
        // without this.
        AppSession.layOut(list)
        assertEquals("Office Supplies d.o.o.", list.getChildAt(0).findViewById<StyleableTextView>(R.id.invoice_item_description).text.toString())

        val dialog = openFilter(received)
        // Position 2 of the status spinner is the entry that maps to the status "approved", as the
        // next assertion checks.
        dialog.binding.invoiceStatusSpinner.setSelection(2, false, true)
        assertEquals("approved", dialog.currentInvoicesFilter.invoiceStatus)
        // The outcome is read from the fragment's view state rather than the adapter, because a
        // filter that matches nothing shows as the Empty state.
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()
        // the bank has no approved invoice of the week
        AppSession.waitFor { received.baseFragmentState as? BaseFragment.ViewState.Empty }
            ?: error("the filtered list is not empty: ${received.baseFragmentState}")
    }

    @Test
    fun `the filter's from date and search text reach the received invoices list`() {
        val activity = AppSession.logIn()
        val received = openReceived(activity)
        val list = received.requireView().findViewById<RecyclerView>(R.id.invoices_recyclerView)
        // The first, unfiltered load is awaited so that the row checked below can only come from
        // the filtered load.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        val dialog = openFilter(received)
        // Energo Grid's invoice is 8 days old (inflows.json): two weeks back and its name find it alone.
        dialog.binding.fromDateField.setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(DateUtils.addDays(-14)))
        // The lowercase "energo" must still find "Energo Grid a.d.", so the search has to match
        // regardless of case.
        dialog.binding.supplierOrDocumentNumberField.setText("energo")
        dialog.binding.btnApply.performClick()
        // The unfiltered list also has exactly one row, so the count alone would pass before the
        // filter lands; the row's text is checked in the same poll, and the list is laid out again
        // on each try.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 1 && AppSession.layOut(list).getChildAt(0)?.findViewById<StyleableTextView>(R.id.invoice_item_description)?.text.toString() == "Energo Grid a.d." } }
            ?: error("the list is not Energo Grid's invoice alone: ${AppSession.texts(list)}")
    }

    @Test
    fun `the filter's open date picker comes back when the app is restored from its saved state`() {
        val activity = AppSession.logIn()
        val received = openReceived(activity)
        val dialog = openFilter(received)
        // Clicking the field's inner edit text opens the MaterialDatePicker, which the dialog
        // hosts in its own child fragment manager.
        dialog.binding.fromDateField.getEditText().performClick()
        AppSession.waitFor { dialog.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() } ?: error("no date picker")
        // Android keeps a stopped app's saved state as a parcel and builds the app again from it.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        // Writing the bundle to a parcel and reading it back forces every saved value through
        // parceling, as a real process death would. setDataPosition(0) rewinds the parcel so the
        // read starts at the bundle's beginning.
        val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
        // readBundle needs the app's class loader to rebuild the app's own Parcelable classes;
        // setup then creates and resumes a new MainActivity from that state.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(activity.classLoader)).get()
        // The parcel goes back to the pool only after the bundle has been read out of it.
        parcel.recycle()
        AppSession.waitFor {
            // The picker is looked up through the same nesting as before: the host, its current
            // screen, the filter dialog among that screen's children, then the picker among the
            // dialog's children. A missing level yields null, and the poll retries.
            AppSession.host(restored).childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<InvoicesFilterDialog>()?.firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<MaterialDatePicker<*>>()?.firstOrNull()
        } ?: error("no date picker after the restore")
    }

    /** The received invoices, opened from the invoices menu. */
    private fun openReceived(activity: MainActivity): InvoicesReceivedFragment {
        // Entry 0 of the invoices menu is the received list.
        InvoiceScreens.openEntry(activity, 0)
        // The screen counts as open only once it is the host's primary navigation fragment; on
        // timeout, the error names the destination that was actually reached.
        return AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesReceivedFragment
        } ?: error("no received invoices, at ${AppSession.navController(activity).currentDestination}")
    }

    /** The received invoices' filter, opened by its button. */
    private fun openFilter(received: InvoicesReceivedFragment): InvoicesFilterDialog {
        received.requireView().findViewById<View>(R.id.invoices_filter_button).performClick()
        // The dialog is returned only once its view exists, because callers use its binding and
        // requireView right away.
        return AppSession.waitFor { received.childFragmentManager.fragments.filterIsInstance<InvoicesFilterDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no filter dialog")
    }

    companion object {
        /**
         * The bank server is started once for the whole class and stopped after its last test.
         */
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
