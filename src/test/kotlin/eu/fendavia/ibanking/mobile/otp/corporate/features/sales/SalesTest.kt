/*
 * Each test logs in, shows the "sales" layout and waits for the sales fragment to become the
 * primary navigation fragment. It then waits for the list's adapter to have items before laying
 * the list out and reading its rows. The first test checks the count and the first offer's name.
 * The second opens the second row's details and reads its two parts. The third switches to the
 * popularity tab and reads all names in order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.DetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment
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
 * Partner offers: the "Partnerske ponude" page (url sales) opens on the bank's suggestions, the
 * offers running today in the bank's order (stubs/data/products.json: two of three run today); an
 * offer opens its details, its parts in their order (title, then the discount); the popularity tab
 * orders them by how often they were opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SalesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the offers page lists today's offers in the bank's order`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "sales")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SalesFragment
        } ?: error("no offers screen, at ${AppSession.navController(activity).currentDestination}")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The wait returns the item count once it is positive, so the assertion compares that
        // count with 2; if the list never fills, the null fails the assertion too.
        assertEquals(2, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // Rows exist as children only after the list is laid out, so the layout comes before any
        // getChildAt.
        AppSession.layOut(list)
        assertEquals("Hotel Dunav", list.getChildAt(0).findViewById<TextView>(R.id.offer_name).text.toString())
    }

    @Test
    fun `an offer opens its details in the bank's order`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "sales")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SalesFragment
        } ?: error("no offers screen")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list)
        // Clicking the second row opens that offer's details page.
        list.getChildAt(1).performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DetailsFragment
        } ?: error("no offer details, at ${AppSession.navController(activity).currentDestination}")
        // The details are children of one LinearLayout, read in their order on screen.
        val parts = details.requireView().findViewById<LinearLayout>(R.id.layout)
        assertEquals(2, parts.childCount)
        assertEquals("20% popusta na sve okvire", parts.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        // The second part shows its value in noteText rather than in text.
        assertEquals("20%", parts.getChildAt(1).findViewById<TextView>(R.id.noteText).text.toString())
    }

    @Test
    fun `the popularity tab lists today's offers most opened first`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "sales")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SalesFragment
        } ?: error("no offers screen")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        // The same list is reused after the tab switch, so it is waited on again before being laid
        // out.
        screen.requireView().findViewById<View>(R.id.tab3).performClick()
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no popular offers")
        // The list is laid out again so its children show the order from the popularity tab.
        AppSession.layOut(list)
        // The bank's click counts (products.json): Optika Vid 40, Hotel Dunav 31; the third offer ran out last year.
        assertEquals(listOf("Optika Vid", "Hotel Dunav"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.offer_name).text.toString() })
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
