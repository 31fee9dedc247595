package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu.InvoicesMenuFragment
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
 * E-invoices: the "E-fakture" page (url e_invoices) starts at the API key check; the entity of the
 * stand-in user has a key in force, so the app goes on to the e-invoice menu, which lists the
 * page's sub-pages (received, outgoing, settings) from the user's layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesMenuTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `with a key in force the e-invoices page opens the e-invoice menu`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "e_invoices")
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesMenuFragment
        } ?: error("no e-invoice menu, at ${AppSession.navController(activity).currentDestination}")
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val count = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(3, count)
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
