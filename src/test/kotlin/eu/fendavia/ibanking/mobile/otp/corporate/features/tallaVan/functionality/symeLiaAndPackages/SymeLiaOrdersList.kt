package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import standin.bank.StandInBankServer

/** The orders tab of foreign orders and packages (page url symeLiaAndPackages) as the SymeLia tests use it. */
object SymeLiaOrdersList {

    /** Opens the page and waits for its orders tab to list [creditor]'s order. */
    fun open(activity: MainActivity, creditor: String): Pair<SymeLiaFragment, RecyclerView> {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "symeLiaAndPackages")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        // Seeing the creditor's name also confirms the bank's data has loaded.
        AppSession.waitFor { names(list).takeIf { creditor in it } } ?: error("$creditor's order not listed")
        return orders to list
    }

    /**
     * Uses two waits: first for the tabs fragment to become the nav host's current destination,
     * then for its SymeLiaFragment child to have a view. The function is public so a test can find
     * the tab again after leaving the page.
     */
    fun ordersTab(activity: MainActivity): SymeLiaFragment {
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment
        } ?: error("no foreign orders and packages, at ${AppSession.navController(activity).currentDestination}")
        return AppSession.waitFor {
            tabs.childFragmentManager.fragments.filterIsInstance<SymeLiaFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no orders tab")
    }

    /** Opens the options of the listed order of [creditor] and picks [option]. */
    fun chooseOption(orders: SymeLiaFragment, list: RecyclerView, creditor: String, option: String) {
        // If the creditor is not listed, indexOf gives -1 and getChildAt gives null, so the click
        // throws.
        list.getChildAt(names(list).indexOf(creditor)).findViewById<View>(R.id.order_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no order options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's position in dialog.options is used as the child index of the laid-out
        // options list.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == option }).performClick()
    }

    /**
     * The row is a child index among laid-out views, not an adapter position.
     */
    fun text(list: RecyclerView, row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).text.toString()

    fun names(list: RecyclerView): List<String> {
        // The list is laid out first so childCount reflects bound rows. Rows outside the visible
        // area are not returned.
        AppSession.layOut(list)
        return (0 until list.childCount).map { text(list, it, R.id.order_item_name) }
    }

    /** The bank's foreign orders of entity 7001 waiting at the server (stubs/data/tallavan.json "serverOrders"). */
    fun bankOrders() = StandInBankServer.state.data.getAsJsonObject("tallavan").getAsJsonObject("serverOrders")
        .getAsJsonArray("7001").map { it.asJsonObject }
}
