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
 * My finances, saving goals: the My finances page's second entry opens the saving goals, listed from
 * the stand-in bank with the saved amount computed from the goal account's transactions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalsTest {

    @After
    fun tearDown() {
        // Clears Koin's global context, so each test starts without the previous test's
        // definitions.
        stopKoin()
    }

    @Test
    fun `the saving goals page lists the bank's goals`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        // The cast gives null until the menu is the primary fragment; after that the error reports
        // the destination actually reached.
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // The second page is the saving goals (saving_goals).
        click(menu.requireView().findViewById(R.id.recyclerView), 1)

        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // waitFor returns the item count once it is positive, and exactly two goals are expected.
        assertEquals(2, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        AppSession.layOut(list, 4000)
        val row = list.getChildAt(0)
        assertEquals("Letovanje", row.findViewById<TextView>(R.id.category_name).text.toString())
        // The list shows the date with dots and a trailing dot.
        assertEquals("01.06.2027.", row.findViewById<TextView>(R.id.date).text.toString())
    }


    /**
     * Lays out the list first, since rows that have not been laid out are not children yet;
     * position counts the laid-out children.
     */
    private fun click(list: RecyclerView, position: Int) {
        AppSession.layOut(list, 4000)
        list.getChildAt(position).performClick()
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
