package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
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
 * Accounts: the dashboard's accounts tab opens an account's history, which lists the account's
 * transactions of the last week from the bank, newest first, debits with a minus, under the account
 * shown as active (stubs/data/accounts.json, account 325930050010370593).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountHistoryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an account on the dashboard opens its history with the last week's transactions`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        assertEquals("325930050010370593", history.productDetails.currentAccount.accountNumber)
        val rows = history.binding.historyList
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        AppSession.layOut(rows)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("Nabavka kancelarijskog materijala", rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.accounts_history_item_description).text.toString())
        assertEquals("Uplata po fakturi 118/2026", rows.getChildAt(1).findViewById<android.widget.TextView>(R.id.accounts_history_item_description).text.toString())
        // A debit shows with a minus, an incoming payment without one.
        assertEquals("-35.000,00", rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.accounts_history_item_amount).text.toString())
        assertEquals("96.000,00", rows.getChildAt(1).findViewById<android.widget.TextView>(R.id.accounts_history_item_amount).text.toString())
        // The newest row's date badge: its day, month and year, as the bank's value date (moved to this run's dates).
        val valueDate = java.time.LocalDate.parse(StandInBankServer.state.data.getAsJsonObject("transactions").getAsJsonArray("325930050010370593")
            .map { it.asJsonObject }.first { it["Description"].asString == "Nabavka kancelarijskog materijala" }["ValueDate"].asString.take(10))
        val months = listOf("JAN", "FEB", "MAR", "APR", "MAJ", "JUN", "JUL", "AVG", "SEP", "OKT", "NOV", "DEC")
        assertEquals("%02d".format(valueDate.dayOfMonth), rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.date_icon_day).text.toString())
        assertEquals(months[valueDate.monthValue - 1], rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.date_icon_month).text.toString())
        assertEquals(valueDate.year.toString(), rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.date_icon_year).text.toString())
        // The header shows the account as active.
        assertEquals(history.translate("AccountDetails", "effective").uppercase(), history.binding.accountItem.statusText.text.toString())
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
