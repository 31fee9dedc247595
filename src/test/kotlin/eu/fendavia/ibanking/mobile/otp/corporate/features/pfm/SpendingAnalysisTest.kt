package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageCategoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import budget.rules.SubcategoryView
import app.pfm.budget.BudgetCategoryAdapter
import android.widget.LinearLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances, spending analysis: the My finances page's fourth entry opens the categories chart
 * over the last month, its totals computed by the stand-in bank from the account transactions, and
 * the transactions tab lists that month's transactions of the entity's products; the filter set to
 * income turns the chart to the income, set to a tag narrows both to the tagged transactions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SpendingAnalysisTest {

    @After
    fun tearDown() {
        // Clears Koin's global context after each test, so the next test starts without it.
        stopKoin()
    }

    @Test
    fun `the spending analysis shows the month's expenses, its transactions and, filtered, its income`() {
        // Only the expense total has been asserted so far; the list is already laid out.
        val (chart, list) = openTransactions()
        // The month's four expenses, the salary and one deposit to the savings account; the deposit
        // eight weeks before the newest transaction is before the period.
        assertEquals(6, list.adapter!!.itemCount)
        // The first and last of the six rows are MAXI SUPERMARKET and UPLATA NA STEDNJU.
        assertEquals("MAXI SUPERMARKET", list.getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
        assertEquals("UPLATA NA STEDNJU", list.getChildAt(5).findViewById<TextView>(R.id.description).text.toString())

        // The filter, set to income, turns the chart to the month's income (salary and deposit).
        chart.binding.lnceView.performClick()
        // The dialog is taken only once its view exists, so its binding can be used.
        val filter = AppSession.waitFor { chart.childFragmentManager.fragments.filterIsInstance<CategoriesFilterDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no filter dialog")
        // The selection only takes effect when Apply is pressed.
        filter.binding.transactionFilterDialogFilterByTransactionType.setSelection(2)
        filter.binding.btnApply.performClick()
        // Waits until the chart's total is no longer the expense total, then expects the income
        // total.
        assertEquals("140.000,00 RSD", AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it != "19.200,00 RSD" } })
    }

    @Test
    fun `the filter's tag narrows the chart and the transactions to the tagged ones`() {
        // Only the chart is needed here; the transactions list is looked up again after filtering.
        val (chart, _) = openTransactions()
        chart.binding.lnceView.performClick()
        val filter = AppSession.waitFor { chart.childFragmentManager.fragments.filterIsInstance<CategoriesFilterDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no filter dialog")
        // The bank's tags are offered; "posao" is on RESTORAN DVA JELENA (3.600,00, split in two).
        val tags = filter.binding.tagsFilterDropdown
        // Finds the dropdown position of the PfmTag whose value is "posao"; this stays null until
        // the tags are loaded.
        val posao = AppSession.waitFor { tags.adapter?.let { a -> (0 until a.count).firstOrNull { (a.getItem(it) as? PfmTag)?.value == "posao" } } }
            ?: error("no tags offered")
        tags.setSelection(posao)
        filter.binding.btnApply.performClick()
        // The chart's total narrows to the tagged transaction's full 3.600,00.
        assertEquals("3.600,00 RSD", AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it != "19.200,00 RSD" } })
        // The transactions tab is the child fragment tagged "f1", and the cast fails if it is not
        // a TransactionsTabFragment.
        val list = (chart.childFragmentManager.findFragmentByTag("f1") as TransactionsTabFragment).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The split transaction appears as one row.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 1 } } ?: error("the transactions are not narrowed to the tagged one")
        assertEquals("RESTORAN DVA JELENA", AppSession.layOut(list, 4000).getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun `a transaction's category changed from its options moves it at the bank`() {
        // Row 0 of the list is MAXI SUPERMARKET, as the first test asserts.
        val (chart, list) = openTransactions()
        // MAXI SUPERMARKET (Food / Supermarket) moved to Transport / Fuel, picked from the category list.
        list.getChildAt(0).performClick()
        // The options sheet is a child of the transactions tab, not of the chart.
        val tab = chart.childFragmentManager.findFragmentByTag("f1") as TransactionsTabFragment
        val sheet = AppSession.waitFor { tab.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no transaction options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000)
        // Picks the sheet row at the index of the "editCategory" option, which relies on the rows
        // being laid out in the same order as sheet.options.
        options.getChildAt(sheet.options!!.indexOfFirst { it.id == "editCategory" }).performClick()

        // The edit screen is a destination on the activity's navigation host.
        val manage = AppSession.waitFor { AppSession.host(chart.requireActivity() as MainActivity).childFragmentManager.primaryNavigationFragment as? ManageCategoryFragment }
            ?: error("not on edit category")
        val subcategories = manage.requireView().findViewById<LinearLayout>(R.id.subcategories_container)
        // shown returns the subcategory view with the given ID, or null while it is not displayed.
        fun shown(id: Int) = (0 until subcategories.childCount).map { subcategories.getChildAt(it) as SubcategoryView }.firstOrNull { it.data.subcategoryID == id }
        // Subcategory 11 being shown means the container has filled.
        AppSession.waitFor { shown(11) } ?: error("no subcategories")
        // The screen checks the transaction's own subcategory half a second after it opens.
        AppSession.idle(1)
        // layOut is called without a size here.
        val categories = AppSession.layOut(manage.requireView().findViewById<RecyclerView>(R.id.recycler_view_categories))
        // Looks up the position of category 2 in the adapter's current list and taps that row's
        // card.
        val transport = (categories.adapter as BudgetCategoryAdapter).currentList.indexOfFirst { it.categoryID == 2 }
        categories.getChildAt(transport).findViewById<View>(R.id.card).performClick()
        // After Transport is picked, its subcategory 21 appears.
        val fuel = AppSession.waitFor { shown(21) } ?: error("the transport subcategories are not shown")
        fuel.binding.radioButton.performClick()
        // Apply asks for confirmation, and the dialog's positive button sends the change.
        manage.requireView().findViewById<View>(R.id.btn_apply).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val moved = AppSession.waitFor {
            // Polls until transaction 5001 is marked SubcategoryFixed on the server, then checks
            // that it carries category 2 and subcategory 21.
            StandInBankServer.state.array("pfmTransactions").map { it.asJsonObject }.first { it["TransactionID"].asInt == 5001 }.takeIf { it["SubcategoryFixed"].asBoolean }
        } ?: error("the transaction was not moved at the bank")
        assertEquals(listOf(2, 21), listOf(moved["CategoryID"].asInt, moved["SubcategoryID"].asInt))
    }

    /**
     * Shared opening path for all three tests; it returns the chart and the transactions list,
     * already laid out.
     */
    private fun openTransactions(): Pair<CategoriesChartFragment, RecyclerView> {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // Row index 3, the fourth entry, opens the spending analysis.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(3).performClick()

        val chart = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis, at ${AppSession.navController(activity).currentDestination}")
        // Waits until the chart shows any total.
        val total = AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it.isNotEmpty() } }
        // The expenses of the last month (four card and account payments).
        assertEquals("19.200,00 RSD", total)

        // Waits for the tab fragment tagged "f1" to exist before reading its view.
        val transactions = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment }
            ?: error("no transactions tab")
        val list = transactions.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Waits until the transactions have arrived, so the list returned has rows.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        // layOut returns the list itself, so callers can use getChildAt right away.
        return chart to AppSession.layOut(list, 4000)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server, and its state, is shared by every test in the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
