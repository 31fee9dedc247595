/*
 * Checks the orders tab of the dorneVel page against StandInBankServer's orders for entity key
 * 7001. One test lists the two waiting orders and deletes the second through its options and the
 * sheet's yes button. It then expects one row and the server ids 3 and 1, where order 1 is never
 * listed but stays at the server. The other test activates the token and signs the first order
 * through DorneVelSigning.confirmWithPin. It then expects state E and the account's available
 * balance to be lower by 12412.4. The server and the device salts are set up once per class, and
 * Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.ordersTab
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Orders and packages (page url dorneVel): the orders tab lists the entity's orders that wait for
 * signature at the bank (stubs/data/payments.json, entity 7001: orders 3 and 2; the executed order 1
 * is not among them); an order deleted from its options is gone at the bank and from the list; an
 * order signed from its options with the token's PIN (the entity needs one signature) is executed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelOrdersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the orders waiting for signature are listed, and one deleted from its options is gone at the bank`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        // The test waits for any rows and then asserts the exact list, so a missing or extra order
        // fails with the names shown.
        AppSession.waitFor { names(list).takeIf { it.isNotEmpty() } } ?: error("no orders listed")
        assertEquals(listOf("Kancelarija Plus d.o.o.", "Elektro Snabdevanje d.o.o."), names(list))

        chooseOption(orders, list, "Elektro Snabdevanje d.o.o.", "Delete")

        val confirm = AppSession.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view
        } ?: error("no delete confirmation")
        // The delete is confirmed through the sheet's btn_yes.
        confirm.findViewById<View>(R.id.btn_yes).performClick()

        AppSession.waitFor { names(list).takeIf { it.size == 1 } } ?: error("the list still shows ${names(list)}")
        assertEquals(listOf("Kancelarija Plus d.o.o."), names(list))
        // The server still holds order 1, which the tab never lists, so once order 2 is gone the
        // ids are 3 then 1.
        assertEquals(listOf(3, 1), bankOrders().map { it["PaymentOrderID"].asInt })
    }

    @Test
    fun `an order signed from its options with the token's PIN is executed at the bank`() {
        val activity = AppSession.logIn()
        EnrolledToken.activate()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        // Only order 3 is awaited, not the row count, so this test does not depend on whether the
        // other test deleted order 2 first.
        AppSession.waitFor { names(list).takeIf { "Kancelarija Plus d.o.o." in it } } ?: error("order 3 not listed")
        // Read before signing so that the drop can be measured.
        val balance = savingsBalance()

        chooseOption(orders, list, "Kancelarija Plus d.o.o.", "Sign")
        DorneVelSigning.confirmWithPin(activity)

        // The server's state is read only once the app is back on DorneVelFragment after the PIN.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment }
            ?: error("not back on the tabs, at ${AppSession.navController(activity).currentDestination}")
        val order = bankOrders().first { it["PaymentOrderID"].asInt == 3 }
        assertEquals("E", order["State"].asString)
        // For example, a balance of 20000.0 must become 7587.6, which is 12400.0 plus 12.4 less,
        // within 0.001 to allow for floating point.
        assertEquals(balance - 12400.0 - 12.4, savingsBalance(), 0.001)
    }

    private fun bankOrders() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
        .getAsJsonArray("7001").map { it.asJsonObject }

    /**
     * Looks up the account by number among the server's accounts for key 7001; first throws if the
     * account is not there.
     */
    private fun savingsBalance() = StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001")
        .map { it.asJsonObject }.first { it["AccountNumber"].asString == "325930090010370494" }["AvailableBalance"].asDouble

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // The token's device salts are set up once, after the server starts, for the signing
            // test.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
