package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.SavingGoalTransactionsDialog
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
 * My finances, a saving goal's details: a goal's options open its details: its amounts and dates,
 * whether its account has standing orders (asked of the stand-in bank by the goal's account), and
 * its transactions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalDetailsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a saving goal's options open its details and transactions`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(1).performClick()

        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list, 4000).getChildAt(0).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        sheet.itemClickListener!!.accept("savingGoalDetails")

        val details = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecDetailsFragment }
            ?: error("not on the goal's details, at ${AppSession.navController(activity).currentDestination}")
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_viewSavingGoalDetails)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        val header = AppSession.layOut(rows, 4000).getChildAt(0)
        assertEquals("Letovanje", details.binding.titleText.text.toString())
        assertEquals("325-0000000054321-89", header.findViewById<TextView>(R.id.account_number_value).text.toString())
        assertEquals("100.000,00 RSD", header.findViewById<TextView>(R.id.planned_budget_value).text.toString())
        assertEquals("20.000,00 RSD", header.findViewById<TextView>(R.id.amount_spent_value).text.toString())
        assertEquals("20%", header.findViewById<TextView>(R.id.percentage_spent).text.toString())
        assertEquals("01.11.2026.", header.findViewById<TextView>(R.id.date_from_details_value).text.toString())
        assertEquals("01.06.2027.", header.findViewById<TextView>(R.id.date_to_details_value).text.toString())
        // The stand-in has one standing order to the goal's account.
        assertEquals(false, details.getGoalsViewModel().currentSavingGoal.noItems)

        header.findViewById<View>(R.id.view_transactions).performClick()
        val dialog = AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<SavingGoalTransactionsDialog>().firstOrNull() }
            ?: error("no transactions dialog")
        val transactions = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_viewTransactions)
        // Only the payment made since the goal's start counts.
        assertEquals(1, AppSession.waitFor { transactions.adapter?.itemCount?.takeIf { it > 0 } })
        val row = AppSession.layOut(transactions, 4000).getChildAt(0)
        assertEquals("20.000,00", row.findViewById<TextView>(R.id.amountTransactions).text.toString())
        assertEquals("RSD", row.findViewById<TextView>(R.id.currencyTransactions).text.toString())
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
