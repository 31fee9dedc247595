package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder

import android.view.View
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
 * The foreign payment order: the payments menu's "foreignOrder" page opens the form on the
 * entity's accounts, dinar accounts on the first tab and foreign-currency ones on the second, with
 * the commission account, the countries, currencies and payment instruments from the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignPaymentOrderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the form offers the entity's dinar and foreign-currency accounts`() {
        val activity = AppSession.logIn()
        val landing = openForm(activity)
        val adapter = landing.binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter
        assertEquals(listOf(RSD_ACCOUNT), adapter.currentList.map { it.accountNumber })
        // The first commission account is chosen at once.
        assertEquals(RSD_ACCOUNT, AppSession.waitFor { landing.commissionAccounts.takeIf { it.isNotEmpty() } }?.let { landing.selectedCommissionAccount })

        landing.binding.landingTabLayout.getTabAt(1)!!.select()
        AppSession.waitFor { adapter.currentList.takeIf { list -> list.any { it.accountNumber == EUR_ACCOUNT } } } ?: error("no foreign-currency accounts")
        assertEquals("$", landing.viewModel.orderType)
    }

    /** The "foreignOrder" page's form, once its accounts and codebooks have come. */
    private fun openForm(activity: MainActivity): QuariTiaOrderLandingFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignOrder")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? QuariTiaOrderLandingFragment
        } ?: error("no foreign order form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        AppSession.waitFor {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            (landing.binding.landingDebitAccountsViewpager.adapter as? QuariTiaOrderAccountsAdapter)?.takeIf { it.itemCount > 0 }
        } ?: error("no debit accounts")
        AppSession.waitFor { landing.currencies.takeIf { it.isNotEmpty() } } ?: error("no currencies")
        AppSession.waitFor { landing.countries.takeIf { it.isNotEmpty() } } ?: error("no countries")
        return landing
    }

    companion object {
        const val RSD_ACCOUNT = "325930050010370593"
        const val EUR_ACCOUNT = "325930070010370417"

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
