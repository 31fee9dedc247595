/*
 * Adds and then changes a pfm rule against StandInBankServer, without logging in. AppSession.start
 * opens the app, the test waits for the login graph, then navigates straight to rules_nav_graph
 * and its CalraLixFragment. The save helper serves both adding and editing: it picks the
 * ManageRulesDialog for the case, fills it, applies and confirms the bank's answer. After each
 * save, the test reads the server's pfmRules state and then the names shown in the list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog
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
 * My finances settings, rules: a rule added on the rules page (name, keyword, the first category's
 * first subcategory) is kept at the bank and listed; its edit option opens it filled in, and its new
 * name and keyword are kept at the bank too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class RuleEditTest {

    /**
     * Stops Koin's global context after the test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a rule added on the rules page and then changed`() {
        // AppSession.start gives an activity without logging in.
        val activity = AppSession.start()
        // isAt returns a Boolean, and takeIf turns false into null, so the wait holds until the
        // login graph is current.
        AppSession.waitFor { AppSession.isAt(activity, R.id.login_nav_graph).takeIf { it } }
        // Only then does the test navigate to the rules graph, so the navigation is not lost to
        // the start-up flow.
        AppSession.navController(activity).navigate(R.id.rules_nav_graph)
        val rules = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CalraLixFragment }
            ?: error("not on the rules, at ${AppSession.navController(activity).currentDestination}")
        val list = rules.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The rules list shows the server's existing rule before the new one is added.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }

        rules.requireView().findViewById<android.view.View>(R.id.add_rule).performClick()
        // The new rule gets a name and, in its first condition field, the keyword MAXI.
        save(rules, null) { ruleName.setText("Supermarketi"); conditionsView.conditionViews[0].setText("MAXI") }
        // The newest rule at the server is the last entry of pfmRules.
        val added = StandInBankServer.state.array("pfmRules").map { it.asJsonObject }.last()
        assertEquals("Supermarketi", added["Name"].asString)
        // No subcategory is picked in the dialog, so the rule goes to the server with
        // SubcategoryID 11.
        assertEquals(11, added["SubcategoryID"].asInt)
        assertEquals(listOf("MAXI"), added.getAsJsonArray("Conditions").map { it.asJsonObject["Description"].asString })
        // The list shows the existing Gorivo first and the new rule after it, two rows in all.
        assertEquals(listOf("Gorivo", "Supermarketi"), AppSession.waitFor { names(list).takeIf { it.size == 2 } })

        // The new rule's edit option: its form filled in; a new name and keyword.
        AppSession.layOut(list, 4000).getChildAt(1).findViewById<android.view.View>(R.id.options).performClick()
        // lastOrNull takes the newest options sheet among the rules page's child fragments.
        val sheet = AppSession.waitFor { rules.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().lastOrNull() }
            ?: error("no options sheet")
        // The "edit" option opens ManageRulesDialog for the existing rule.
        sheet.itemClickListener!!.accept("edit")
        // The changed dialog must show "Supermarketi" before the name and keyword are replaced.
        save(rules, "Supermarketi") { ruleName.setText("Trgovine"); conditionsView.conditionViews[0].setText("IDEA") }
        // The rule is found by the RuleID of the added one, so the change must update that same
        // record.
        val changed = StandInBankServer.state.array("pfmRules").map { it.asJsonObject }.first { it["RuleID"].asInt == added["RuleID"].asInt }
        assertEquals("Trgovine", changed["Name"].asString)
        assertEquals(listOf("IDEA"), changed.getAsJsonArray("Conditions").map { it.asJsonObject["Description"].asString })
        // Two rules at the server show that the edit replaced the rule rather than adding another.
        assertEquals(2, StandInBankServer.state.array("pfmRules").size())
        // The list reloads after the edit. The wait holds until "Trgovine" appears and Gorivo is
        // still listed first.
        assertEquals(listOf("Gorivo", "Trgovine"), AppSession.waitFor { names(list).takeIf { "Trgovine" in it } })
    }

    /**
     * Lays the list out and reads the name view of every row attached to it.
     */
    private fun names(list: RecyclerView) =
        AppSession.layOut(list, 4000).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() } }

    /** Fills the rule dialog (its name [shown] first when changing one), applies and confirms the bank's answer. */
    private fun save(rules: CalraLixFragment, shown: String?, fill: app.binding.CardItemBinding.() -> Unit) {
        // The dialog must have a view, must match the case (a null rule when adding, a rule when
        // changing) and must have loaded its categoryItems. lastOrNull prefers the newest such
        // dialog.
        val dialog = AppSession.waitFor {
            rules.childFragmentManager.fragments.filterIsInstance<ManageRulesDialog>().lastOrNull { it.view != null && (it.rule == null) == (shown == null) && it.categoryItems.isNotEmpty() }
        } ?: error("no rule dialog")
        shown?.let { assertEquals(it, dialog.binding.ruleName.text) }
        AppSession.idle(1)
        dialog.binding.fill()
        // Applying sends the rule to the server, and the bank's answer is an AlertDialog.
        dialog.binding.btnApply.performClick()
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("the rule was not saved")
        // The positive button closes the answer before the caller reads the list.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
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
