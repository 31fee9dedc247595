/*
 * Reaches a budget's details by navigation: My finances, then its first menu entry, then the
 * budgets list, then a budget's options, then budgetDetails. openDetails is shared by both tests;
 * the first reads the header and subcategory rows, and the second opens the transactions dialog
 * from the header. In the budgets list, row 1 is the budget's row, so the code waits for more than
 * one item before clicking it. Every lookup goes through AppSession.waitFor, because each screen
 * loads its data asynchronously from StandInBankServer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.BudgetDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.dialog.BudgetTransactionsDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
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
 * My finances, a budget's details: a budget's options open its details, loaded from the stand-in
 * bank: the planned amount over the budget's subcategories, each with its own limit; its
 * transactions button lists the month's expenses in those subcategories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class BudgetDetailsTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test's application
        // starts one again.
        stopKoin()
    }

    @Test
    fun `a budget's options open its details with its subcategories`() {
        val details = openDetails()
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The header, then the budget's two subcategories.
        assertEquals(3, AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 1 } })
        // Rows are read as children below, so they must be laid out first.
        AppSession.layOut(rows, 4000)
        // Row 0 is the header, which carries the planned amount.
        assertEquals("30.000,00 RSD", rows.getChildAt(0).findViewById<TextView>(R.id.planned_budget_value).text.toString())
        assertEquals("Supermarket", rows.getChildAt(1).findViewById<TextView>(R.id.category_name).text.toString())
        // Each subcategory row shows its own limit next to its name.
        assertEquals("20.000,00 RSD", rows.getChildAt(1).findViewById<TextView>(R.id.limit).text.toString())
        assertEquals("Restorani", rows.getChildAt(2).findViewById<TextView>(R.id.category_name).text.toString())
    }

    @Test
    fun `a budget's transactions are the month's expenses in its subcategories`() {
        val details = openDetails()
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The details have loaded once more than the header is listed.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 1 } } ?: error("the budget's details did not load")
        // The header row holds the button that lists the budget's transactions.
        AppSession.layOut(rows, 4000).getChildAt(0).findViewById<View>(R.id.view_transactions).performClick()

        // The transactions dialog is a child of the details fragment, and it is used only once its
        // view exists.
        val dialog = AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<BudgetTransactionsDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no budget transactions")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Food's subcategories (Supermarket, Restaurants): MAXI SUPERMARKET and the split RESTORAN
        // DVA JELENA; the fuel, the electricity and the income are not the budget's.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        // Only laid-out rows can be read as children.
        AppSession.layOut(list, 4000)
        // The names are sorted, so the order in which the rows are listed does not affect the
        // check.
        assertEquals(listOf("MAXI SUPERMARKET", "RESTORAN DVA JELENA"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }.sorted())
    }

    private fun openDetails(): BudgetDetailsFragment {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // The first entry of the My finances menu leads to the budgets list.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(0).performClick()

        val budgets = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? BudgetListFragment }
            ?: error("not on the budgets, at ${AppSession.navController(activity).currentDestination}")
        val list = budgets.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list needs more than one item, because row 1 is the one clicked below.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        AppSession.layOut(list, 4000).getChildAt(1).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { budgets.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        // The option is chosen through the sheet's listener by its id, without laying out the
        // sheet's rows.
        sheet.itemClickListener!!.accept("budgetDetails")

        // The details fragment is returned as soon as it becomes the shown destination; callers
        // wait for its data themselves.
        val details = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? BudgetDetailsFragment }
            ?: error("not on the budget's details, at ${AppSession.navController(activity).currentDestination}")
        return details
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
