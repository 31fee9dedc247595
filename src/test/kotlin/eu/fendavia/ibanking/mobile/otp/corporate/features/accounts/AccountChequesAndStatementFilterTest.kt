/*
 * Robolectric tests that log in through AppSession, open an account's history and compare what its
 * screens show with the data StandInBankServer holds for that account, looked up by the account
 * number the history shows. Navigation and loading are asynchronous, so each step polls with
 * AppSession.waitFor for the next fragment, dialog or a non-empty adapter, and fails with the
 * current destination when it gives up. Lists go through AppSession.layOut before their rows are
 * read, because a RecyclerView makes no child views until it is laid out. The server runs once for
 * the whole class, while Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.valviTia.AccountValviTiaFragment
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * An account's unused cheques (ValviTia) and its statements' filter, both from the account's
 * history (account 325930050010370593 of stubs/data/accounts.json): the details' unused cheques
 * row, from its action icon, lists the cheques the bank holds for the account; the statements'
 * filter set to a period lists only the bank's statements of that period.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountChequesAndStatementFilterTest {

    @After
    fun tearDown() {
        // Each test starts the app anew with AppSession.logIn, so Koin's global context must not
        // outlive the test.
        stopKoin()
    }

    /**
     * Expected values are read from the server's state rather than written as literals, so the
     * tests follow whatever that data holds.
     */
    private fun bankList(key: String, account: String) =
        StandInBankServer.state.data.getAsJsonObject(key).getAsJsonArray(account)

    @Test
    fun `the details' unused cheques row lists the account's cheques`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val number = history.productDetails.currentAccount.accountNumber
        val row = history.openAccountDetails(activity).balanceRow("Neiskorišćeni čekovi")
        val cheques = bankList("cheques", number).map { it.asString }
        // The row's value is the count as plain digits: three cheques in the bank's list give "3".
        assertEquals(cheques.size.toString(), row.findViewById<TextView>(R.id.product_value).text.toString())
        row.findViewById<View>(R.id.action_icon).performClick()

        val valviTia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountValviTiaFragment
        } ?: error("no unused cheques, at ${AppSession.navController(activity).currentDestination}")
        val list = valviTia.requireView().findViewById<RecyclerView>(R.id.unused_cheques_recyclerView)
        // Laying out an empty adapter makes no rows, so the test waits for items before calling
        // layOut.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cheques listed")
        AppSession.layOut(list)
        // Only laid-out children are read, so this relies on all of the account's cheques fitting
        // on the 1920-high screen.
        val shown = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.unused_cheques_item_number).text.toString()
        }
        // Compared as lists, so the cheques must appear in the same order as the bank's list.
        assertEquals(cheques, shown)
    }

    @Test
    fun `the statements filter's period lists the bank's statements of that period`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val number = history.productDetails.currentAccount.accountNumber
        history.pickAccountOption("Statements")

        val statements = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountStatementsFragment
        } ?: error("no statements, at ${AppSession.navController(activity).currentDestination}")
        val rows = statements.requireView().findViewById<RecyclerView>(R.id.account_statements_recycler_view)
        // This adapter instance is kept so that the filtered result can later be told apart from
        // it.
        val lastMonth = AppSession.waitFor { rows.adapter?.takeIf { it.itemCount > 0 } } ?: error("no statements listed")
        // Before any filter is applied, the list holds exactly two statements.
        assertEquals(2, lastMonth.itemCount)
        statements.requireView().findViewById<View>(R.id.account_statements_filter_button).performClick()
        val filter = AppSession.waitFor {
            // The dialog can be in the fragment manager before its view exists, and binding needs
            // the view.
            statements.childFragmentManager.fragments.filterIsInstance<StatementsFilterDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no statements filter")

        // The bank's October statement (number 10), its date moved with the others to this run's
        // dates; the period around it written in the fields as their date pickers write them.
        val october = bankList("statements", number).map { it.asJsonObject }.first { it["StatementNumber"].asInt == 10 }
        // take(10) keeps the year-month-day part in ISO form, which LocalDate.parse reads, and
        // drops any time part.
        val date = LocalDate.parse(october["StatementDate"].asString.take(10))
        val format = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // The fields get a 21-day window, from ten days before the statement to ten days after it.
        // A statement on the 20th of a month gives a window from the 10th to the 30th, written as
        // dd/MM/yyyy.
        filter.binding.fromDateField.setText(date.minusDays(10).format(format))
        filter.binding.toDateField.setText(date.plusDays(10).format(format))
        filter.binding.btnApply.performClick()

        // The test waits for a different adapter instance, not a changed count; checking the old
        // adapter's count would pass at once.
        val period = AppSession.waitFor { rows.adapter?.takeIf { it !== lastMonth && it.itemCount > 0 } }
            ?: error("no statements of the period")
        AppSession.layOut(rows)
        // Only the one statement inside the window is expected, and its label carries its number.
        assertEquals(1, period.itemCount)
        assertEquals("Izvod br. 10", rows.getChildAt(0).findViewById<TextView>(R.id.account_statements_item_number_label).text.toString())
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class, before any test builds the app.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Stopped after the last test of the class.
            StandInBankServer.stop()
        }
    }
}
