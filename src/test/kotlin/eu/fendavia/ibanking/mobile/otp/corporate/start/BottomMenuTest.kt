/*
 * Checks the bottom navigation built after login, then follows "Više" through the more menu to the
 * loans list. The test waits for the menu's items, compares their titles in order, lays the
 * navigation out and taps the item view titled "Više". It then waits for OtherMenuFragment as the
 * host's primary fragment, checks that the tapped item became the selected one, and taps the
 * "Krediti" row, ending when LoansListFragment is on top. itemViews searches the view tree for
 * item views, because they sit nested inside the navigation's menu view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.other.OtherMenuFragment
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
 * The bottom navigation after the login, built from the user's layout (stubs/data/bank.json: the
 * pages shown in the menu, "Ostalo" not); a tap on "Više" opens the "more" page's menu with its
 * child pages, and a tap on one of them ("Krediti") opens the destination that page names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class BottomMenuTest {

    /**
     * Stops Koin after each test so the next login starts a fresh context.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the bottom navigation's more menu opens the page tapped`() {
        val activity = AppSession.logIn()
        val bottom = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav_view)
        // waitFor returns the items only once the menu is not empty; !! fails the test if it never
        // fills.
        val items = AppSession.waitFor { (0 until bottom.menu.size()).map { bottom.menu.getItem(it) }.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Početna", "Računi", "Plaćanja", "Više"), items.map { it.title.toString() })

        // The item views are searched only after the navigation has been laid out.
        AppSession.layOut(bottom, 200)
        itemViews(bottom).first { it.itemData?.title?.toString() == "Više" }.performClick()
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? OtherMenuFragment
        } ?: error("no more menu, at ${AppSession.navController(activity).currentDestination}")
        // The tapped item must also become the navigation's selected item.
        assertEquals(items.first { it.title.toString() == "Više" }.itemId, bottom.selectedItemId)
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no menu entries")
        // Only rows that are laid out exist as children of the list, so the search below covers
        // just those.
        AppSession.layOut(list, 4000)
        // A row matches by its title TextView; rows without one give null and are skipped.
        val loans = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Krediti" }
            ?: error("no loans entry")
        loans.performClick()

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment }
            ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
    }

    /**
     * Collects every NavigationBarItemView under the view, depth first; an item view is returned
     * without its own children being searched.
     */
    private fun itemViews(view: View): List<NavigationBarItemView> = when (view) {
        is NavigationBarItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { itemViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the server once before the class's test and stops it after.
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
