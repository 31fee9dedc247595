package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.bankOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.open
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.text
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
 * Foreign orders and packages (page url symeLiaAndPackages): the orders tab lists the entity's foreign
 * orders waiting for signature at the bank (stubs/data/tallavan.json "serverOrders", entity 7001: orders
 * 9102 and 9101, newest first), the creditor's IBAN as given; one deleted from its options is gone at the
 * bank and from the list; an order's signatures (its "SignaturesList" option) show the bank's workflows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SymeLiaOrdersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the foreign orders waiting for signature are listed, and one deleted from its options is gone at the bank`() {
        val (orders, list) = open(AppSession.logIn(), "Maschinenbau Keller GmbH")
        // The names come in the list's display order, so this also checks the sorting.
        assertEquals(listOf("Donau Verpackung GmbH", "Maschinenbau Keller GmbH"), names(list))
        // Row 1 is the second listed order. Its account value is shown exactly as the bank holds
        // it.
        assertEquals("DE76500700100000123456", text(list, 1, R.id.order_item_recipient_account_value))

        chooseOption(orders, list, "Maschinenbau Keller GmbH", "Delete")
        val confirm = AppSession.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view
        } ?: error("no delete confirmation")
        // The confirmation is an AlertBottomSheet inside the orders fragment. Its yes button sends
        // the deletion.
        confirm.findViewById<View>(R.id.btn_yes).performClick()

        // Polls until exactly one row remains, because the removal reaches the list after the
        // server replies.
        AppSession.waitFor { names(list).takeIf { it.size == 1 } } ?: error("the list still shows ${names(list)}")
        assertEquals(listOf("Donau Verpackung GmbH"), names(list))
        // After the deletion, only order 9102 remains in the server's stored orders.
        assertEquals(listOf(9102), bankOrders().map { it["PaymentOrderID"].asInt })
    }

    @Test
    fun `a foreign order's signatures show the bank's workflows and the signatures it needs`() {
        val activity = AppSession.logIn()
        val (orders, list) = open(activity, "Donau Verpackung GmbH")

        chooseOption(orders, list, "Donau Verpackung GmbH", "SignaturesList")

        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment?.view
                ?.takeIf { AppSession.navController(activity).currentDestination?.id == R.id.dorneVelSignaturesFragment }
        } ?: error("no signatures, at ${AppSession.navController(activity).currentDestination}")
        // The label carries the order's own id.
        assertEquals("Nalog br. 9102", screen.findViewById<TextView>(R.id.id_label_and_value).text.toString())
        // The signatures list is laid out first so its rows can be read as children.
        val workflows = AppSession.layOut(screen.findViewById<RecyclerView>(R.id.signatures_recycler_view), 4000)
        val rows = (0 until workflows.childCount).map { workflows.getChildAt(it) }
        assertEquals(listOf("Sertifikat", "QR potpis", "mToken"), rows.map { it.text(R.id.signature_type) })
        // Each of the three workflows needs one signature for this order.
        assertEquals(List(3) { "Potrebno potpisa: 1" }, rows.map { it.text(R.id.signatures_needed) })
        // Nobody has signed it yet: no workflow lists a signer.
        assertEquals(List(3) { View.GONE }, rows.map { it.findViewById<View>(R.id.users_recycler_view).visibility })

        screen.findViewById<View>(R.id.signatures_back_button).performClick()
        // Going back returns to the tabs fragment as the current destination.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment }
            ?: error("not back on the tabs, at ${AppSession.navController(activity).currentDestination}")
    }

    /**
     * Reads a TextView's text below a row by view id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves both tests, so the deletion in one test can change what the other
            // sees if they share the server's data.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
