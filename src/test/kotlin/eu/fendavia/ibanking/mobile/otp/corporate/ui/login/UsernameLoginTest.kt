package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionHolder
import standin.bank.StandInBankServer

/**
 * Username and password login, from the login screen the app opens after the splash: the user's
 * legal entities are offered, the chosen one starts the session and the app goes on to the
 * dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UsernameLoginTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `username login through the legal entity choice to the dashboard`() {
        val activity = AppSession.logIn()

        assertTrue(AppSession.isAt(activity, R.id.dashboard_nav_graph))
        // The session is the first legal entity's, as the bank set it.
        assertTrue(SessionHolder.legalEntityResult?.legalEntity?.legalEntityID == 7001)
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
