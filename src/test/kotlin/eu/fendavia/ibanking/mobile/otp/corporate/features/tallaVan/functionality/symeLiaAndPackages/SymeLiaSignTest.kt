package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelSigning
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.bankOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.open
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.ordersTab
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import standin.bank.StandInBankServer

/**
 * A foreign order waiting for signature (stubs/data/tallavan.json "serverOrders": order 9101, 2,150 EUR
 * from the euro account, commission 10 EUR, one signature needed) signed from its options on the orders
 * tab of symeLiaAndPackages with the token's PIN: the bank executes it, the euro account pays amount and
 * commission, the order joins the foreign orders list and leaves the tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SymeLiaSignTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a foreign order signed from its options with the token's PIN is executed at the bank`() {
        val activity = AppSession.logIn()
        // The token is activated before any option is chosen, so it is ready when the PIN is asked
        // for.
        EnrolledToken.activate()
        val (orders, list) = open(activity, "Maschinenbau Keller GmbH")
        // The balance is taken before signing, so the later check does not depend on the starting
        // value. For example, a starting 10,000.0 must become 7,840.0, which is 10,000 − 2,150 −
        // 10.
        val balance = euroBalance()

        chooseOption(orders, list, "Maschinenbau Keller GmbH", "Sign")
        DorneVelSigning.confirmWithPin(activity)

        // The orders tab is looked up again after signing, and its list is read anew rather than
        // reusing the earlier `list`.
        val tab = ordersTab(activity)
        val after = tab.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        AppSession.waitFor { names(after).takeIf { it == listOf("Donau Verpackung GmbH") } } ?: error("the tab shows ${names(after)}")
        // The signed order stays in the server's stored orders, with state "E" and one signature,
        // even though the tab no longer lists it.
        val order = bankOrders().first { it["PaymentOrderID"].asInt == 9101 }
        assertEquals("E", order["State"].asString)
        assertEquals(1, order["SignatureCount"].asInt)
        // The balance is compared with a tolerance of 0.001 because the values are doubles.
        assertEquals(balance - 2150.0 - 10.0, euroBalance(), 0.001)
        // The executed order is kept in the separate "orders" collection for entity 7001. It is
        // found by a reference made of the entity and order ids.
        val executed = StandInBankServer.state.data.getAsJsonObject("tallavan").getAsJsonObject("orders").getAsJsonArray("7001")
            .map { it.asJsonObject }.first { it["Reference"].asString == "FRN-7001-9101" }
        assertEquals("Izvršen", executed["Status"].asString)
        assertEquals("DE76500700100000123456", executed["CreditorAccount"].asString)
    }

    /**
     * Picks the account by its number from entity 7001's accounts and returns its
     * AvailableBalance.
     */
    private fun euroBalance() = StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001")
        .map { it.asJsonObject }.first { it["AccountNumber"].asString == "325930070010370417" }["AvailableBalance"].asDouble

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Runs after the server starts, once for the class.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
