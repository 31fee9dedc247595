package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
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
 * My finances, spending analysis: the My finances page's fourth entry opens the categories chart
 * over the last month, its totals computed by the stand-in bank from the account transactions, and
 * the transactions tab lists that month's transactions of the entity's products; the filter set to
 * income turns the chart to the income.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SpendingAnalysisTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the spending analysis shows the month's expenses, its transactions and, filtered, its income`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        layOut(menu.requireView().findViewById(R.id.recyclerView)).getChildAt(3).performClick()

        val chart = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis, at ${AppSession.navController(activity).currentDestination}")
        val total = AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it.isNotEmpty() } }
        // The expenses of the last month (four card and account payments).
        assertEquals("19.200,00 RSD", total)

        val transactions = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment }
            ?: error("no transactions tab")
        val list = transactions.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The month's four expenses, the salary and one deposit to the savings account; the deposit
        // eight weeks before the newest transaction is before the period.
        assertEquals(6, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        layOut(list)
        assertEquals("MAXI SUPERMARKET", list.getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
        assertEquals("UPLATA NA STEDNJU", list.getChildAt(5).findViewById<TextView>(R.id.description).text.toString())

        // The filter, set to income, turns the chart to the month's income (salary and deposit).
        chart.binding.lnceView.performClick()
        val filter = AppSession.waitFor { chart.childFragmentManager.fragments.filterIsInstance<CategoriesFilterDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no filter dialog")
        filter.binding.transactionFilterDialogFilterByTransactionType.setSelection(2)
        filter.binding.btnApply.performClick()
        assertEquals("140.000,00 RSD", AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it != total } })
    }

    private fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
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
