package eu.fendavia.ibanking.mobile.otp.corporate.ui.token

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.seldedex.vasco.VascoSDK
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaPinInputFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.runBlocking
import navigation.ids.NavGraphIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * Token activation from the token page "token_activation": the token's serial and the activation
 * code the bank sent by SMS bring the token's activation data, the PIN (twice) activates it on the
 * device, the bank binds the device, and the success screen shows; a wrong code is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TokenActivationTest {

    /**
     * Koin's global context is stopped after every test, so the next test's app start does not
     * meet objects left by the earlier one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the token is activated on the device with the SMS code and a new PIN`() {
        val activity = AppSession.start()
        // Counted before the activation, so the later check can expect exactly one more device
        // record on the bank's token.
        val devices = EnrolledToken.token().getAsJsonArray("devices").size()
        val form = openActivation(activity)
        submit(form, "482913")

        val pinStep = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SyroNiaPinInputFragment }
        assertNotNull("no PIN step, at ${AppSession.navController(activity).currentDestination}", pinStep)
        // Both PIN fields get the same PIN. The first child of each PinView is typed into as its
        // EditText.
        val view = pinStep!!.requireView()
        (view.findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText).setText(EnrolledToken.PIN)
        (view.findViewById<PinView>(R.id.repeat_pin_view).getChildAt(0) as EditText).setText(EnrolledToken.PIN)
        view.findViewById<View>(R.id.btn_continue).performClick()

        val success = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SyroNiaSuccessFragment }
        assertNotNull("no success, at ${AppSession.navController(activity).currentDestination}", success)
        // The bank bound this device to the token, and the token is active here.
        assertEquals(devices + 1, EnrolledToken.token().getAsJsonArray("devices").size())
        assertTrue(runBlocking { VascoSDK.isLicenceActivated(RuntimeEnvironment.getApplication()) })
    }

    @Test
    fun `a wrong SMS code is refused`() {
        val activity = AppSession.start()
        val form = openActivation(activity)
        submit(form, "111111")

        // Waits only for an AlertDialog that is showing; a dialog of another kind, or one already
        // dismissed, keeps it waiting.
        val error = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertNotNull("no error shown, the latest dialog is ${ShadowDialog.getLatestDialog()}", error)
        // The exact message text is compared, so any change to the wording makes this fail.
        assertEquals("Aktivacioni kod nije ispravan.", error!!.findViewById<TextView>(android.R.id.message)?.text.toString())
        // After the refusal the form is still the primary fragment, and no licence is active on
        // the device.
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is SyroNiaFragment)
        assertFalse(runBlocking { VascoSDK.isLicenceActivated(RuntimeEnvironment.getApplication()) })
    }

    /** The token page "token_activation" (its destination in the app's page map). */
    private fun openActivation(activity: MainActivity): SyroNiaFragment {
        val navController = AppSession.navController(activity)
        // The navigation is issued only once the current destination is other than the splash.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        // The destination id is looked up by its page key; the !! throws if the map has no
        // "token_activation".
        navController.navigate(NavGraphIds.destinationIds["token_activation"]!!)
        val form = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SyroNiaFragment }
        assertNotNull("no token activation", form)
        return form!!
    }

    private fun submit(form: SyroNiaFragment, smsCode: String) {
        val view = form.requireView()
        // The SMS code goes through the custom field's inner EditText.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.sms_code).getEditText().setText(smsCode)
        // The serial as typed: the field takes digits only.
        val serial = EnrolledToken.token()["serialNumber"].asString
        // AppSession.type returns what the field holds after typing, so the assertion fails if the
        // field dropped or changed any character of the serial.
        assertEquals(serial, AppSession.type(view.findViewById(R.id.token_serial_number), serial))
        view.findViewById<View>(R.id.btn_continue).performClick()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Both run before any test, so the salts are in place before the app first starts.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
