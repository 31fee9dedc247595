/*
 * Filters card 4001's turnover by a minimum amount. After reaching the turnover through CardMenu,
 * the test waits for exactly three movements. It then opens the filter dialog from the filter
 * button, sets the "from" amount and applies it. It waits until one row is left and checks that
 * row's description and signed, formatted amount. The server runs once for the class, and Koin is
 * stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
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
import java.math.BigDecimal

/**
 * Cards: a card's turnover filtered by amount: the filter's "from" amount goes to the bank with the
 * list's dates, and the list keeps only the movements of at least that amount (stubs/data/cards.json,
 * card 4001: of 4.520, 6.300 and 1.500, only 6.300 from 5.000 on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardTurnoverFilterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's turnover filtered from an amount lists only the larger movements`() {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 0, "CardTurnover")
        val turnover = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment
        } ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
        val rows = turnover.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Requiring exactly 3 rows first means the later count of 1 can only come from the filter
        // and not from a partial load.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it == 3 } } ?: error("no turnover")

        turnover.requireView().findViewById<View>(R.id.filter_button).performClick()
        val filter = AppSession.waitFor {
            turnover.childFragmentManager.fragments.filterIsInstance<TransactionFilterDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no turnover filter")
        // With movements of 4.520, 6.300 and 1.500, only 6.300 is at least 5000, so one row should
        // remain.
        filter.binding.fromAmountField.setAmountValue(BigDecimal(5000))
        filter.binding.applyButton.performClick()

        // The filtered list arrives after the bank answers, so the count is polled rather than
        // asserted at once; on timeout the message gives the count that was reached.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it == 1 } }
            ?: error("the filtered turnover has ${rows.adapter?.itemCount} rows")
        // A layout pass creates the row views, so getChildAt(0) is not null.
        AppSession.layOut(rows)
        val row = rows.getChildAt(0)
        assertEquals("NIS PETROL NOVI SAD", row.findViewById<TextView>(R.id.description).text.toString())
        // A debit shows with a leading minus, dots between thousands and a comma before two
        // decimals: 6300 becomes "-6.300,00".
        assertEquals("-6.300,00", row.findViewById<TextView>(R.id.amount).text.toString())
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
