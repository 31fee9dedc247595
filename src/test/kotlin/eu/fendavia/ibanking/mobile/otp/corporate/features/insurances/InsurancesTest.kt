package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment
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
 * Insurances: the "Osiguranja" page (url insurances) lists the entity's OTP insurances and shows
 * the Uniqa and endowment offers the bank holds for it (stubs/data/products.json, entity 7001).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InsurancesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the insurances page lists the entity's policies and offers`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesListFragment
        } ?: error("no insurances screen, at ${AppSession.navController(activity).currentDestination}")
        val view = screen.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewOTPInsurance)
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount })
        // The Uniqa and endowment answers come separately; each card shows once its answer is in.
        for (card in listOf(R.id.uniqaCard, R.id.endowmentCard)) {
            assertEquals(View.VISIBLE, AppSession.waitFor { view.findViewById<View>(card).visibility.takeIf { it == View.VISIBLE } })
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
