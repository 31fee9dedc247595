package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
 * An account's screens from its history (opened from the dashboard's accounts tab, account
 * 325930050010370593 of stubs/data/accounts.json): a transaction's details, the reserved funds
 * (BrisaVia) and the statements from the account's options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountScreensTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a history row opens the transaction's details`() {
        val activity = AppSession.logIn()
        val history = openHistory(activity)
        val rows = history.binding.historyList
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        AppSession.layOut(rows)
        rows.getChildAt(1).performClick()

        val details = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountHistoryDetailsFragment)
                ?.takeIf { it.binding.descriptionValue.text.isNotEmpty() }
        } ?: error("no transaction details, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("Uplata po fakturi 118/2026", details.binding.descriptionValue.text.toString())
        assertEquals("Kupac Dva a.d.", details.binding.payersNameValue.text.toString())
        assertEquals("96000", details.binding.amountInt.text.toString())
    }

    @Test
    fun `the history's reserved funds option lists the account's reservations`() {
        val activity = AppSession.logIn()
        val history = openHistory(activity)
        pickOption(history, "BrisaVia")

        val brisaVia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountBrisaViaFragment
        } ?: error("no reserved funds, at ${AppSession.navController(activity).currentDestination}")
        val rows = brisaVia.binding.recyclerView
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no reservations")
        AppSession.layOut(rows)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("Rezervacija kartične transakcije POS 4411", rows.getChildAt(0).findViewById<TextView>(R.id.accounts_history_item_description).text.toString())
    }

    @Test
    fun `the history's statements option lists the last month's statements`() {
        val activity = AppSession.logIn()
        val history = openHistory(activity)
        pickOption(history, "Statements")

        val statements = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountStatementsFragment
        } ?: error("no statements, at ${AppSession.navController(activity).currentDestination}")
        val rows = statements.requireView().findViewById<RecyclerView>(R.id.account_statements_recycler_view)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no statements listed")
        assertEquals(2, rows.adapter!!.itemCount)
    }

    private fun openHistory(activity: MainActivity): AccountsHistoryFragment {
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
        val tab = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<DashboardAccountsTabFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no accounts tab")
        val pager = tab.requireView().findViewById<ViewPager2>(R.id.dashboard_accounts_viewPager)
        AppSession.waitFor { pager.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no accounts")
        val accounts = pager.getChildAt(0) as RecyclerView
        AppSession.layOut(accounts)
        accounts.getChildAt(0).performClick()
        return AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountsHistoryFragment
        } ?: error("no account history")
    }

    private fun pickOption(history: AccountsHistoryFragment, id: String) {
        history.binding.accountItem.copyButton.performClick()
        val options = AppSession.waitFor {
            history.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        } ?: error("no account options")
        AppSession.layOut(options)
        val position = history.contextMenuItems(history.productDetails.currentAccount, false).indexOfFirst { it.id == id }
        options.getChildAt(position).performClick()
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
