package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment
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
 * My finances, the spending analysis' categories tab: the last month's transactions by category (the
 * filter's first type, all), as the stand-in bank sums them (a split one in its parts' categories); a
 * category tapped is selected on the chart, which then shows its subcategories in the tab and its
 * transactions on the transactions tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SpendingCategoriesTabTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the categories tab lists the month's sums by category and a category tapped shows its subcategories`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(3).performClick()
        val chart = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { chart.binding.secondTitle.text.toString().takeIf { it.isNotEmpty() } }

        val tab = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f0") as? PfmCategoriesTabFragment }
            ?: error("no categories tab")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The filter's first type is all transactions: food 4.200,00 and the split restaurant's 3.600,00
        // (both parts in Food), fuel, electricity, and the income (salary and the savings deposit).
        assertEquals(listOf("Hrana 7.800,00", "Prevoz 6.000,00", "Režije 5.400,00", "Prihodi 140.000,00"),
            AppSession.waitFor { rows(list).takeIf { it.isNotEmpty() } })

        // Food tapped: selected on the chart, whose answer for it lists Food's subcategories (the
        // split's 1.200,00 in Supermarket with MAXI SUPERMARKET) and its transactions.
        list.getChildAt(0).performClick()
        assertEquals(listOf("Supermarket 5.400,00", "Restorani 2.400,00"), AppSession.waitFor { rows(list).takeIf { it.size == 2 } })
        val transactions = (chart.childFragmentManager.findFragmentByTag("f1") as TransactionsTabFragment).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        AppSession.waitFor { transactions.adapter?.itemCount?.takeIf { it == 2 } } ?: error("the transactions are not Food's")
        assertEquals(listOf("MAXI SUPERMARKET", "RESTORAN DVA JELENA"),
            AppSession.layOut(transactions, 4000).let { t -> (0 until t.childCount).map { t.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() } })
    }

    /** The tab's rows as "name amount", laid out. */
    private fun rows(list: RecyclerView): List<String> {
        AppSession.layOut(list, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.category_name).text.toString() + " " + it.findViewById<TextView>(R.id.amount).text.toString()
        }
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
