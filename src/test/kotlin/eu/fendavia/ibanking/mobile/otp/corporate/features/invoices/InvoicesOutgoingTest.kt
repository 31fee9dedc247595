package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu.InvoicesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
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
 * Outgoing e-invoices: the menu's second entry lists the last week's outgoing invoices (stubs/data/inflows.json:
 * of entity 7001's three, one lies in the week), each under its buyer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesOutgoingTest {

    @After
    fun tearDown() {
        stopKoin()
    }


    @Test
    fun `the outgoing invoices list the week's invoices`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "e_invoices")
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesMenuFragment
        } ?: error("no e-invoice menu, at ${AppSession.navController(activity).currentDestination}")
        val entries = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { entries.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(entries)
        entries.getChildAt(1).performClick()

        val outgoing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesOutgoingFragment
        } ?: error("no outgoing invoices, at ${AppSession.navController(activity).currentDestination}")
        val list = outgoing.requireView().findViewById<RecyclerView>(R.id.invoices_recyclerView)
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        AppSession.layOut(list)
        assertEquals("Retail Chain a.d.", list.getChildAt(0).findViewById<StyleableTextView>(R.id.invoice_item_description).text.toString())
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
