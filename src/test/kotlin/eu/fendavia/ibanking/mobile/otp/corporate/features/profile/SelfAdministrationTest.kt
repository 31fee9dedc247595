/*
 * Each test logs in and opens the self-administration screen through open. open waits until the
 * screen's adapters hold three accounts and one card, which gives four rows in one list. Rows are
 * always read through laidOut, which idles the session and lays the list out again, so the
 * children reflect the latest switch changes. The first test hides the second row, confirms, and
 * checks both the bank's profile and a reopened screen. The other two switch off the first three
 * rows and then click row 3 or row 0, checking the view models afterwards.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.SelfAdministrationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import app.dialog.AlertBottomSheet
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
import standin.bank.StandInBankServer

/**
 * Self-administration from the user's menu (its "self_administration" page): the entity's accounts
 * and cards with their visibility; one account hidden and confirmed is hidden at the bank, and the
 * screen opened again shows it off. The last visible item of either kind can't be hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SelfAdministrationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an account hidden here is hidden at the bank`() {
        val activity = AppSession.logIn()
        val screen = open(activity)
        val list = laidOut(screen)
        assertEquals(View.VISIBLE, list.visibility)
        // Four rows: the three accounts and the one card that open waited for.
        assertEquals(4, list.childCount)
        // The expected number goes through the app's own formatter, so the assertion does not
        // depend on how account numbers are grouped for display.
        assertEquals(formatAccountNumber(FOREIGN), list.getChildAt(1).findViewById<android.widget.TextView>(R.id.item_number).text.toString())
        assertEquals("Službena", list.getChildAt(3).findViewById<android.widget.TextView>(R.id.item_name).text.toString())
        // Every item starts visible, so each of the four switches is on before anything is
        // changed.
        assertTrue((0 until 4).all { list.getChildAt(it).findViewById<SwitchCompat>(R.id.item_switch).isChecked })

        list.getChildAt(1).findViewById<SwitchCompat>(R.id.item_switch).performClick()
        // The list is laid out again after the click, so the switch is read from a row bound to
        // the new state.
        assertFalse(laidOut(screen).getChildAt(1).findViewById<SwitchCompat>(R.id.item_switch).isChecked)
        screen.requireView().findViewById<View>(R.id.btn_continue).performClick()

        // Confirming leaves the screen, so waiting for any other destination shows the save has
        // finished before the bank's state is read.
        AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id != R.id.selfAdministrationFragment } }
            ?: error("the screen stayed open")
        // Only the second row was switched off, so the bank's hiddenAccounts list holds exactly
        // one id, compared as strings.
        assertEquals(listOf("2"), profile().getAsJsonArray("hiddenAccounts").map { it.asString })

        // On the screen opened again, the second row is still off and the first still on, so only
        // the one account changed.
        val again = laidOut(open(activity))
        assertFalse(again.getChildAt(1).findViewById<SwitchCompat>(R.id.item_switch).isChecked)
        assertTrue(again.getChildAt(0).findViewById<SwitchCompat>(R.id.item_switch).isChecked)
    }

    @Test
    fun `the last visible item is not hidden`() {
        val activity = AppSession.logIn()
        val screen = open(activity)
        (0 until 3).map { laidOut(screen).getChildAt(it).findViewById<SwitchCompat>(R.id.item_switch) }.filter { it.isChecked }.forEach { it.performClick() }
        laidOut(screen).getChildAt(3).findViewById<SwitchCompat>(R.id.item_switch).performClick()

        // The refusal appears as an AlertBottomSheet among the screen's child fragments, and
        // waiting for it shows the click was handled.
        AppSession.waitFor { screen.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull() }
            ?: error("no refusal shown")
        // The refused switch is put back on.
        assertTrue(laidOut(screen).getChildAt(3).findViewById<SwitchCompat>(R.id.item_switch).isChecked)
        // No account stays selected once the three account rows are switched off.
        assertEquals("", screen.accountsViewModel.selectedAccountId)
        // The cards view model keeps its title after the refusal.
        assertEquals("C-21", screen.cardsViewModel.title)
    }

    @Test
    fun `an account shown again after all were hidden is the only one selected`() {
        val activity = AppSession.logIn()
        val screen = open(activity)
        (0 until 3).map { laidOut(screen).getChildAt(it).findViewById<SwitchCompat>(R.id.item_switch) }.filter { it.isChecked }.forEach { it.performClick() }
        laidOut(screen).getChildAt(0).findViewById<SwitchCompat>(R.id.item_switch).performClick()

        // After all accounts were hidden, turning row 0 back on selects the adapter's first
        // account.
        assertEquals(screen.visibleAccountsAdapter.accounts[0].accountNumber, screen.accountsViewModel.selectedAccountId)
    }

    private fun open(activity: MainActivity): SelfAdministrationFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "self_administration")
        // The wait also needs the fragment's view and both adapters filled, so no test reads a
        // half-loaded list.
        return AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SelfAdministrationFragment)
                ?.takeIf { it.view != null && it.visibleAccountsAdapter.itemCount == 3 && it.visibleCardsAdapter.itemCount == 1 }
        } ?: error("no self-administration, at ${AppSession.navController(activity).currentDestination}")
    }

    private fun laidOut(screen: SelfAdministrationFragment): RecyclerView {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The session is idled and the list laid out before rows are read, so pending updates
        // reach the row views first.
        AppSession.idle(1)
        AppSession.layOut(list)
        return list
    }

    /**
     * Reads the signed-in user's profile object directly from the server's state.
     */
    private fun profile() = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)

    companion object {
        // The account shown in the second row, compared after the app formats it.
        const val FOREIGN = "325930070010370417"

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
