/*
 * Opens the turnover of the second card on the cards page through CardMenu and waits until its
 * list has rows. It lays the list out and checks that it holds exactly two movements. The first
 * row should be the newest, with its debit shown with a minus sign. The server runs once for the
 * class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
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
 * Cards: a card's "turnover" option shows the card's movements of the last month, newest first,
 * debits with a minus (stubs/data/cards.json, card 5002); the list loads once the card's icon, looked
 * up by the card's name, is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardTurnoverTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's turnover option lists the card's movements`() {
        val activity = AppSession.logIn()
        // Row 1 is the second card in the list, card 5002 in the cards data.
        CardMenu.choose(activity, 1, "CardTurnover")

        val turnover = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment
        } ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
        val rows = turnover.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The wait asks only for any rows and the count is asserted afterwards, so a wrong count
        // fails with both numbers instead of a timeout.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no turnover")
        AppSession.layOut(rows)
        assertEquals(2, rows.adapter!!.itemCount)
        // Child 0 is the newest movement because the list is ordered newest first.
        val first = rows.getChildAt(0)
        assertEquals("BOOKING.COM AMSTERDAM", first.findViewById<TextView>(R.id.description).text.toString())
        // 11730 as a debit is shown as "-11.730,00": a minus, a dot between thousands and a comma
        // before the decimals.
        assertEquals("-11.730,00", first.findViewById<TextView>(R.id.amount).text.toString())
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
