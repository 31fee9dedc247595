package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia.CardBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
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
 * Cards: a credit card's menu offers its reserved funds (BrisaVia), which lists the card's
 * reservations from the bank (stubs/data/cards.json, card 5002).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardBrisaViaTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's reserved funds option lists its reservations`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "cards")
        val cards = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment
        } ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
        val list = cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } } ?: error("no cards")
        AppSession.layOut(list)
        list.getChildAt(1).findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()

        val menu = cards.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "BrisaVia" }).performClick()

        val brisaVia = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardBrisaViaFragment
        } ?: error("no reserved funds, at ${AppSession.navController(activity).currentDestination}")
        val rows = brisaVia.binding.brisaViaRecyclerView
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
