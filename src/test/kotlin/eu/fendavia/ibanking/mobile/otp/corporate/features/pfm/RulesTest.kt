/*
 * Drives the app under Robolectric from the login graph straight to rules_nav_graph, waits for
 * CalraLixFragment to list the one rule StandInBankServer serves, then deletes it through the
 * row's options sheet and the AlertDialog that confirms it. Each step goes through
 * AppSession.waitFor, and a null result fails the test with a message. The bank server runs once
 * for the whole class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances settings, rules: the rules page (rules_nav_graph, as the settings page opens it)
 * lists the stand-in bank's rule, and its delete option deletes it at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class RulesTest {

    /**
     * Koin's context is global, while Robolectric builds a fresh application for every test, so it
     * is stopped here to leave nothing behind for the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a rule picked on the rules page is deleted at the bank`() {
        val activity = AppSession.start()
        // takeIf turns false into null, so the wait only yields a value once the login graph is
        // current; the rules graph is then navigated to directly, without AppSession.logIn.
        AppSession.waitFor { AppSession.isAt(activity, R.id.login_nav_graph).takeIf { it } }
        AppSession.navController(activity).navigate(R.id.rules_nav_graph)

        val host = AppSession.host(activity)
        // The rules page counts as reached when CalraLixFragment is the host's primary navigation
        // fragment; the as? cast gives null until then.
        val rules = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CalraLixFragment }
        assertNotNull("not on the rules, at ${AppSession.navController(activity).currentDestination}", rules)
        val list = rules!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for a non-empty adapter first keeps the exact count check below from reading the
        // list before the rules arrive.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(1, list.adapter?.itemCount)

        // The row's options button opens the edit/delete sheet; delete goes to the bank.
        AppSession.layOut(list)
        // RecyclerView only creates its child rows during layout, so the list is laid out before
        // getChildAt(0) reads the first row and its options button.
        list.getChildAt(0).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { rules.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
        assertNotNull("no options sheet", sheet)
        // The sheet's listener is called directly with the delete key instead of a row being
        // clicked; the !! fails the test if no listener is set.
        sheet!!.itemClickListener!!.accept("delete")

        // Only a showing AlertDialog counts, so an earlier, dismissed dialog that ShadowDialog
        // still reports is not taken as the confirmation.
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertNotNull("no confirmation of the delete", done)
        done!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Reloaded from the bank: no rule is left, so the list gives way to the no-content view.
        val empty = AppSession.waitFor { rules.requireView().findViewById<View>(R.id.error_view).takeIf { it.visibility == View.VISIBLE && list.visibility != View.VISIBLE } }
        assertNotNull("the rule is still listed", empty)
    }

    companion object {
        /**
         * The bank server is started once before all of the class's tests and stopped after them,
         * not once per test.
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
