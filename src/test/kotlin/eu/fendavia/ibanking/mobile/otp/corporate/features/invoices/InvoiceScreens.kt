package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.InvoiceDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu.InvoicesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity

/** The steps the e-invoice details tests share: from the e-invoice menu to an invoice's details. */
internal object InvoiceScreens {

    /** The count of [list]'s rows once it has some, its screen laid out so that the list makes them in its place. */
    fun rows(list: RecyclerView): Int? = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }.also { AppSession.layOut(list.rootView) }

    /** The e-invoice menu opened and its [entry] (0 received, 1 outgoing, 2 settings) chosen. */
    fun openEntry(activity: MainActivity, entry: Int) {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "e_invoices")
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesMenuFragment
        } ?: error("no e-invoice menu, at ${AppSession.navController(activity).currentDestination}")
        val entries = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rows(entries)
        entries.getChildAt(entry).performClick()
    }

    /** The e-invoice menu's [entry] (0 received, 1 outgoing), its first invoice's details. */
    fun openDetails(activity: MainActivity, entry: Int): InvoiceDetailsFragment {
        openEntry(activity, entry)
        val list = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment
                ?.takeIf { it is InvoicesReceivedFragment || it is InvoicesOutgoingFragment })?.view?.findViewById<RecyclerView>(R.id.invoices_recyclerView)
        } ?: error("no invoices list, at ${AppSession.navController(activity).currentDestination}")
        rows(list)
        list.getChildAt(0).performClick()
        return AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoiceDetailsFragment
        } ?: error("no invoice details, at ${AppSession.navController(activity).currentDestination}")
    }
}
