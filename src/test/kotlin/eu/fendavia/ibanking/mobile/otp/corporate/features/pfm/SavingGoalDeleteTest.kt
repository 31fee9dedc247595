/*
 * Checks the two paths a saving-goal delete takes, chosen by whether the goal has savings. For
 * Novi kombi, the confirmed delete lands on FormsLandingFragment, and one form submission removes
 * the goal from StandInBankServer's pfmSavingGoals. For Letovanje and an added Zimovanje, it lands
 * on InternalTransferLandingFragment with the savings as a disabled amount. deleteGoal and
 * openGoals share the navigation: My finances, the goal list, a row's options sheet and the
 * confirmation dialog. The third test edits StandInBankServer.state in place and removes its
 * additions in a finally block.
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.success.InternalTransferSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * My finances, a saving goal deleted from its options: a goal with nothing saved and no standing
 * order into its account, once confirmed, goes to the product catalogue's termination workflow of
 * its savings account; its form sent, the bank closes the goal and the saving goals list no longer
 * shows it. A goal with savings, once confirmed, first opens the internal transfer of its savings
 * out of its account (one of the entity's accounts), the amount locked; sent, the bank moves them
 * and the goal shows nothing saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalDeleteTest {

    /**
     * Koin's global context is stopped after each test, since Robolectric builds a fresh
     * application every time.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a goal with nothing saved is deleted through its account's termination`() {
        val activity = AppSession.logIn()
        val goals = openGoals(activity)
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The wait ends only at exactly two goals; the row at index 1 is the one deleted below.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } } ?: error("the goals are not listed")
        // Novi kombi: nothing saved yet.
        AppSession.layOut(list, 4000).getChildAt(1).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        // The sheet's listener is called directly with the deleteSavingGoal key; the
        // confirmation's positive button then starts the delete.
        sheet.itemClickListener!!.accept("deleteSavingGoal")
        (AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation"))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The termination workflow, carrying the goal and its account; its form sent.
        val host = AppSession.host(activity)
        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? FormsLandingFragment }
            ?: error("not on the forms, at ${AppSession.navController(activity).currentDestination}")
        // The form is taken only once it has field views, so the action button is never clicked on
        // a form without fields yet.
        val form = AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().lastOrNull()?.takeIf { it.formViews.isNotEmpty() } }
            ?: error("no termination form")
        form.requireView().findViewById<ViewGroup>(R.id.action_container).getChildAt(0).performClick()
        val done = AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<WorkflowCompletedDialog>().firstOrNull() }
            ?: error("the workflow did not complete")
        // Of the two goals, only Letovanje is left in the bank's pfmSavingGoals once the workflow
        // completes.
        assertEquals(listOf("Letovanje"), StandInBankServer.state.array("pfmSavingGoals").map { it.asJsonObject["Description"].asString })

        done.requireView().findViewById<View>(R.id.back_to_home).performClick()
        // openGoals is called anew so the list is loaded again from the bank; a single row,
        // Letovanje, is expected.
        val again = openGoals(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, AppSession.waitFor { again.adapter?.itemCount?.takeIf { it > 0 } })
        assertEquals("Letovanje", AppSession.layOut(again, 4000).getChildAt(0).findViewById<TextView>(R.id.category_name).text.toString())
    }

    @Test
    fun `a goal with savings, deleted, first has its savings transferred out of its account`() {
        val activity = AppSession.logIn()
        // Letovanje: 20.000 saved since its start (the deposit of December).
        // The payments menu hands the goal's account on to the internal transfer, its amount the
        // goal's savings, locked.
        val landing = deleteGoal(activity, "Letovanje")
        val amount = landing.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text)
        // compareTo ignores scale, so 20000 matches an amount such as 20000.00 where
        // BigDecimal.equals would not; a result of 0 means equal.
        assertEquals(0, BigDecimal("20000").compareTo(amount.amountValue))
        // A disabled amount field means the transfer can only move the goal's whole savings.
        assertFalse(amount.isEnabled)
        // Nothing is closed before the savings are moved out.
        assertTrue(StandInBankServer.state.array("pfmSavingGoals").any { it.asJsonObject["Description"].asString == "Letovanje" })

        // From the goal's account (one of the entity's) to the current account, the first the bank offers.
        val root = landing.requireView()
        val spinner = root.findViewById<OutlineRoundedDropDownSpinner>(R.id.landing_credit_accounts_drop_down_spinner)
        // selectedItem is cast with as?, so the wait gets null until the spinner holds an
        // AuthorizedActiveCreditAssets; its number must be CURRENT.
        assertEquals(CURRENT, AppSession.waitFor { AppSession.layOut(root); (spinner.selectedItem as? AuthorizedActiveCreditAssets)?.number })
        // Balances are read before sending so the move can be checked as a difference. For
        // example, a goal account at 25000 must end at 5000 while CURRENT gains 20000.
        val goalBefore = AppSession.available(GOAL_ACCOUNT)
        val currentBefore = AppSession.available(CURRENT)
        root.findViewById<View>(R.id.landing_continue_button).performClick()
        val host = AppSession.host(activity)
        val confirmation = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? InternalTransferConfirmationFragment }
            ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()
        AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? InternalTransferSuccessFragment }
            ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")
        // The 0.001 delta makes the comparison tolerant of the Double balances that available
        // returns.
        assertEquals(goalBefore - 20000, AppSession.available(GOAL_ACCOUNT), 0.001)
        assertEquals(currentBefore + 20000, AppSession.available(CURRENT), 0.001)

        // The goal, its savings moved out, shows nothing saved.
        val again = openGoals(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppSession.waitFor { again.adapter?.itemCount?.takeIf { it > 0 } }
        val row = AppSession.layOut(again, 4000).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.category_name).text.toString() == "Letovanje" }
        // With its savings moved out, the row shows 0,00 RSD saved and 0% of its target.
        assertEquals("0,00 RSD", row.findViewById<TextView>(R.id.spent_value).text.toString())
        assertEquals("0%", row.findViewById<TextView>(R.id.percentage).text.toString())
    }

    @Test
    fun `a goal with less than one dinar saved, deleted, first has its savings transferred out`() {
        // A goal of its own on the goal account's savings, with 0,50 saved on it.
        val goals = StandInBankServer.state.array("pfmSavingGoals")
        // deepCopy leaves goal 1 unchanged in the array, while the copy becomes goal 3 on product
        // 199, named Zimovanje.
        val goal = goals.map { it.asJsonObject }.first { it["SavingGoalID"].asInt == 1 }.deepCopy().apply {
            addProperty("SavingGoalID", 3); addProperty("ProductID", 199); addProperty("Description", "Zimovanje")
        }
        val transactions = StandInBankServer.state.array("pfmTransactions")
        // Transaction 5007 is copied the same way and moved to product 199 with Value and Balance
        // 0.5, giving Zimovanje 0,50 saved.
        val deposit = transactions.map { it.asJsonObject }.first { it["TransactionID"].asInt == 5007 }.deepCopy().apply {
            addProperty("TransactionID", 5099); addProperty("FctTransactionID", 5099); addProperty("ProductID", 199)
            addProperty("Value", 0.5); addProperty("Balance", 0.5)
        }
        goals.add(goal)
        transactions.add(deposit)
        // The try starts only after both additions. The finally removes them even when an
        // assertion fails, so the server's arrays return to their earlier content.
        try {
            val landing = deleteGoal(AppSession.logIn(), "Zimovanje")
            val amount = landing.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text)
            // Half a dinar still leads to the internal transfer rather than the termination
            // workflow, and it arrives as the amount 0.5.
            assertEquals(0, BigDecimal("0.5").compareTo(amount.amountValue))
        } finally {
            goals.remove(goal)
            transactions.remove(deposit)
        }
    }

    /** Deletes the goal named [name] from its row's options and returns the internal transfer that this opens. */
    private fun deleteGoal(activity: MainActivity, name: String): InternalTransferLandingFragment {
        val goals = openGoals(activity)
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The goal is found by its category_name among the laid-out rows, not by position, so the
        // helper works whatever the list order.
        val row = AppSession.waitFor {
            val rows = AppSession.layOut(list, 4000)
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.category_name).text.toString() == name }
        } ?: error("$name is not listed")
        row.findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        sheet.itemClickListener!!.accept("deleteSavingGoal")
        (AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation"))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the internal transfer is accepted here, so a goal without savings fails this helper
        // with the current destination in the message.
        val landing = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferLandingFragment }
            ?: error("not on the internal transfer, at ${AppSession.navController(activity).currentDestination}")
        // The landing's view is awaited so that callers can call requireView on it right away.
        AppSession.waitFor { landing.view }
        return landing
    }

    private fun openGoals(activity: MainActivity): SolteTecListFragment {
        val host = AppSession.host(activity)
        // The primary fragment before showLayout is kept, so the wait below only accepts a
        // different MyFinancesMenuFragment instance, not one left from an earlier visit.
        val before = host.childFragmentManager.primaryNavigationFragment
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val menu = AppSession.waitFor { (host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment)?.takeIf { it !== before } }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // Index 1 of the laid-out menu is the saving goals page.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(1).performClick()
        return AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
    }

    companion object {
        /**
         * GOAL_ACCOUNT is the account whose balance drops by Letovanje's savings; CURRENT is the
         * account the credit spinner must have selected and that receives them.
         */
        const val GOAL_ACCOUNT = "325930090010370494"
        const val CURRENT = "325930050010370593"

        /**
         * The bank server is started once for all of the class's tests and stopped after the last
         * one.
         */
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
