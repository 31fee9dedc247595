/*
 * Logs in, opens the inflows page, selects the tab at index 1 and checks that its list holds
 * exactly one inflow, 0102026INF000095. Tapping that row must open the details screen showing the
 * same reference, the payer's name and a visible upload container. Screens are found by polling
 * the host's primary navigation fragment or the inflows fragment's child fragments, and the views
 * are laid out inside the waits so the pager creates its pages. The server runs for the whole
 * class, and Koin is stopped after each test.
 */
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.inTheProcessing.InTheProcessingInflowsFragment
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
 * The inflows' "in processing" tab (stubs/data/inflows.json: of the week's undownloaded inflows, one has its
 * statistics sent, state P) lists that inflow only; it opens its details, which offer the document upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InflowsInProcessingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the in processing tab lists the inflow in processing and opens its details`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "inflows")
        val inflows = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowsFragment
        } ?: error("no inflows screen, at ${AppSession.navController(activity).currentDestination}")
        // Index 1 is the in-processing tab; the wait lays out the view until the tab bar has that
        // tab, and !! fails the test if the wait ends with null.
        AppSession.waitFor { AppSession.layOut(inflows.requireView()); inflows.view?.findViewById<TabLayout>(R.id.inflows_tabLayout)?.getTabAt(1) }!!.select()
        val tab = AppSession.waitFor {
            AppSession.layOut(inflows.requireView())
            inflows.childFragmentManager.fragments.filterIsInstance<InTheProcessingInflowsFragment>().firstOrNull()?.view
        } ?: error("no in processing tab")
        val list = tab.findViewById<RecyclerView>(R.id.inflows_recyclerView)
        // The wait accepts any positive count and the assert then requires exactly 1, so a second
        // inflow in processing fails here instead of letting the wait run on.
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // Laying out the list creates its row views; without it getChildAt(0) would have no row to
        // return.
        AppSession.layOut(list)
        val row = list.getChildAt(0)
        assertEquals("0102026INF000095", row.findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())

        row.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowDetailsFragment
        } ?: error("no inflow details, at ${AppSession.navController(activity).currentDestination}")
        val reference = details.requireView().findViewById<StyleableTextView>(R.id.reference_text)
        // The details fill in after their data arrive; waiting for a non-empty reference keeps the
        // assert from reading the still-empty text.
        AppSession.waitFor { reference.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("0102026INF000095", reference.text.toString())
        assertEquals("Nordic Parts AB", details.binding.payerNameText.text.toString())
        // an inflow in processing takes documents: the upload stays on the screen
        assertEquals(View.VISIBLE, details.binding.uploadContainer.visibility)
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
