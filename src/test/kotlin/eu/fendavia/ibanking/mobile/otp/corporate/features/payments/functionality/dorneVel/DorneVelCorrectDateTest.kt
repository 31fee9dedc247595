package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.ordersTab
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Orders and packages (page url dorneVel), an order's value date corrected from its options on the
 * orders tab (stubs/data/payments.json, entity 7001: order 3 of Kancelarija Plus, dated tomorrow):
 * the bank gives its envelope, the app sets today's date in it and uploads it again as the
 * existing order; the bank keeps the order under its id with today's value date and a new version, and
 * makes no new order. The tab shows the order's value date (dd.MM.yyyy.), tomorrow's before and today's after.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelCorrectDateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun shownDate(list: RecyclerView, creditor: String) =
        list.getChildAt(names(list).indexOf(creditor)).findViewById<TextView>(R.id.order_item_date).text.toString()

    private fun bankOrders() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
        .getAsJsonArray("7001").map { it.asJsonObject }

    @Test
    fun `an order's date corrected from its options is today's at the bank`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        AppSession.waitFor { names(list).takeIf { it.size == 2 } } ?: error("orders 3 and 2 not listed")
        val ids = bankOrders().map { it["PaymentOrderID"].asInt }
        val shown = SimpleDateFormat("dd.MM.yyyy.", Locale.US)
        assertEquals(shown.format(Date(System.currentTimeMillis() + 86_400_000)), shownDate(list, "Kancelarija Plus d.o.o."))

        chooseOption(orders, list, "Kancelarija Plus d.o.o.", "CorrectDate")

        AppSession.waitFor { orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
            ?: error("no date change note")
        val order = AppSession.waitFor { bankOrders().firstOrNull { it["PaymentOrderID"].asInt == 3 && it["OrderVersion"].asInt == 2 } }
            ?: error("the bank did not change order 3: ${bankOrders()}")
        assertEquals(SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(Date()), order["ValueDate"].asString)
        assertEquals("W", order["State"].asString)
        assertEquals(ids, bankOrders().map { it["PaymentOrderID"].asInt })
        assertEquals(listOf("Kancelarija Plus d.o.o.", "Elektro Snabdevanje d.o.o."), names(list))
        AppSession.waitFor { shown.format(Date()).takeIf { shownDate(list, "Kancelarija Plus d.o.o.") == it } }
            ?: error("the tab shows ${shownDate(list, "Kancelarija Plus d.o.o.")}")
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
