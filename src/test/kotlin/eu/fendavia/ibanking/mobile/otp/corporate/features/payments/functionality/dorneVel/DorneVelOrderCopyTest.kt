/*
 * Copies the first listed order on the orders tab through its Copy option and checks both the
 * screen and StandInBankServer's orders for entity key 7001. After the confirmation sheet appears,
 * the list must grow from two rows to three, with the copy beside its original. The server must
 * hold a new order id 4 with state W and the same accounts, creditor, payment code, purpose and
 * amount as order 3, which also stays waiting. Koin is stopped after each test, and the server
 * runs for the whole class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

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

/**
 * Orders and packages (page url dorneVel), an order copied from its options on the orders tab: the
 * bank gives the order's envelope and a new order id, the copy is uploaded and waits for signature
 * beside the original (stubs/data/payments.json, entity 7001: order 3 of Kancelarija Plus).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelOrderCopyTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an order copied from its options is a new order waiting for signature at the bank`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        // Both waiting orders must be listed before the option is chosen, because chooseOption
        // finds the row by its creditor.
        AppSession.waitFor { names(list).takeIf { it.size == 2 } } ?: error("orders 3 and 2 not listed")

        chooseOption(orders, list, "Kancelarija Plus d.o.o.", "Copy")

        // The list may still refresh after the confirmation sheet appears, so the row count is
        // awaited on its own.
        AppSession.waitFor { orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
            ?: error("no copy confirmation")
        AppSession.waitFor { names(list).takeIf { it.size == 3 } } ?: error("the list still shows ${names(list)}")
        assertEquals(listOf("Kancelarija Plus d.o.o.", "Kancelarija Plus d.o.o.", "Elektro Snabdevanje d.o.o."), names(list))
        val bank = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
            .getAsJsonArray("7001").map { it.asJsonObject }
        // first throws if the server lacks id 3 or id 4, so a copy stored under any other id fails
        // here.
        val original = bank.first { it["PaymentOrderID"].asInt == 3 }
        val copy = bank.first { it["PaymentOrderID"].asInt == 4 }
        assertEquals("W", copy["State"].asString)
        // The field name is the assertion message, so a failure says which field the copy changed.
        for (field in listOf("DebitAccount", "CreditAccount", "CreditorName", "PaymentCode", "PaymentPurpose", "Amount")) {
            assertEquals(field, original[field], copy[field])
        }
        assertEquals("W", original["State"].asString)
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
