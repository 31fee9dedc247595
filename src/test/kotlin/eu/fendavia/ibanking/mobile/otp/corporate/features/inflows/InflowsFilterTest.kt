/*
 * Logs in, opens the inflows page and waits for its unprocessed tab to show two rows. It then
 * opens the filter dialog, selects USD in its spinner, applies it and checks that one row remains,
 * with the expected reference. Each step waits for the screen or view the previous one produced:
 * the inflows fragment as the host's primary navigation fragment, the unprocessed page among its
 * child fragments, and a dialog whose view exists. The server runs for the whole class, and Koin
 * is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.UnprocessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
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
 * The inflows' filter (stubs/data/inflows.json: the week's two unprocessed inflows, in EUR and in
 * USD): its currency choice, the bank's currency codebook, USD picked and applied, leaves the USD
 * inflow, which the bank selects by its numeric currency code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InflowsFilterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the inflows' currency filter narrows the unprocessed inflows at the bank`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "inflows")
        // The host's primary navigation fragment is the screen currently shown; the cast yields
        // null until that screen is the inflows fragment, and the error message names the
        // destination actually reached.
        val inflows = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowsFragment
        } ?: error("no inflows screen, at ${AppSession.navController(activity).currentDestination}")
        val unprocessed = AppSession.waitFor {
            // Laying out the inflows view inside the wait lets the pager create its pages, so the
            // unprocessed fragment can appear among the child fragments.
            AppSession.layOut(inflows.requireView())
            inflows.childFragmentManager.fragments.filterIsInstance<UnprocessedInflowsFragment>().firstOrNull()?.view
        } ?: error("no unprocessed tab")
        val list = unprocessed.findViewById<RecyclerView>(R.id.inflows_recyclerView)
        // Waiting for exactly 2, not just any count, keeps the filter from being applied to a list
        // that is still loading, so the later count of 1 comes from the filter alone.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 2 } } ?: error("not the week's two inflows")

        val button = inflows.requireView().findViewById<View>(R.id.inflows_filter_button)
        AppSession.waitFor { button.takeIf { it.visibility == View.VISIBLE } } ?: error("no filter button")
        button.performClick()
        val dialog = AppSession.waitFor {
            // The dialog is accepted only once its view exists, because the next lines read its
            // configuration and binding.
            inflows.childFragmentManager.fragments.filterIsInstance<TransactionFilterDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no filter dialog")
        // The position is looked up in the dialog's own currency list, so the test does not depend
        // on the codebook's order; if USD were missing, indexOfFirst would return -1.
        val usd = dialog.configuration.transactionTypes.indexOfFirst { it.name == "USD" }
        dialog.binding.typeSpinner.setSelection(usd, false, true)
        dialog.binding.applyButton.performClick()

        // If the filter never takes effect, the error reports the count left, for example 2.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it == 1 } } ?: error("the filter left ${list.adapter?.itemCount} inflows")
        AppSession.layOut(list)
        // The remaining row is the USD inflow, 0102026INF000102.
        assertEquals("0102026INF000102", list.getChildAt(0).findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())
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
