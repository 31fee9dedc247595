package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import app.dialog.AlertBottomSheet
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.Fingerprint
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
import standin.bank.StandInBankServer

/**
 * Fingerprint login on an enrolled device: the PIN login keeps the PIN in the fingerprint vault;
 * with fingerprint chosen as the login type, the next start's login button opens the fingerprint
 * prompt, the recognised finger gives back the PIN, which signs the user in to the dashboard. A
 * finger not recognised offers the fallback, whose PIN button opens the PIN entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class FingerprintLoginTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the fingerprint gives the PIN kept at the PIN login and signs in to the dashboard`() {
        val first = PinLogin.logIn()
        assertEquals(EnrolledToken.PIN, Fingerprint.keptPin())
        AppSession.close(first)

        Fingerprint.choose()
        val earlier = StandInBankServer.state.sessions.keys.toSet()
        val (activity, login) = PinLogin.open()
        login.requireView().findViewById<View>(R.id.login_button).performClick()
        Fingerprint.scan(activity, recognised = true)
        PinLogin.chooseEntity(login)

        val dashboard = AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id == R.id.dashboardFragment } }
        assertNotNull("not on the dashboard, at ${AppSession.navController(activity).currentDestination}", dashboard)
        // The bank started a new session for the legal entity.
        assertTrue(StandInBankServer.state.sessions.values.any { it.legalEntity != null && it.id !in earlier })
    }

    @Test
    fun `a finger not recognised offers the PIN entry`() {
        PinLogin.enroll()
        Fingerprint.choose()
        val (activity, login) = PinLogin.open()
        login.requireView().findViewById<View>(R.id.login_button).performClick()
        Fingerprint.scan(activity, recognised = false)

        val fallback = AppSession.waitFor { login.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
        assertNotNull("no fallback offered", fallback)
        fallback!!.findViewById<View>(R.id.btn_yes).performClick()
        assertNotNull("no PIN entry", PinLogin.pinSheet(activity))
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
