package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details.InflowDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.processed.ProcessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.UnprocessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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
 * Inflows: the "inflows" page opens the three tabs with the last week's inflows (stubs/data/inflows.json:
 * two unprocessed; of the processed ones, one lies in the week); a processed inflow opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InflowsTest {

    @After
    fun tearDown() {
        stopKoin()
    }


    private fun rows(list: RecyclerView): Int? {
        val count = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list)
        return count
    }

    @Test
    fun `the inflows page lists the week's inflows and opens a processed one`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "inflows")
        val inflows = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowsFragment
        } ?: error("no inflows screen, at ${AppSession.navController(activity).currentDestination}")

        // the pager makes its pages when it is laid out
        val unprocessed = AppSession.waitFor { AppSession.layOut(inflows.requireView()); inflows.childFragmentManager.fragments.filterIsInstance<UnprocessedInflowsFragment>().firstOrNull()?.view }
            ?: error("no unprocessed tab")
        val unprocessedList = unprocessed.findViewById<RecyclerView>(R.id.inflows_recyclerView)
        assertEquals(2, rows(unprocessedList))
        assertEquals("0102026INF000102", unprocessedList.getChildAt(0).findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())

        inflows.requireView().findViewById<TabLayout>(R.id.inflows_tabLayout).getTabAt(2)!!.select()
        val processed = AppSession.waitFor { AppSession.layOut(inflows.requireView()); inflows.childFragmentManager.fragments.filterIsInstance<ProcessedInflowsFragment>().firstOrNull()?.view }
            ?: error("no processed tab")
        val processedList = processed.findViewById<RecyclerView>(R.id.inflows_recyclerView)
        assertEquals(1, rows(processedList))
        val row = processedList.getChildAt(0)
        assertEquals("0102026INF000080", row.findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())

        row.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowDetailsFragment
        } ?: error("no inflow details, at ${AppSession.navController(activity).currentDestination}")
        val reference = details.requireView().findViewById<StyleableTextView>(R.id.reference_text)
        AppSession.waitFor { reference.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("0102026INF000080", reference.text.toString())
        assertEquals("Alpen Handel GmbH", details.requireView().findViewById<StyleableTextView>(R.id.payer_name_text).text.toString())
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
