package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import budget.rules.SubcategoryView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog.SplitCategoriesDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances, splitting a transaction into categories: from the spending analysis, a transaction's
 * options open the split screen; a part put in another subcategory and saved is recorded at the bank
 * with the rest left in the transaction's own subcategory, and the screen opened again shows both
 * parts. Parts over the transaction's amount are refused on the screen. A split's parts are changed,
 * and the split deleted, at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SplitTransactionTest {

    /**
     * Stops the global Koin context after each test, so the next test's application starts with
     * none left over.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a part split off to another subcategory is recorded with the rest and shown again`() {
        // Leaves the activity on its way to the spending analysis; openSplit waits for the chart
        // itself before looking for the transactions.
        val activity = openSpendingAnalysis()
        // MAXI SUPERMARKET, 4.200,00 in Hrana / Supermarket: 3.000,00 of it to Hrana / Restorani.
        val split = openSplit(activity, "MAXI SUPERMARKET")
        // An unsplit transaction opens with one blank part; single() fails the test if there are
        // none or several.
        val row = split.binding.splitTransactionsView.splits.single()
        // Typing the amount recomputes what is left: 4.200,00 − 3.000,00 = 1.200,00, shown with
        // dot thousands and comma decimals.
        row.amountInput.editText.setText("3000")
        assertEquals("1.200,00", split.binding.amountLeftValue.text.toString())

        // The category picker opens as a dialog fragment, so the wait also needs its view to exist
        // before the test searches it.
        row.categoryInput.editText.performClick()
        val dialog = AppSession.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<SplitCategoriesDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no category picker")
        // Lays out the category list through AppSession.layOut so the first card exists as a
        // child, then taps that card so its subcategories fill the container read next.
        AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.categories), 4000).getChildAt(0).findViewById<View>(R.id.card).performClick()
        val subcategories = dialog.requireView().findViewById<LinearLayout>(R.id.subcategoriesContainer)
        // The SubcategoryView children appear only after the tap, so the wait rescans them until
        // the one with subcategoryID 12 is there; the test expects that one to read Restorani.
        val restorani = AppSession.waitFor { (0 until subcategories.childCount).map { subcategories.getChildAt(it) as SubcategoryView }.firstOrNull { it.data.subcategoryID == 12 } }
            ?: error("no subcategories")
        // Selecting the radio button and then tapping the dialog's content applies the pick, which
        // the next assertion reads back from the row.
        restorani.binding.radioButton.performClick()
        dialog.requireView().findViewById<View>(R.id.contentLayout).performClick()
        assertEquals("Restorani", row.categoryText)
        // Saving sends the split to the bank; the check below reads the server's state, not the
        // screen.
        split.binding.btnSave.performClick()

        // The unassigned 1.200,00 stays in the transaction's own subcategory.
        val parts = AppSession.waitFor {
            // The wait ends only when exactly two records exist for the transaction, so a split
            // with only one part recorded so far keeps the wait going.
            StandInBankServer.state.array("pfmSplits").map { it.asJsonObject }.filter { it["FctTransactionID"].asString == "5001" }.takeIf { it.size == 2 }
        } ?: error("the split was not recorded at the bank")
        // The order is checked as well: the chosen part (12, 3000) comes first and the remainder
        // (11, 1200) second, together making the 4200 total.
        assertEquals(listOf(12 to 3000.0, 11 to 1200.0), parts.map { it["SubcategoryID"].asInt to it["Value"].asDouble })

        // Save returns to the chart, and openSplit needs the chart as primary fragment to find the
        // transactions again.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("the split screen did not close")
        val again = openSplit(activity, "MAXI SUPERMARKET")
        // Reopened, the parts are loaded from the bank, so the wait holds until both rows are
        // built.
        val rows = AppSession.waitFor { again.binding.splitTransactionsView.splits.takeIf { it.size == 2 } } ?: error("the parts are not shown")
        // The remainder row shows the name of the transaction's own subcategory with the formatted
        // 1.200,00.
        assertEquals(listOf("Restorani" to "3.000,00", "Supermarket" to "1.200,00"), rows.map { it.categoryText to it.amountInput.getText() })
    }

    @Test
    fun `parts over the transaction's amount are refused`() {
        val activity = openSpendingAnalysis()
        // NIS PETROL, 6.000,00: a part of 7.000,00 leaves -1.000,00.
        val split = openSplit(activity, "NIS PETROL")
        // A part larger than the amount makes what is left negative, 6.000,00 − 7.000,00 =
        // −1.000,00, and this shows the error message.
        split.binding.splitTransactionsView.splits.single().amountInput.editText.setText("7000")
        assertEquals(View.VISIBLE, split.binding.errorMessage.visibility)
        assertEquals("-1.000,00", split.binding.amountLeftValue.text.toString())
        // Save is tapped despite the error, to show that the screen refuses it.
        split.binding.btnSave.performClick()

        // There is no record to wait for, so the test lets the app idle before checking that none
        // appeared.
        AppSession.idle(2)
        assertFalse(StandInBankServer.state.array("pfmSplits").any { it.asJsonObject["FctTransactionID"].asString == "5003" })
        // The split screen is still the primary navigation fragment, so the refused save did not
        // close it.
        assertEquals(split, AppSession.host(activity).childFragmentManager.primaryNavigationFragment)
    }

    @Test
    fun `a split transaction's parts changed and then the split deleted`() {
        val activity = openSpendingAnalysis()
        // RESTORAN DVA JELENA, 3.600,00, split at the bank: Restorani 2.400,00 and Supermarket 1.200,00.
        val split = openSplit(activity, "RESTORAN DVA JELENA")
        // This transaction is already split at the bank, so two rows load with its parts, in the
        // bank's order.
        val rows = AppSession.waitFor { split.binding.splitTransactionsView.splits.takeIf { it.size == 2 } } ?: error("the parts are not shown")
        assertEquals(listOf("Restorani" to "2.400,00", "Supermarket" to "1.200,00"), rows.map { it.categoryText to it.amountInput.getText() })
        // The new amounts, 3000 + 600, still add up to the 3600 total, so nothing is left and the
        // save is allowed.
        rows[0].amountInput.editText.setText("3000")
        rows[1].amountInput.editText.setText("600")
        split.binding.btnSave.performClick()
        // A local function re-reads the server state on each call, so it sees changes made after
        // the save.
        fun parts() = StandInBankServer.state.array("pfmSplits").map { it.asJsonObject }.filter { it["FctTransactionID"].asString == "5002" }
        // The wait ends only once the first part reads 3000, so the bank must hold the new values
        // and not the old 2400.
        assertEquals(listOf(12 to 3000.0, 11 to 600.0), AppSession.waitFor {
            parts().map { it["SubcategoryID"].asInt to it["Value"].asDouble }.takeIf { it.firstOrNull()?.second == 3000.0 }
        })

        // Opened again, its delete button (confirmed) undoes the split at the bank.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("the split screen did not close")
        val again = openSplit(activity, "RESTORAN DVA JELENA")
        AppSession.waitFor { again.binding.splitTransactionsView.splits.takeIf { it.size == 2 } } ?: error("the parts are not shown")
        // ShadowDialog.getLatestDialog gives the last dialog created; the wait needs it to be an
        // AlertDialog that is still showing before its positive button is pressed.
        again.binding.delete.performClick()
        (AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation"))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // No record left for the transaction means the split was undone at the bank.
        AppSession.waitFor { parts().takeIf { it.isEmpty() } } ?: error("the split is still at the bank")
        // The transaction's own record must also have lost its Splitted flag.
        assertFalse(StandInBankServer.state.array("pfmTransactions").map { it.asJsonObject }.first { it["TransactionID"].asInt == 5002 }["Splitted"].asBoolean)

        // Back on the transactions, the transaction opens unsplit: one blank part, the whole amount left.
        again.binding.back.performClick()
        // The wait makes sure the chart is primary again before openSplit searches it.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("the split screen did not close")
        val unsplit = openSplit(activity, "RESTORAN DVA JELENA")
        // With no parts left at the bank, the screen offers one blank part and leaves the whole
        // 3.600,00.
        assertEquals(1, unsplit.binding.splitTransactionsView.splits.size)
        assertEquals("3.600,00", unsplit.binding.amountLeftValue.text.toString())
    }

    /**
     * Logs in, switches the activity to the authorized corporate layout's my_finances screen, and
     * taps the fourth entry of the menu list, which these tests rely on to open the spending
     * analysis. It returns the activity without waiting for the chart; openSplit does that.
     */
    private fun openSpendingAnalysis(): MainActivity {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val menu = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances")
        // The menu list is laid out first so that its fourth row exists as a child to click.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(3).performClick()
        return activity
    }

    /**
     * Goes from the chart to a transaction's split screen and returns the split fragment once its
     * view exists. The description must match a row that is laid out, or first() throws.
     */
    private fun openSplit(activity: MainActivity, description: String): SplitTransactionFragment {
        val chart = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis")
        // The transactions tab is the chart's child fragment tagged f1, and it may not be attached
        // yet, so the test waits for it.
        val tab = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment }
            ?: error("no transactions tab")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        // The list is laid out only after its adapter has items, so that the row views exist to be
        // matched by their description text.
        AppSession.layOut(list, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.description).text.toString() == description }.performClick()
        val sheet = AppSession.waitFor { tab.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no transaction options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000)
        // The option's index in sheet.options is used as the child index, which takes the laid-out
        // rows to be in that list's order; the !! fails if the sheet has no options.
        options.getChildAt(sheet.options!!.indexOfFirst { it.id == "splitTransaction" }).performClick()
        return AppSession.waitFor { (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SplitTransactionFragment)?.takeIf { it.view != null } }
            ?: error("not on the split screen")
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
