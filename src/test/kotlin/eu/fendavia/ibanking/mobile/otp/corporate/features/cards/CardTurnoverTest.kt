package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
 * debits with a minus (stubs/data/cards.json, card 4001).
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
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "cards")
        val cards = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment
        } ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
        val list = cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cards")
        AppSession.layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()

        val menu = cards.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "CardTurnover" }).performClick()

        val turnover = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment
        } ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
        val rows = turnover.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no turnover")
        AppSession.layOut(rows)
        assertEquals(3, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals("MAXI MARKET BEOGRAD", first.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("-4.520,00", first.findViewById<TextView>(R.id.amount).text.toString())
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
