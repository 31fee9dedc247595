package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment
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
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances, a saving goal edited from its details: the edit button opens the goal's form filled in
 * (date and currency locked), the new name and amount go on to the confirmation, whose button
 * updates the goal at the bank and names the goal's account (one of the entity's) after it; after the success dialog the
 * saving goals list shows the new name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalEditTest {

    @After
    fun tearDown() {
        // Clears Koin's global context after each test, so nothing a test registered there carries
        // into the next one.
        stopKoin()
    }

    @Test
    fun `a goal's new name and amount from its details are updated at the bank`() {
        // logIn gives the activity, and showLayout puts it on the authorized corporate layout at
        // the "my_finances" destination.
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        // The host's primaryNavigationFragment is the current destination; the as? cast keeps it
        // null until the menu is shown, and on null the error reports where navigation actually
        // is.
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // layOut makes the RecyclerView create its rows so that getChildAt finds them; entry 1,
        // the second row, is the saving goals.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(1).performClick()
        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the adapter has at least one goal, so row 0 exists when it is laid out.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        // Row 0 is the goal later asserted as "Letovanje", the one with SavingGoalID 1 on the
        // server.
        AppSession.layOut(list, 4000).getChildAt(0).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        // Calls the sheet's listener directly with the option id instead of tapping a row; the !!
        // fails the test if no listener is set.
        sheet.itemClickListener!!.accept("savingGoalDetails")
        val details = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecDetailsFragment }
            ?: error("not on the goal's details, at ${AppSession.navController(activity).currentDestination}")
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_viewSavingGoalDetails)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        // The edit button sits in the first row of the details list.
        AppSession.layOut(rows, 4000).getChildAt(0).findViewById<View>(R.id.edit_budget).performClick()

        // The goal's form, filled in with the goal; its date stays locked.
        val form = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageSavingGoalFragment }
            ?: error("not on the goal's form, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("Letovanje", form.ui.manageName.text)
        // The form shows the date with slashes, while the goals list shows the same date as
        // "01.06.2027.".
        assertEquals("01/06/2027", form.ui.manageDate.text)
        form.ui.manageName.setText("Letovanje na moru")
        form.ui.manageAmount.setText("120000")
        // The apply button is pressed only after the categories' footer adapter is set.
        AppSession.waitFor { form.ui.footerView.adapter } ?: error("the categories did not load")
        form.ui.btnApply.performClick()

        val confirm = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageSavingGoalConfirmFragment }
            ?: error("not on the confirmation, at ${AppSession.navController(activity).currentDestination}")
        // The confirmation's apply sends the update to the server.
        confirm.requireView().findViewById<View>(R.id.btn_apply).performClick()
        // Takes the newest dialog only if it is a showing AlertDialog, and keeps it open until the
        // server state has been checked.
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no success dialog")

        // The bank updated the goal on its own account.
        val goal = StandInBankServer.state.array("pfmSavingGoals").map { it.asJsonObject }.first { it["SavingGoalID"].asInt == 1 }
        // The goal's new name is stored in Description.
        assertEquals("Letovanje na moru", goal["Description"].asString)
        assertEquals(120000.0, goal["GoalAmount"].asDouble, 0.001)
        // ProductNumber still holds the goal's account number, the same number looked up among the
        // accounts below.
        assertEquals("325930090010370494", goal["ProductNumber"].asString)
        // The goal's account takes the goal's new name.
        assertEquals("Letovanje na moru", AppSession.waitFor {
            // Polls until product 102's custom name is no longer "Štedni račun", so the assertion
            // reads the renamed value and not the state before it.
            StandInBankServer.state.array("pfmProducts").map { it.asJsonObject }.first { it["ProductID"].asInt == 102 }["ProductCustomName"].asString.takeIf { it != "Štedni račun" }
        })
        // The account is picked from the "7001" list by the same number as the goal's
        // ProductNumber.
        assertEquals("Letovanje na moru", StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001")
            .map { it.asJsonObject }.first { it["AccountNumber"].asString == "325930090010370494" }["AccountCustomName"].asString)

        // Pressing OK on the success dialog leads back to the saving goals.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The !== check insists on a new list fragment, so the old instance, if it is still
        // primary, does not satisfy the wait.
        val again = AppSession.waitFor { (host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment)?.takeIf { it !== goals } }
            ?: error("not back on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val newList = again.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("Letovanje na moru", AppSession.waitFor {
            // The safe calls keep the value null until a row exists, and takeIf keeps waiting
            // while the row still shows the old name.
            AppSession.layOut(newList, 4000).getChildAt(0)?.findViewById<TextView>(R.id.category_name)?.text?.toString()?.takeIf { it != "Letovanje" }
        })
    }

    @Test
    fun `a goal without a target date opens its form and takes a new amount`() {
        // goal is the live object inside the server's state, so removing a field changes what the
        // server serves from then on.
        val goal = StandInBankServer.state.array("pfmSavingGoals").map { it.asJsonObject }.first { it["SavingGoalID"].asInt == 2 }
        // remove returns the removed element, which is kept so the finally block can restore it.
        val date = goal.remove("GoalDate")
        try {
            val activity = AppSession.logIn()
            activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
            val host = AppSession.host(activity)
            val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
                ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
            AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(1).performClick()
            val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
                ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
            val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Waits for more than one item, because "Novi kombi" is looked for among several
            // goals.
            AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } } ?: error("the goals are not listed")
            // Finds the row by its name rather than its position.
            val rows = AppSession.layOut(list, 4000)
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.category_name).text.toString() == "Novi kombi" }.findViewById<View>(R.id.options).performClick()
            val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
                ?: error("no options sheet")
            // The "editSavingGoal" option opens the form directly, without going through the
            // details.
            sheet.itemClickListener!!.accept("editSavingGoal")

            // The form opens with the goal, its date left blank, and takes a new amount.
            val form = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageSavingGoalFragment }
                ?: error("not on the goal's form, at ${AppSession.navController(activity).currentDestination}")
            assertEquals("Novi kombi", form.ui.manageName.text)
            // With no GoalDate on the server, the date field stays empty.
            assertEquals("", form.ui.manageDate.text.toString())
            form.ui.manageAmount.setText("650000")
            // Typing an amount must not navigate, so the form is still the primary fragment.
            assertEquals(form, AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment })
        } finally {
            // Restores the date, so later tests in the class see goal 2 as the server first held
            // it.
            goal.add("GoalDate", date)
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves every test in the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
