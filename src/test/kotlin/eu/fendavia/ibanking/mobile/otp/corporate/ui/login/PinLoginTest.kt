package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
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
        val (activity, login) = openPinLogin()
        enterPin(activity, login, EnrolledToken.PIN)

        val choice = AppSession.waitFor { login.childFragmentManager.fragments.filterIsInstance<ChooseLegalEntityDialog>().firstOrNull()?.takeIf { it.view != null } }
        assertNotNull("no legal entity choice", choice)
        val list = choice!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(list)
        list.getChildAt(0).performClick()

        // The bank started the session for the first legal entity, and the app shows its dashboard.
        val session = AppSession.waitFor { StandInBankServer.state.sessions.values.firstOrNull { it.legalEntity != null } }
        assertNotNull("no session at the bank", session)
        assertEquals(7001, session!!.legalEntity!!["LegalEntityID"].asInt)
        val dashboard = AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id == R.id.dashboardFragment } }
        assertNotNull("not on the dashboard, at ${AppSession.navController(activity).currentDestination}", dashboard)
    }

    @Test
    fun `a wrong PIN is refused`() {
        val (activity, login) = openPinLogin()
        val sessions = StandInBankServer.state.sessions.values.count { it.legalEntity != null }
        enterPin(activity, login, "54321")

        val error = AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNotNull("no error shown", error)
        assertTrue(login.childFragmentManager.fragments.none { it is ChooseLegalEntityDialog })
        assertEquals(sessions, StandInBankServer.state.sessions.values.count { it.legalEntity != null })
        assertEquals(R.id.newPinLoginFragment, AppSession.navController(activity).currentDestination?.id)
        // The login button takes the next attempt.
        assertTrue(login.requireView().findViewById<View>(R.id.login_button).isEnabled)
    }

    /**
     * The token activated with [EnrolledToken.PIN] on the device whose first start opened the
     * username login; the next start opens the PIN login of the enrolled device.
     */
    private fun openPinLogin(): Pair<MainActivity, NewPinLoginFragment> {
        val first = AppSession.start()
        val username = AppSession.waitFor { AppSession.navController(first).currentDestination?.takeIf { it.id == R.id.usernameLoginFragment } }
        assertNotNull("a device not enrolled starts at ${AppSession.navController(first).currentDestination}", username)
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        first.finish()

        val activity = AppSession.start()
        val host = AppSession.host(activity)
        val login = AppSession.waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.login_container)?.visibility == View.VISIBLE }
        }
        assertNotNull("no PIN login for the enrolled device, at ${AppSession.navController(activity).currentDestination}", login)
        return activity to login!!
    }

    private fun enterPin(activity: MainActivity, login: NewPinLoginFragment, pin: String) {
        login.requireView().findViewById<View>(R.id.login_button).performClick()
        val host = AppSession.host(activity)
        val sheet = AppSession.waitFor { host.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
        assertNotNull("no PIN sheet", sheet)
        val pinField = sheet!!.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(pin)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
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
