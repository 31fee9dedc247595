/*
 * Opens the foreign orders overview and checks its first row. The test logs in, navigates to the
 * "quariTiaOverview" page, waits for the list fragment and its rows, and then reads the first
 * row's purpose and currency texts.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment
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
 * The foreign orders overview from the payments menu's "quariTiaOverview" page: the legal entity's
 * foreign orders of the last month, newest first, each with its creditor, purpose and currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignOrdersListTest {

    /**
     * Stops Koin after each test so the next one can start its own application.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the overview lists the entity's foreign orders, newest first`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "quariTiaOverview")
        val host = AppSession.host(activity)
        // Waits until the nav host shows the list fragment, failing with the current destination
        // otherwise.
        val list = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? QuariTiaOrdersFragment }
            ?: error("no foreign orders list, at ${AppSession.navController(activity).currentDestination}")
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.payment_orders_recycler_view)
        // The orders arrive asynchronously, so the test polls until the adapter has at least one.
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no orders listed")
        // layOut creates the rows, so getChildAt(0) below is the first order.
        AppSession.layOut(recycler)

        val first = recycler.getChildAt(0)
        // The purpose text combines the creditor and the purpose, separated by a comma.
        assertEquals("Alpen Logistik AG, Prevoz robe novembar", first.findViewById<TextView>(R.id.payment_orders_item_payment_purpose).text.toString())
        assertEquals("CHF", first.findViewById<TextView>(R.id.payment_orders_item_currency).text.toString())
        // The list must be shown, not hidden behind an empty state.
        assertEquals(View.VISIBLE, recycler.visibility)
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
