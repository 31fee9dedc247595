/*
 * Robolectric tests of an account's details screen. Each test logs in through AppSession, opens
 * the account's history and its details through openAccountHistory and openAccountDetails, and
 * checks the balance grid against StandInBankServer's data for the account number the history
 * shows. The second test follows the blocked funds row's action icon to AccountBrisaViaFragment
 * and compares its reservations with the server's list for that account. Asynchronous screens are
 * awaited with AppSession.waitFor, and lists are laid out with AppSession.layOut before their rows
 * are read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.view.View
import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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
 * Account details: from an account's history its options open "AccountDetails", which shows the
 * account's number and its balance grid from the bank (stubs/data/accounts.json, the
 * AccountBalanceDomesticPreview grid), first the balance; its blocked funds' row opens the
 * account's reserved funds (BrisaVia).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountDetailsTest {

    @After
    fun tearDown() {
        // The app is started again in each test through logIn, so Koin is stopped after every
        // test.
        stopKoin()
    }

    @Test
    fun `the history's account details option shows the account's balance`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val details = history.openAccountDetails(activity)
        // The title shows the formatted number of the same account the history opened.
        assertEquals(history.productDetails.currentAccount.accountNumberFormatted, details.binding.product_details_title.text.toString())
        // Rows exist only after layout, so layOut runs before getChildAt(0).
        val rows = AppSession.layOut(details.binding.product_details_recycler_view)
        val first = rows.getChildAt(0)
        assertEquals("Stanje", first.findViewById<StyleableTextView>(R.id.product_label).text.toString())
        // Only the currency suffix is checked here; the amount is not compared.
        assertTrue(first.findViewById<StyleableTextView>(R.id.product_value).text.toString().endsWith(" RSD"))
    }

    @Test
    fun `the details' blocked funds row shows the bank's blocked amount and opens the reserved funds`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val number = history.productDetails.currentAccount.accountNumber
        val row = history.openAccountDetails(activity).balanceRow("Blokirana sredstva")
        val shown = row.findViewById<TextView>(R.id.product_value).text.toString()
        val blocked = AppSession.bankAccount(number)["BlockedAmount"].asDouble
        // A positive amount makes the digit comparison below check a real value rather than a
        // zero.
        assertTrue(blocked > 0.0)
        // Comparing digits only works whatever the separators are, provided two decimals are
        // shown. For example, 1234.5 rounds to 123450, and a shown "1.234,50 RSD" becomes
        // "1.234,50" and then "123450".
        assertEquals(Math.round(blocked * 100).toString(), shown.substringBefore(" ").filter { it.isDigit() })
        assertTrue(shown.endsWith(" RSD"))
        row.findViewById<View>(R.id.action_icon).performClick()

        val brisaVia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountBrisaViaFragment
        } ?: error("no reserved funds, at ${AppSession.navController(activity).currentDestination}")
        // The reserved funds screen's header must repeat the row's text exactly.
        assertEquals(shown, (brisaVia.binding.itemName as TextView).text.toString())
        val list = brisaVia.binding.recyclerView
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no reservations")
        AppSession.layOut(list)
        // The descriptions are kept in the bank's order and compared with the rows in order, so
        // all reservations must fit on the laid-out screen.
        val reserved = StandInBankServer.state.data.getAsJsonObject("reservations").getAsJsonArray(number)
            .map { it.asJsonObject["Description"].asString }
        assertEquals(reserved, (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.accounts_history_item_description).text.toString()
        })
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
