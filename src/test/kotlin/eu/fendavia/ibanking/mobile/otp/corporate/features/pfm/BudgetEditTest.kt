/*
 * One test edits and then deletes the only budget, checking both the screens and
 * StandInBankServer's stored state after each step. option opens the options sheet of budget row 1
 * and picks an option by id; it counts existing sheets first, because earlier sheets stay in the
 * fragment manager. confirm presses the positive button of the latest showing AlertDialog other
 * than the one passed in. The dialog returned after saving is passed to the delete confirmation,
 * so the earlier dialog cannot be pressed twice.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.app.Dialog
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
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
import java.math.BigDecimal

/**
 * My finances, a budget changed and deleted from its options on the budgets page: the edit dialog
 * shows its subcategory limits, a new one is kept at the bank and the list shows the new limit;
 * delete, once confirmed, removes it at the bank and the page reloads without it, its row gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class BudgetEditTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test's application
        // starts one again.
        stopKoin()
    }

    @Test
    fun `a budget changed and then deleted from its options`() {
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
        // Row 1 is the budget's row, so the list must hold more than one item.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }

        // Hrana: Supermarket 20.000,00 and Restorani 10.000,00; Supermarket raised to 25.000,00.
        option(budgets, list, "editBudget")
        // The edit dialog is a child of the budgets fragment, and it is used only once its view
        // exists.
        val dialog = AppSession.waitFor { budgets.childFragmentManager.fragments.filterIsInstance<ManageBudgetDialog>().firstOrNull { it.view != null } }
            ?: error("no budget dialog")
        val amounts = dialog.requireView().findViewById<ViewGroup>(R.id.subcategories_container)
        // The subcategory fields sit in order inside the container, and the first one is the
        // Supermarket limit.
        val supermarket = amounts.getChildAt(0) as OutlineRoundedStyleableEditText
        // compareTo ignores scale, so 20000 matches a value such as 20000.00, where equals would
        // not.
        assertEquals(0, BigDecimal(20000).compareTo(supermarket.amountValue))
        // The new limit is typed as plain digits, as a user would enter it.
        supermarket.setText("25000")
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()
        // After apply, a dialog confirms the save; it is kept so the delete confirmation can be
        // told apart from it.
        val saved = confirm(null) ?: error("the budget was not saved")

        // single() fails unless the bank holds exactly one budget.
        val splits = StandInBankServer.state.array("pfmBudgets").single().asJsonObject.getAsJsonArray("Splits").map { it.asJsonObject }
        // The splits keep their order: the raised Supermarket limit first, then the unchanged
        // Restorani limit.
        assertEquals(listOf(25000.0, 10000.0), splits.map { it["Value"].asDouble })
        // The row's limit is the sum of the splits, 25000 plus 10000 giving 35.000,00. The wait
        // skips the old total of 30.000,00, from 20000 plus 10000, until the list reloads.
        assertEquals("35.000,00 RSD", AppSession.waitFor {
            AppSession.layOut(list, 4000).getChildAt(1)?.findViewById<TextView>(R.id.limit_value)?.text?.toString()?.takeIf { it != "30.000,00 RSD" }
        })

        // Delete asks first; confirmed, the bank drops the budget and the page shows it has none.
        option(budgets, list, "deleteBudget")
        // Passing the save dialog makes the wait pick only the new delete confirmation.
        confirm(saved) ?: error("no confirmation of the delete")
        // The bank's budget array must become empty.
        AppSession.waitFor { StandInBankServer.state.array("pfmBudgets").takeIf { it.size() == 0 } } ?: error("the budget is still at the bank")
        // A visible error view marks the reloaded page that has no budgets to show.
        AppSession.waitFor { budgets.requireView().findViewById<View>(R.id.error_view).takeIf { it.visibility == View.VISIBLE } }
            ?: error("the budgets page was not reloaded")
        // One item remains, row 0, which is not a budget's row.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 1 } } ?: error("the deleted budget's row is still listed")
    }

    /** Picks [id] from the options of the first budget row. */
    private fun option(budgets: BudgetListFragment, list: RecyclerView, id: String) {
        // Sheets opened earlier stay in the fragment manager, so their count is taken first and
        // only newer sheets are considered.
        val before = budgets.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().size
        // Row 1 is the budget's row, and its options button opens the sheet.
        AppSession.layOut(list, 4000).getChildAt(1).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { budgets.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().drop(before).firstOrNull() }
            ?: error("no options sheet")
        // The option is chosen through the sheet's listener by its id, without laying out the
        // sheet's rows.
        sheet.itemClickListener!!.accept(id)
    }

    /** Presses the positive button of the dialog shown after [previous]. */
    private fun confirm(previous: Dialog?): AlertDialog? =
        AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== previous } }
            ?.also { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class, and the budget state it holds changes during
            // the test.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs after all tests in the class.
            StandInBankServer.stop()
        }
    }
}
