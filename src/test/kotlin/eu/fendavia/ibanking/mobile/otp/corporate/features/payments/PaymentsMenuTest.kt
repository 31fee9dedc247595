package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.paymentsMenu.PaymentsMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Payments: the "Plaćanja" page (url allPayments) opens the payments menu with the page's child
 * pages under the domestic and foreign headers; its "Primaoci" option (beneficiaries) lists the
 * legal entity's domestic (RSD) templates from the stand-in bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PaymentsMenuTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the payments page lists the payment options of the user's layout`() {
        val activity = AppSession.logIn()
        val list = openPaymentsMenu(activity)
        // the domestic header and its six options, the foreign header and its four options
        assertEquals(12, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } })
        // the activity's own layout pass puts the first row (the domestic header) within the screen
        val row = AppSession.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isLaidOut } }
        val shown = Rect()
        assertTrue("first row at $shown", row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.height)
    }

    @Test
    fun `the beneficiaries option lists the entity's domestic templates`() {
        val activity = AppSession.logIn()
        val list = openPaymentsMenu(activity)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        AppSession.layOut(list)
        // position 3: the "Primaoci" option, after the header, payment order and internal transfer
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val beneficiaries = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? BeneficiariesListFragment
        } ?: error("no beneficiaries list, at ${AppSession.navController(activity).currentDestination}")
        val templates = beneficiaries.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        assertEquals(3, AppSession.waitFor { templates.adapter?.itemCount?.takeIf { it > 0 } })
    }

    private fun openPaymentsMenu(activity: MainActivity): RecyclerView {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "allPayments")
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentsMenuFragment
        } ?: error("no payments menu, at ${AppSession.navController(activity).currentDestination}")
        return menu.requireView().findViewById(R.id.recyclerView)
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
