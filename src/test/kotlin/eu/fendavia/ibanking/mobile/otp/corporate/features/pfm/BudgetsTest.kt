/*
 * Drives the app under Robolectric against StandInBankServer and checks the My finances budgets
 * list. The server is started once for the whole class in the companion object, so both tests
 * share it. Each test logs in, shows the "my_finances" page and taps the menu's first row to reach
 * BudgetListFragment. The second test then opens ManageBudgetDialog from the header row, enters
 * one amount per subcategory and applies. It confirms the bank's answer dialog before it reads the
 * reloaded list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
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
 * My finances, budgets: the My finances page's first entry opens the budgets of the current month,
 * each with its limit (the sum of its subcategory budgets at the stand-in bank) under a header row;
 * the header adds a budget for a category that has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class BudgetsTest {

    /**
     * Runs after every test and stops Koin's global context, so no definitions outlive the test
     * that started them.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the budgets page lists the month's budgets`() {
        // The activity that AppSession.logIn returns is the one every later lookup goes through.
        val activity = AppSession.logIn()
        // Shows the "my_finances" page of the CORPORATE_AUTHORIZED layout, the layout the user
        // reaches after logging in.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        // The as? cast yields null until navigation has settled on the menu fragment, so the
        // waitFor lambda returns nothing until then. If waitFor still comes back null, the error
        // names the destination the app ended up on.
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // The first page is the budgets (budgeting).
        click(menu.requireView().findViewById(R.id.recyclerView), 0)

        // The budgets page is found the same way: as the host's primary navigation fragment once
        // the tap has navigated there.
        val budgets = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? BudgetListFragment }
            ?: error("not on the budgets, at ${AppSession.navController(activity).currentDestination}")
        // The budgets list uses the id recycler_view, while the menu list above uses recyclerView.
        val list = budgets.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The header row, then one row per budget.
        assertEquals(2, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } })
        // getChildAt only sees rows that are attached to the RecyclerView, so the list is laid out
        // before any row is read.
        AppSession.layOut(list, 4000)
        // Child 0 is the header row, so child 1 is the first budget.
        val row = list.getChildAt(1)
        assertEquals("Hrana", row.findViewById<TextView>(R.id.category_name).text.toString())
        // The limit is formatted with a dot between thousands and a comma before the decimals:
        // 30000 is shown as "30.000,00 RSD".
        assertEquals("30.000,00 RSD", row.findViewById<TextView>(R.id.limit_value).text.toString())
    }

    @Test
    fun `a budget added for a category without one is listed with its limit`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        click(menu.requireView().findViewById(R.id.recyclerView), 0)
        val budgets = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? BudgetListFragment }
            ?: error("not on the budgets, at ${AppSession.navController(activity).currentDestination}")
        val list = budgets.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only the wait matters here: it holds off until at least one budget row follows the
        // header. The count itself is not checked.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        AppSession.layOut(list, 4000)
        // The header row (child 0) carries the add_new_budget button.
        list.getChildAt(0).findViewById<View>(R.id.add_new_budget).performClick()

        // The categories without a budget are offered (Prevoz, preselected, Režije, Prihodi); Režije is picked.
        val dialog = AppSession.waitFor { budgets.childFragmentManager.fragments.filterIsInstance<ManageBudgetDialog>().firstOrNull() }
            ?: error("no budget dialog")
        // The dialog shows one amount field per subcategory of the selected category.
        val amounts = dialog.requireView().findViewById<ViewGroup>(R.id.subcategories_container)
        // Waits until the preselected category's two fields are shown before another category is
        // picked, so the switch is not lost to a late first render.
        AppSession.waitFor { amounts.childCount.takeIf { it == 2 } }
        // Taps the card of row 1 in the dialog's category list, which is Režije in the order given
        // above.
        click(dialog.requireView().findViewById(R.id.recycler_view), 1, R.id.card)
        // Each field's tag is the subcategory id it stands for. The tags 31 and 32 show that the
        // fields were rebuilt for Režije rather than kept from the preselected category.
        assertEquals(listOf(31, 32), (0 until amounts.childCount).map { amounts.getChildAt(it).tag })
        (amounts.getChildAt(0) as OutlineRoundedStyleableEditText).setText("5000")
        (amounts.getChildAt(1) as OutlineRoundedStyleableEditText).setText("3000")
        // Applying sends the new budget to the server. Success shows an AlertDialog, and
        // ShadowDialog.getLatestDialog finds it.
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()
        // The isShowing check makes the wait skip any earlier dialog that is already dismissed.
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("the budget was not saved")
        // The list is only checked after the result is confirmed with the positive button.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Header, Hrana and the new Režije budget make 3 rows.
        assertEquals(3, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 2 } })
        AppSession.layOut(list, 4000)
        // The two budget rows are searched by name, so the test does not depend on the order of
        // Hrana and Režije.
        val row = (1..2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.category_name).text.toString() == "Režije" }
        // The new limit is the sum of the two subcategory amounts: 5000 + 3000 = 8000, shown as
        // "8.000,00 RSD".
        assertEquals("8.000,00 RSD", row.findViewById<TextView>(R.id.limit_value).text.toString())
    }


    /**
     * Taps the row at [position], or its child with id [view] when one is given. The default
     * View.NO_ID taps the row itself. The list is laid out first so that the row exists as a
     * child.
     */
    private fun click(list: RecyclerView, position: Int, view: Int = View.NO_ID) {
        AppSession.layOut(list, 4000)
        list.getChildAt(position).let { if (view == View.NO_ID) it else it.findViewById(view) }.performClick()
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
