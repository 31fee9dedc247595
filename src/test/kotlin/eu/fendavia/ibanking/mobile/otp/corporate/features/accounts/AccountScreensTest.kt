/*
 * Checks three screens reached from the first account's history. Each test logs in again against
 * one bank server started for the class. It then either taps a history row or picks an account
 * option through pickAccountOption, and waits for the new primary navigation fragment before
 * reading its views. A failed wait reports the navigation controller's current destination.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * An account's screens from its history (opened from the dashboard's accounts tab, account
 * 325930050010370593 of stubs/data/accounts.json): a transaction's details, the reserved funds
 * (BrisaVia) and the statements from the account's options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountScreensTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so stopping it after every test lets the next test's
        // application start its own.
        stopKoin()
    }

    @Test
    fun `a history row opens the transaction's details`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val rows = history.binding.historyList
        // Rows arrive from the bank after the screen opens, so the wait holds until at least one
        // is listed; layOut then creates the row views that getChildAt reads.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        AppSession.layOut(rows)
        // Row 1 is the second, older transaction, the incoming payment that AccountHistoryTest
        // sees as 96.000,00.
        rows.getChildAt(1).performClick()

        // The details fragment can be primary before its fields are filled, so it is accepted only
        // once the description is not empty.
        val details = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountHistoryDetailsFragment)
                ?.takeIf { it.binding.descriptionValue.text.isNotEmpty() }
        } ?: error("no transaction details, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("Uplata po fakturi 118/2026", details.binding.descriptionValue.text.toString())
        assertEquals("Kupac Dva a.d.", details.binding.payersNameValue.text.toString())
        // amountInt holds 96000 with no grouping and no decimals, unlike the list row's 96.000,00.
        assertEquals("96000", details.binding.amountInt.text.toString())
    }

    @Test
    fun `the history's reserved funds option lists the account's reservations`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        // "BrisaVia" must be among the account's contextMenuItems. An absent id gives index -1,
        // and then there is no row to click.
        history.pickAccountOption("BrisaVia")

        val brisaVia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountBrisaViaFragment
        } ?: error("no reserved funds, at ${AppSession.navController(activity).currentDestination}")
        val rows = brisaVia.binding.recyclerView
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no reservations")
        AppSession.layOut(rows)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("Rezervacija kartične transakcije POS 4411", rows.getChildAt(0).findViewById<TextView>(R.id.accounts_history_item_description).text.toString())
    }

    @Test
    fun `the history's statements option lists the last month's statements`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        history.pickAccountOption("Statements")

        val statements = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountStatementsFragment
        } ?: error("no statements, at ${AppSession.navController(activity).currentDestination}")
        // The statements screen is read by view id through requireView, not through a binding.
        val rows = statements.requireView().findViewById<RecyclerView>(R.id.account_statements_recycler_view)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no statements listed")
        // Only the count is asserted, so no layOut is needed first.
        assertEquals(2, rows.adapter!!.itemCount)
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
