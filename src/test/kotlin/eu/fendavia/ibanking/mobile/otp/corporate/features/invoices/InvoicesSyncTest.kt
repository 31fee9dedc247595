package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment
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
 * The received e-invoices' sync (stubs/data/inflows.json): the list's sync button asks the bank to
 * fetch the invoices waiting at the e-invoice system (entity 7001: one, from Water Works j.p.);
 * the bank takes them in, the list reloads with them and shows the time of the last sync. The outgoing
 * list's sync button does the same with the outgoing ones waiting there (one, to Hotel Dunav).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesSyncTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the sync button brings the invoices waiting at the e-invoice system into the list`() {
        val received = syncedList(0, "Water Works j.p.") { it is InvoicesReceivedFragment }
        assertTrue(StandInBankServer.state.data.getAsJsonObject("invoices").getAsJsonObject("purchase").getAsJsonArray("7001")
            .any { it.asJsonObject["InvoiceId"].asString == "505" })
        assertTrue(received.findViewById<StyleableTextView>(R.id.invoices_sync_info).text.isNotEmpty())
    }

    @Test
    fun `the outgoing list's sync button brings the outgoing invoices waiting there into the list`() {
        val outgoing = syncedList(1, "Hotel Dunav") { it is InvoicesOutgoingFragment }
        assertTrue(outgoing.findViewById<StyleableTextView>(R.id.invoices_sync_info).text.isNotEmpty())
    }

    /**
     * The e-invoice menu's [entry] (a list of one invoice of the week) synced with its sync button: the list
     * reloads with two, one of them from [party]. Gives the list's screen.
     */
    private fun syncedList(entry: Int, party: String, isList: (Fragment?) -> Boolean): View {
        val activity = AppSession.logIn()
        InvoiceScreens.openEntry(activity, entry)
        val view = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment?.takeIf(isList)?.view
        } ?: error("no invoices list, at ${AppSession.navController(activity).currentDestination}")
        val list = view.findViewById<RecyclerView>(R.id.invoices_recyclerView)
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        assertTrue(view.findViewById<StyleableTextView>(R.id.invoices_sync_info).text.isEmpty())

        val sync = view.findViewById<View>(R.id.sync_button)
        AppSession.waitFor { sync.takeIf { it.visibility == View.VISIBLE } } ?: error("no sync button")
        sync.performClick()

        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } } ?: error("the list has ${list.adapter?.itemCount} invoices after the sync")
        AppSession.layOut(list)
        val parties = (0 until list.childCount).map { list.getChildAt(it).findViewById<StyleableTextView>(R.id.invoice_item_description).text.toString() }
        assertTrue(parties.toString(), party in parties)
        return view
    }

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
