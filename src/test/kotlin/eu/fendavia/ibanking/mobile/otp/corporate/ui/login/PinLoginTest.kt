package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * PIN login on an enrolled device (the token activated with PIN 12345): the app's next start opens
 * the login graph on the PIN screen, which asks for the PIN, the token's one-time password signs the user in at the bank, the user's
 * legal entities are offered and the chosen one starts the session on the dashboard; a wrong PIN is
 * refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PinLoginTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `PIN login through the legal entity choice starts the session on the dashboard`() {
        PinLogin.enroll()
        val (activity, login) = PinLogin.open()
        PinLogin.enterPin(activity, login, EnrolledToken.PIN)
        PinLogin.chooseEntity(login)

        // The bank started the session for the first legal entity, and the app shows its dashboard.
        val session = AppSession.waitFor { StandInBankServer.state.sessions.values.firstOrNull { it.legalEntity != null } }
        assertNotNull("no session at the bank", session)
        assertEquals(7001, session!!.legalEntity!!["LegalEntityID"].asInt)
        val dashboard = AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id == R.id.dashboardFragment } }
        assertNotNull("not on the dashboard, at ${AppSession.navController(activity).currentDestination}", dashboard)
    }

    @Test
    fun `a wrong PIN is refused`() {
        PinLogin.enroll()
        val (activity, login) = PinLogin.open()
        val sessions = StandInBankServer.state.sessions.values.count { it.legalEntity != null }
        PinLogin.enterPin(activity, login, "54321")

        val error = AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNotNull("no error shown", error)
        assertTrue(login.childFragmentManager.fragments.none { it is ChooseLegalEntityDialog })
        assertEquals(sessions, StandInBankServer.state.sessions.values.count { it.legalEntity != null })
        assertEquals(R.id.newPinLoginFragment, AppSession.navController(activity).currentDestination?.id)
        // The login button takes the next attempt.
        assertTrue(login.requireView().findViewById<View>(R.id.login_button).isEnabled)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
