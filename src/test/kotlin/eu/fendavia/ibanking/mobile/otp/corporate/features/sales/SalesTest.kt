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
 * offer opens its details, its parts in their order (title, then the discount).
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
        assertEquals(2, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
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
        list.getChildAt(1).performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DetailsFragment
        } ?: error("no offer details, at ${AppSession.navController(activity).currentDestination}")
        val parts = details.requireView().findViewById<LinearLayout>(R.id.layout)
        assertEquals(2, parts.childCount)
        assertEquals("20% popusta na sve okvire", parts.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        assertEquals("20%", parts.getChildAt(1).findViewById<TextView>(R.id.noteText).text.toString())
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
