package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo

import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.adapter.SoldaZoDebitAccountsAdapter
import app.accounts.CreditAccountAdapter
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
 * The exchange office: the "Menjačnica" page (url exchange_office) opens the landing on the
 * entity's foreign-currency accounts (the pager: its EUR account) and offers its dinar accounts to
 * be credited (the current and the savings account, stubs/data/accounts.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SoldaZoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the exchange office offers the foreign accounts to sell from and the dinar accounts to credit`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "exchange_office")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoLandingFragment
        } ?: error("no exchange office, at ${AppSession.navController(activity).currentDestination}")
        val pager = AppSession.waitFor {
            (screen.binding.pager.adapter as SoldaZoDebitAccountsAdapter).takeIf { it.itemCount > 0 }
        } ?: error("no foreign accounts")
        assertEquals(listOf("325930070010370417" to "EUR"), pager.accounts.map { it.accountNumber to it.currencyCode })
        val dinar = AppSession.waitFor { screen.binding.spinner.adapter as? CreditAccountAdapter } ?: error("no dinar accounts")
        assertEquals(listOf("325930050010370593", "325930090010370494"), dinar.accounts.map { it.accountNumber })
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
