package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
 * Cards: the "Kartice" page (url cards) lists the entity's cards, each under the name the user gave it
 * at the bank (its CustomName, not the product's CardName); a card's menu button opens its
 * options, and "card details" (the first option) shows the card's balance entry from the bank:
 * its account, holder and currency (stubs/data/cards.json, card 4001). The details' turnover opens the
 * card's turnover, whose details option goes back to them; from the turnover, the details' turnover goes
 * back to it (the cards graph lacked the route and label that the menu and details look for: added).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardDetailsTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so no context carries over into the next
        // test.
        stopKoin()
    }

    @Test
    fun `a card's details option shows the card's account, holder and currency`() {
        val activity = AppSession.logIn()
        // Opens the cards page directly by its url "cards" in the authorized corporate layout,
        // instead of going through a menu.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "cards")
        val cards = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment
        } ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
        val list = cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cards")
        AppSession.layOut(list)
        assertEquals("Office card", list.getChildAt(0).findViewById<TextView>(R.id.cards_list_item_name).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()

        // The menu is a child of the list fragment, found by its tag. Its options sheet is in turn
        // a child of the menu.
        val menu = cards.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        // The wait succeeds only when the sheet's list has at least one option, so the first child
        // can then be laid out and clicked.
        val options = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        } ?: error("no card options")
        AppSession.layOut(options)
        // The first option is the card details option.
        options.getChildAt(0).performClick()

        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsDetailsFragment
        } ?: error("no card details, at ${AppSession.navController(activity).currentDestination}")
        // An empty account number means the bank's balance entry has not arrived yet. Waiting for
        // it keeps the asserts below from reading blank fields.
        val account = AppSession.waitFor { details.binding.accountNumberValue.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("325-9500700012345-67", account)
        assertEquals("MARKO MARKOVIC", details.binding.holderValue.text.toString())
        assertEquals("RSD", details.binding.currencyValue.text.toString())
    }

    @Test
    fun `the details' turnover and the turnover's details go back to each other`() {
        val activity = AppSession.logIn()
        val nav = AppSession.navController(activity)
        CardMenu.choose(activity, 0, "CardDetails")
        openTurnoverFromDetails(activity)
        // A direct cast is enough here, because the helper has already waited for the turnover to
        // be the current screen.
        val turnover = AppSession.host(activity).childFragmentManager.primaryNavigationFragment as CardTurnoverFragment
        val rows = turnover.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no turnover")
        // The turnover's header shows the same custom name as the list row.
        assertEquals("Office card", turnover.requireView().findViewById<TextView>(R.id.cards_list_item_name).text.toString())
        turnoverOption(turnover, "CardDetails")
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsDetailsFragment }
            ?: error("no card details, at ${nav.currentDestination}")
        // Only the list should lie under the details. This shows that the turnover was replaced by
        // the details rather than left beneath them.
        assertEquals(R.id.cards_card_listFragment, nav.previousBackStackEntry?.destination?.id)

        // The second round starts from the turnover opened through the card menu rather than from
        // the details.
        CardMenu.choose(activity, 0, "CardTurnover")
        val fromList = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment }
            ?: error("no card turnover, at ${nav.currentDestination}")
        turnoverOption(fromList, "CardDetails")
        openTurnoverFromDetails(activity)
        // After turnover, details and turnover again, the list must still be the only entry
        // underneath.
        assertEquals(R.id.cards_card_listFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /** On the card's details once the bank's balance is in, their turnover; the turnover it opens. */
    private fun openTurnoverFromDetails(activity: MainActivity) {
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsDetailsFragment
        } ?: error("no card details, at ${AppSession.navController(activity).currentDestination}")
        // The turnover control is clicked only after the balance is in. The same non-empty account
        // number check serves as the signal.
        AppSession.waitFor { details.binding.accountNumberValue.text?.toString()?.takeIf { it.isNotEmpty() } } ?: error("no balance")
        details.binding.turnoverContainer.performClick()
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment }
            ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
    }

    /** The turnover's card menu and its option [id]. */
    private fun turnoverOption(turnover: CardTurnoverFragment, id: String) {
        turnover.requireView().findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()
        val menu = turnover.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options on the turnover")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The row position is taken as the option's index in dialog.options. For example, an
        // option listed second is clicked through child 1.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == id }).performClick()
    }

    companion object {
        /**
         * One server serves the whole class, so state changed by one test remains for later tests
         * in the class.
         */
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
