package eu.fendavia.ibanking.mobile.otp.corporate.features.loans

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details.LoanDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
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
 * Loans: the "Krediti" page (url loans) opens the loans list, which asks the bank for the entity's
 * effective loans and shows each with its number and currency (stubs/data/cards.json: two active);
 * the first loan opens its details, the bank's LoanDetailFlat rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LoansTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the loans page lists the entity's effective loans`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "loans")
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment
        } ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.loans_list_recycler_view)
        val count = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(2, count)

        AppSession.layOut(list)
        val row = list.getChildAt(0)
        assertEquals("LN-0001", row.findViewById<StyleableTextView>(R.id.loan_list_item_loan_number).text.toString())
        assertEquals("RSD", row.findViewById<StyleableTextView>(R.id.loans_list_item_available_balance_currency).text.toString())

        row.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoanDetailsFragment
        } ?: error("no loan details, at ${AppSession.navController(activity).currentDestination}")
        val rows = details.requireView().findViewById<RecyclerView>(R.id.product_details_recycler_view)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(rows)
        val first = rows.getChildAt(0)
        assertEquals("Broj kredita", first.findViewById<StyleableTextView>(R.id.product_label).text.toString())
        assertEquals("LN-0001", first.findViewById<StyleableTextView>(R.id.product_value).text.toString())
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
