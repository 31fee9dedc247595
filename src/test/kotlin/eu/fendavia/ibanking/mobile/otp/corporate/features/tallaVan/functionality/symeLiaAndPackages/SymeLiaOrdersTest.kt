package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
 * bank and from the list.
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
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "symeLiaAndPackages")
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment
        } ?: error("no foreign orders and packages, at ${AppSession.navController(activity).currentDestination}")
        val orders = AppSession.waitFor {
            tabs.childFragmentManager.fragments.filterIsInstance<SymeLiaFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no orders tab")
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        AppSession.waitFor { names(list).takeIf { it.isNotEmpty() } } ?: error("no orders listed")
        assertEquals(listOf("Donau Verpackung GmbH", "Maschinenbau Keller GmbH"), names(list))
        assertEquals("DE76500700100000123456", text(list, 1, R.id.order_item_recipient_account_value))

        list.getChildAt(1).findViewById<View>(R.id.order_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no order options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "Delete" }).performClick()
        val confirm = AppSession.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view
        } ?: error("no delete confirmation")
        confirm.findViewById<View>(R.id.btn_yes).performClick()

        AppSession.waitFor { names(list).takeIf { it.size == 1 } } ?: error("the list still shows ${names(list)}")
        assertEquals(listOf("Donau Verpackung GmbH"), names(list))
        assertEquals(listOf(9102), StandInBankServer.state.data.getAsJsonObject("tallavan").getAsJsonObject("serverOrders")
            .getAsJsonArray("7001").map { it.asJsonObject["PaymentOrderID"].asInt })
    }

    private fun text(list: RecyclerView, row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).text.toString()

    private fun names(list: RecyclerView): List<String> {
        AppSession.layOut(list)
        return (0 until list.childCount).map { text(list, it, R.id.order_item_name) }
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
