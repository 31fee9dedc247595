/*
 * Logs in, opens paymentOverview, and waits until the overview's adapter holds orders. It then
 * checks that the listed creditors and the number of laid-out rows both match one expected order.
 * StandInBankServer runs for the whole class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.adapter.PaymentOrdersAdapter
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
 * The payment orders overview: the "Pregled naloga" page (url paymentOverview) lists the last
 * month's domestic orders of the entity's first account (the bank's list, by the filter's dates).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PaymentOrdersTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test's application
        // starts one again.
        stopKoin()
    }

    @Test
    fun `the overview lists the account's orders of the last month`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "paymentOverview")
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrdersFragment
        } ?: error("no payment orders, at ${AppSession.navController(activity).currentDestination}")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.payment_orders_recycler_view)
        val orders = AppSession.waitFor {
            // Layout is repeated inside the wait so that rows added after the first pass become
            // children.
            AppSession.layOut(list)
            (list.adapter as? PaymentOrdersAdapter)?.orders?.takeIf { it.isNotEmpty() }
        } ?: error("no orders listed")
        // Comparing the whole list of names means an extra or a missing order also fails.
        assertEquals(listOf("Nekretnine Centar d.o.o."), orders.map { it.creditorName })
        // childCount counts laid-out rows, so the screen must show exactly one row for the one
        // order.
        assertEquals(1, list.childCount)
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
