package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia.CardBrisaViaFragment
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
 * Cards: a credit card's menu offers its reserved funds (BrisaVia), which lists the card's
 * reservations from the bank (stubs/data/cards.json, card 5002).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardBrisaViaTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so none is left over for the next test.
        stopKoin()
    }

    @Test
    fun `a card's reserved funds option lists its reservations`() {
        val activity = AppSession.logIn()
        // Index 1 picks the second card in the list; "BrisaVia" is the id of the menu option.
        CardMenu.choose(activity, 1, "BrisaVia")

        val brisaVia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardBrisaViaFragment
        } ?: error("no reserved funds, at ${AppSession.navController(activity).currentDestination}")
        val rows = brisaVia.binding.brisaViaRecyclerView
        // Rows arrive only after the bank answers. Without the later layout, getChildAt(0) would
        // find no child to read.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no reservations")
        AppSession.layOut(rows)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("BOOKING.COM AMSTERDAM", rows.getChildAt(0).findViewById<TextView>(R.id.accounts_history_item_description).text.toString())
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
