package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog

/** The dashboard's accounts tab turned to the entity's account at [account]; the tab and that account's page. */
internal fun dashboardAccount(activity: MainActivity, account: Int = 0): Pair<DashboardAccountsTabFragment, View> {
    val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
    val tab = AppSession.waitFor {
        dashboard.childFragmentManager.fragments.filterIsInstance<DashboardAccountsTabFragment>().firstOrNull()?.takeIf { it.view != null }
    } ?: error("no accounts tab")
    val pager = tab.requireView().findViewById<ViewPager2>(R.id.dashboard_accounts_viewPager)
    AppSession.waitFor { pager.adapter?.itemCount?.takeIf { it > account } } ?: error("no account $account")
    pager.setCurrentItem(account, false)
    val accounts = AppSession.layOut(pager.getChildAt(0) as RecyclerView)
    return tab to accounts.findViewHolderForAdapterPosition(account)!!.itemView
}

/** The history of the entity's first account (or the one at [account]), opened from its page on the dashboard's accounts tab. */
internal fun openAccountHistory(activity: MainActivity, account: Int = 0): AccountsHistoryFragment {
    dashboardAccount(activity, account).second.performClick()
    return AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountsHistoryFragment
    } ?: error("no account history")
}

/** Picks the account's option [id] from the options sheet of the history's account card. */
internal fun AccountsHistoryFragment.pickAccountOption(id: String) {
    binding.accountItem.contextMenuButton.performClick()
    val options = AppSession.waitFor {
        childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    } ?: error("no account options")
    AppSession.layOut(options)
    options.getChildAt(contextMenuItems(productDetails.currentAccount, false).indexOfFirst { it.id == id }).performClick()
}

/** The account's details, opened from the history's "AccountDetails" option, once they list the bank's balance grid. */
internal fun AccountsHistoryFragment.openAccountDetails(activity: MainActivity): AccountDetailsFragment {
    pickAccountOption("AccountDetails")
    val details = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountDetailsFragment
    } ?: error("no account details, at ${AppSession.navController(activity).currentDestination}")
    val rows = details.binding.product_details_recycler_view
    AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 1 } } ?: error("no account balance")
    return details
}

/** The row of the details' balance grid that shows [label], with every row laid out. */
internal fun AccountDetailsFragment.balanceRow(label: String): View {
    val rows = AppSession.layOut(binding.product_details_recycler_view, 4000)
    return (0 until rows.childCount).map { rows.getChildAt(it) }.first { label in AppSession.texts(it) }
}
