/*
 * Runs the self-service enrollment flow from the PIN login screen to a working PIN login. The flow
 * goes through the input, activation code, PIN and success steps, then the login-type sheet. The
 * checks are made against StandInBankServer's recorded SMS and token data, the Vasco SDK licence
 * state and shared preferences. openInputStep brings a fresh app to the input step, fill types the
 * three fields, and token reads the server's record for a serial. A second test shows that a
 * malformed mobile number stops the input step before any SMS is sent. The server and device salts
 * are set up once per class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.seldedex.vasco.VascoSDK
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep.EnrollmentIndependentlyActivationCodeStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep.EnrollmentIndependentlyInputStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.EnrollmentSuccess
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog.ChooseLoginTypeBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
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
import standin.bank.LoginXOperations
import standin.bank.StandInBankServer

/**
 * Enrollment on one's own, from the PIN screen's enrollment offer: username, token serial and mobile
 * number go to the bank, which knows the user and sends the activation code by SMS; the activation
 * code step checks the typed code at the bank, the PIN step activates the token with a new PIN and the
 * bank binds the device; the success screen shows, offers the login type after its two seconds (the
 * PIN chosen is kept) and hands over to the PIN login, whose login button asks for the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class EnrollmentIndependentlyTest {

    /**
     * Stops the global Koin context so that the next test's application starts without it.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the device is enrolled on one's own with the SMS activation code and a new PIN`() {
        // Starts the app without logging in, because enrollment is offered only on a device that
        // is not enrolled.
        val activity = AppSession.start()
        val step = openInputStep(activity)
        // Records how many SMS the server has sent so far. drop(sent) below then sees only those
        // sent by this test.
        val sent = LoginXOperations.sms.size
        // The main user of the stand-in, with the token the bank holds for them.
        val held = EnrolledToken.token()
        // The serial, mobile number and activation code all come from the token the server holds,
        // so what is typed matches the server's records.
        val serial = held["serialNumber"].asString
        fill(step, AppSession.USERNAME, serial, held["mobileNo"].asString)
        step.requireView().findViewById<View>(R.id.continue_button).performClick()

        val code = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? EnrollmentIndependentlyActivationCodeStep
        }
        assertNotNull("no activation code step, at ${AppSession.navController(activity).currentDestination}", code)
        // Exactly one SMS is expected, to the token's mobile number, carrying the token's
        // activation code.
        assertEquals(listOf(held["mobileNo"].asString to held["activationCode"].asString), LoginXOperations.sms.drop(sent))
        // The code step receives the serial through its navigation arguments.
        assertEquals(serial, code!!.getNavArgs().tokenNumber)

        (code.binding.stepLayout as OutlineRoundedStyleableEditText).setText("111111")
        // A wrong code must be refused by the bank with a dialog, and the flow stays on the code
        // step.
        code.binding.footerView.performClick()
        val error = AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNotNull("no error shown for a wrong code", error)
        assertEquals("Aktivacioni kod nije ispravan.", error!!.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is EnrollmentIndependentlyActivationCodeStep)
        // The dialog is dismissed so that it is not taken for a later dialog and does not block
        // the clicks that follow.
        error!!.dismiss()

        (code.binding.stepLayout as OutlineRoundedStyleableEditText).setText(held["activationCode"].asString)
        code.binding.footerView.performClick()
        val pinStep = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? EnrollmentIndependentlyPinStep
        }
        assertNotNull("no PIN step, at ${AppSession.navController(activity).currentDestination}", pinStep)
        val view = pinStep!!.requireView()
        (view.findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText).setText(PIN)
        (view.findViewById<PinView>(R.id.repeat_pin_view).getChildAt(0) as EditText).setText(PIN)
        // Continuing activates the token with the PIN and has the bank bind the device, which the
        // checks after the success screen confirm.
        view.findViewById<View>(R.id.continue_button).performClick()

        val success = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? EnrollmentSuccess }
        assertNotNull("no success, at ${AppSession.navController(activity).currentDestination}", success)
        // The bank bound this device to the user's token, and the token is active here.
        assertEquals(1, token(serial).getAsJsonArray("devices").size())
        // isLicenceActivated is a suspend call, so it is run blocking on the test thread.
        assertTrue(runBlocking { VascoSDK.isLicenceActivated(RuntimeEnvironment.getApplication()) })

        // After two seconds the success screen offers the login type: fingerprint tapped, then PIN, confirmed.
        val sheet = AppSession.waitFor(4) { success!!.childFragmentManager.fragments.filterIsInstance<ChooseLoginTypeBottomSheet>().firstOrNull { it.view != null } }
        assertNotNull("no login type offered", sheet)
        val choice = sheet!!.requireView()
        // Fingerprint is tapped before PIN to show that the later tap replaces the earlier one.
        // Afterwards only the PIN radio button is checked.
        choice.findViewById<View>(R.id.fingerprint_login_type).performClick()
        choice.findViewById<View>(R.id.pin_login_type).performClick()
        assertEquals(listOf(true, false), listOf(R.id.pin_code_radio_button, R.id.fingerprint_radio_button).map { choice.findViewById<RadioButton>(it).isChecked })
        choice.findViewById<View>(R.id.btn_yes).performClick()
        // The sheet counts as closed once its view is gone.
        AppSession.waitFor { sheet.takeIf { it.view == null } }
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("auth_method", Context.MODE_PRIVATE)
        // The chosen login type is kept under "authMethod" in the "auth_method" preferences, with
        // the value "PIN".
        assertEquals("PIN", kept.getString("authMethod", null))

        // The success screen hands over to the login graph, which opens on the enrolled device's PIN login.
        success!!.requireView().findViewById<View>(R.id.continue_button).performClick()
        // The PIN login counts as ready only once its login container is visible, not merely when
        // the fragment is primary.
        val login = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.login_container)?.visibility == View.VISIBLE }
        }
        assertNotNull("no PIN login after enrollment, at ${AppSession.navController(activity).currentDestination}", login)
        login!!.requireView().findViewById<View>(R.id.login_button).performClick()
        // The PIN sheet is looked for among the host's children, not the login fragment's.
        val pin = AppSession.waitFor { AppSession.host(activity).childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull { it.view != null } }
        assertNotNull("the login asks for no PIN", pin)
    }

    @Test
    fun `a mobile number that is no mobile number is refused before the bank is asked`() {
        val activity = AppSession.start()
        val step = openInputStep(activity)
        val sent = LoginXOperations.sms.size
        // "0912" is not a valid mobile number, so validation must stop the step locally.
        fill(step, "mmarkov", "1207345", "0912")
        step.requireView().findViewById<View>(R.id.continue_button).performClick()
        // Lets pending work on the main looper run before the error text is checked.
        AppSession.idle(1)

        val phone = step.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.phone_number)
        assertTrue("no error on the mobile number", phone.findViewById<View>(R.id.outline_edit_text_error_text).visibility == View.VISIBLE)
        assertTrue(AppSession.host(activity).childFragmentManager.primaryNavigationFragment is EnrollmentIndependentlyInputStep)
        // An unchanged SMS count shows that the bank sent nothing for this attempt.
        assertEquals(sent, LoginXOperations.sms.size)
    }

    private fun openInputStep(activity: MainActivity): EnrollmentIndependentlyInputStep {
        val navController = AppSession.navController(activity)
        val host = AppSession.host(activity)
        // Navigating while the splash is still current could be overridden by its own navigation,
        // so the test first waits for it to leave.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        navController.navigate(R.id.newPinLoginFragment)
        val offer = AppSession.waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.view?.findViewById<View>(R.id.enrollment_button)?.takeIf { it.visibility == View.VISIBLE }
        }
        assertNotNull("no enrollment offered on a device that is not enrolled", offer)
        offer!!.performClick()
        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? EnrollmentLanding }
        assertNotNull("no enrollment, at ${navController.currentDestination}", landing)
        // Selects the first choice on the landing, self-service enrollment, before the action
        // button, which opens the step for the selected choice.
        landing!!.requireView().findViewById<View>(R.id.first_input).performClick()
        landing.requireView().findViewById<View>(R.id.action_button).performClick()
        val step = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? EnrollmentIndependentlyInputStep }
        assertNotNull("no input step, at ${navController.currentDestination}", step)
        return step!!
    }

    /**
     * first throws NoSuchElementException if the server holds no token with this serial.
     */
    private fun token(serial: String): JsonObject =
        StandInBankServer.state.data.getAsJsonObject("enrollment").getAsJsonArray("tokens")
            .map { it.asJsonObject }.first { it["serialNumber"].asString == serial }

    /** The username and the serial typed as a user types them (the fields take 8 characters, and 7 digits or "/"). */
    private fun fill(step: EnrollmentIndependentlyInputStep, username: String, serial: String, mobile: String) {
        val view = step.requireView()
        // AppSession.type returns what the field ends up holding. Comparing it with the input
        // proves that the field's length and character filters kept every character.
        assertEquals(username, AppSession.type(view.findViewById(R.id.username), username))
        assertEquals(serial, AppSession.type(view.findViewById(R.id.token_serial_number), serial))
        // The mobile number is set directly rather than typed.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.phone_number).setText(mobile)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Prepares device salts once, after the server has started and before any test runs.
            EnrolledToken.deviceSalts()
        }

        const val PIN = "24680"

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
