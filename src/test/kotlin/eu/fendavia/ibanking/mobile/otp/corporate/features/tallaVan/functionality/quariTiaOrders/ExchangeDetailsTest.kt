package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders

import android.view.View
import androidx.navigation.fragment.findNavController
import app.orders2.QuariTiaOrdersAdapter
import app.tallavan.nav2.ActionToExchangeDetails
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailsFragment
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
 * A foreign order's exchange details, from the foreign orders list ("quariTiaOverview"): the
 * screen asks the bank for the conversion behind the order (GetExcellDetailsSOG, by the order's
 * transaction ID) and keeps it; its repeat button opens the exchange office through the more menu,
 * handing it the exchange to repeat. No code of the first commit opens
 * the screen (the list's row click goes to the SOG direct-send and order-buy screens, which have no
 * class), so the test opens it with the list's own action, ActionToExchangeDetails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ExchangeDetailsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an order's exchange details are loaded and handed to the exchange office to repeat`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "quariTiaOverview")
        val host = AppSession.host(activity)
        val list = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? QuariTiaOrdersFragment }
            ?: error("no foreign orders list, at ${AppSession.navController(activity).currentDestination}")
        val orders = AppSession.waitFor {
            (list.binding.paymentOrdersRecyclerView.adapter as? QuariTiaOrdersAdapter)?.takeIf { it.itemCount > 0 }
        } ?: error("no orders listed")
        val order = orders.items.first { it.creditorName == "Alpen Logistik AG" }
        list.findNavController().navigate(ActionToExchangeDetails(order))

        val details = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ExchangeDetailsFragment }
            ?: error("no exchange details, at ${AppSession.navController(activity).currentDestination}")
        val exchange = AppSession.waitFor { runCatching { details.transaction }.getOrNull() } ?: error("no exchange loaded")
        assertEquals(listOf("325930050010370593", "3400.00", "RSD", "CHF", "FRN-7001-9002"),
            listOf(exchange.fromAccount, exchange.amount, exchange.currencyFrom, exchange.currencyTo, exchange.reference))

        details.requireView().findViewById<View>(R.id.bottomLayout).performClick()
        val office = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SoldaZoLandingFragment }
            ?: error("no exchange office, at ${AppSession.navController(activity).currentDestination}")
        val repeat = office.requireArguments().getParcelable<ExchangeDetailParcelable>("repeatPayment") ?: error("no exchange to repeat")
        assertEquals(exchange, repeat.transaction)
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
