/*
 * Shared helpers for the DorneVel tests. ordersTab waits for DorneVelFragment to be the host's
 * primary navigation fragment, then for its OrdersFragment child to have a view. chooseOption
 * finds a row through names and picks one option from that row's options sheet, and names lays the
 * list out before reading each row's order_item_name. Callers get the tab first, then find its
 * recycler, then pass both to names or chooseOption.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog

/** The orders tab of orders and packages (page url dorneVel) as the DorneVel tests use it. */
object DorneVelOrdersList {

    fun ordersTab(activity: MainActivity): OrdersFragment {
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment
        } ?: error("no orders and packages, at ${AppSession.navController(activity).currentDestination}")
        // The orders tab is a child of DorneVelFragment and counts only once its view exists, so
        // callers can look up its views right away.
        return AppSession.waitFor {
            tabs.childFragmentManager.fragments.filterIsInstance<OrdersFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no orders tab")
    }

    /** Opens the options of the listed order of [creditor] and picks [option]. */
    fun chooseOption(orders: OrdersFragment, list: RecyclerView, creditor: String, option: String) {
        // indexOf gives the first row with the creditor, so when two rows share a creditor the
        // earlier one is used; names has just laid the list out, so the index matches a child.
        list.getChildAt(names(list).indexOf(creditor)).findViewById<View>(R.id.order_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            // Waiting for items in the sheet's recycler keeps the option lookup from running
            // before the options are bound.
            orders.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no order options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        // The option's position in dialog.options is used as the child index, which assumes the
        // laid-out children follow the options in order.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == option }).performClick()
    }

    fun names(list: RecyclerView): List<String> {
        // The list is laid out first so that its children match the adapter; only rows with views
        // are read, so the result can miss rows that were not laid out.
        AppSession.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.order_item_name).text.toString() }
    }
}
