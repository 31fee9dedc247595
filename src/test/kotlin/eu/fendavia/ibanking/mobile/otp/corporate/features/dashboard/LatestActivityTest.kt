/*
 * Logs in and checks the dashboard's latest-activity list: exactly two rows, each identified by
 * its description text. Tapping the second row must open its details. A second test watches the
 * EventBus sticky events of type AccountBalanceState. It clears the server's sessions, so the
 * reload that happens on returning to the dashboard fails. The outcome must be posted as Failure
 * rather than Loading. The server is shared across the class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.openAccountHistory
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment
import home.AccountBalanceState
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The dashboard's latest activity: the last week's transactions of the account on the accounts
 * tab from the bank (stubs/data/accounts.json, account 325930050010370593: two), and a tapped one
 * opens its transaction details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LatestActivityTest {

    /**
     * Stops the global Koin context before the next test starts its application.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard's latest activity lists the account's last week and opens a transaction`() {
        val activity = AppSession.logIn()
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
        val latest = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<LatestActivityFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no latest activity")
        val rows = latest.requireView().findViewById<RecyclerView>(R.id.latest_activity_recyclerView)
        // The list must report items and be laid out before its two children can be read.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no latest activity rows")
        AppSession.layOut(rows)
        assertEquals(2, rows.adapter!!.itemCount)
        // Rows are matched by a contained text, not by position of a given view, so the order of
        // the two rows is part of what is checked.
        assertTrue(AppSession.texts(rows.getChildAt(0)).contains("Nabavka kancelarijskog materijala"))
        assertTrue(AppSession.texts(rows.getChildAt(1)).contains("Uplata po fakturi 118/2026"))

        // Taps the second row. Its description is asserted below on the details screen.
        rows.getChildAt(1).performClick()
        // Waits until the details fragment is primary and its description is filled, because the
        // text is set after the fragment appears.
        val details = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountHistoryDetailsFragment)
                ?.takeIf { it.binding.descriptionValue.text.isNotEmpty() }
        } ?: error("no transaction details, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("Uplata po fakturi 118/2026", details.binding.descriptionValue.text.toString())
    }

    /** The bank ends the session: the accounts tab's reload back on the dashboard fails, and the latest activity is told so. */
    @Test
    fun `a failed accounts load is posted as a failure, not as loading`() {
        val activity = AppSession.logIn()
        // Leaves the dashboard for the account history, so the back press below returns to it and
        // triggers the reload.
        openAccountHistory(activity)
        // A sticky event is kept by its own class.
        val states = listOf(AccountBalanceState.Loading::class.java, AccountBalanceState.Failure::class.java)
        // Stale sticky events from earlier activity are removed first. Otherwise the wait could
        // end on a state posted before the failure being tested.
        states.forEach { EventBus.getDefault().removeStickyEvent(it) }
        // With no sessions on the server, the app's next request on this session is refused.
        StandInBankServer.state.sessions.clear()
        activity.onBackPressedDispatcher.onBackPressed()
        // Loading is checked before Failure, and the wait ends at the first poll that finds either
        // one. A Loading still kept at that moment therefore fails the assertion.
        val state = AppSession.waitFor { states.firstNotNullOfOrNull { EventBus.getDefault().getStickyEvent(it) } }
        assertEquals(AccountBalanceState.Failure.INSTANCE, state)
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
