/*
 * Covers the dashboard's cards tab. The first test selects the tab and checks the card ids, page
 * by page. It then taps the second card and waits, while laying the screen out, until its turnover
 * shows that card's newest movement. The second test listens on the default EventBus for
 * CardListState. It clears the server's sessions, posts DismissEvent and expects a failure as the
 * first state that is not a success. The server runs once for the class, and Koin is stopped after
 * each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.DashboardCardsTabFragment
import home.CardListState
import home.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
 * The dashboard's cards tab: the entity's cards from the bank (stubs/data/cards.json), one page
 * each; the second card tapped opens its turnover, which the screen loads after its header's
 * animation (a draw pass) and lists that card's movements, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DashboardCardsTabTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the cards tab lists the entity's cards and a card opens its turnover`() {
        val activity = AppSession.logIn()
        // Right after logIn, the host's primary fragment is the dashboard; the cast throws
        // otherwise.
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment as DashboardFragment
        // Tab index 1 is the cards tab.
        dashboard.binding.tabLayout.getTabAt(1)!!.select()
        val tab = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<DashboardCardsTabFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no cards tab")
        // contentView.fifth is used as the pager of card pages.
        val pager = tab.contentView.fifth
        AppSession.waitFor { pager.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cards")
        // getPageCards(it).first gives each page's card id; the expected order follows the cards
        // data.
        assertEquals(listOf("4001", "5002", "4003"), (0 until pager.adapter!!.itemCount).map { tab.getPageCards(it).first })

        // The page is changed without smooth scrolling, so no scroll animation has to finish.
        pager.setCurrentItem(1, false)
        // The pager's first child is its inner RecyclerView; laying it out creates the view holder
        // for position 1.
        val pages = AppSession.layOut(pager.getChildAt(0) as RecyclerView)
        val card = pages.findViewHolderForAdapterPosition(1)!!.itemView
        // texts(card) gathers the page's texts, which must include card 5002's masked number.
        assertTrue(AppSession.texts(card).contains("5002 **** **** 9876"))
        card.performClick()

        val turnover = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment
        } ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
        // The turnover's selected card must be the tapped one, 5002, not the first card.
        assertEquals("5002", turnover.selectedCard?.ID)
        assertEquals("5002 **** **** 9876", turnover.cardsListItemCardNumber.text.toString())
        val rows = turnover.recyclerView
        // The card's newest movement (card 4001's, "MAXI MARKET BEOGRAD", may show until the header's animation ends).
        val newest = AppSession.waitFor {
            // Each poll lays out the screen and the list, which drives the draw passes that end
            // the header's animation and start the load.
            AppSession.layOut(turnover.requireView())
            AppSession.layOut(rows)
            rows.getChildAt(0)?.findViewById<TextView>(R.id.description)?.text?.toString()?.takeIf { it == "BOOKING.COM AMSTERDAM" }
        }
        // If the wait times out, newest is null and this assertion fails.
        assertEquals("BOOKING.COM AMSTERDAM", newest)
    }

    /** The bank ends the session: the cards tab's reload (the dashboard's pull to refresh posts DismissEvent) fails, and its listeners are told so. */
    @Test
    fun `a failed card list load is posted as a failure, not as loading`() {
        val activity = AppSession.logIn()
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment as DashboardFragment
        dashboard.binding.tabLayout.getTabAt(1)!!.select()
        val tab = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<DashboardCardsTabFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no cards tab")
        AppSession.waitFor { tab.contentView.fifth.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cards")
        // Registered before the failure is caused, so the state posted by the reload is captured.
        val states = CardListStates()
        EventBus.getDefault().register(states)
        try {
            // Clearing the server's sessions is what ends the session.
            StandInBankServer.state.sessions.clear()
            // Posted sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(DismissEvent.INSTANCE)
            // Success states are skipped; the first other state must be the failure and not a
            // loading state.
            val state = AppSession.waitFor { states.posted.firstOrNull { it !is CardListState.Success } }
            assertEquals(CardListState.Failure.INSTANCE, state)
        } finally {
            // Unregistered in finally, so the subscriber does not stay on the default bus after
            // the test.
            EventBus.getDefault().unregister(states)
        }
    }

    /** The card list states posted while registered. */
    class CardListStates {
        /**
         * Collects every state in the order it is delivered.
         */
        val posted = mutableListOf<CardListState>()

        /**
         * With the default thread mode, EventBus calls this on the thread that posts the event.
         */
        @Subscribe
        fun onEvent(state: CardListState) {
            posted += state
        }
    }

    /**
     * Runs once around all the class's tests, so both tests use the same server and its sessions.
     */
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
