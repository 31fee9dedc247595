/*
 * Starts a device that is not enrolled, navigates from the splash to the PIN login, and follows
 * its enrollment offer to the landing page. There it picks the second choice to open the
 * branch-office or contact-centre form. Pressing continue with both fields empty must show an
 * error under the serial and under the SMS code, and the form must stay the primary fragment. The
 * server is started once for the class, and the Koin context is stopped after the test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment

import android.view.View
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.viaBranchOfficeOrContactCentre.EnrollmentViaBranchOfficeOrContactCentre
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.junit.After
import org.junit.AfterClass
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
 * Enrollment of a device that is not enrolled: the PIN login screen offers it, its button opens the
 * anonymous page "enrollment", the landing's second choice opens the form for a token issued at a
 * branch office or by the contact centre; the form takes no empty serial or SMS code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class EnrollmentViaBranchTest {

    /**
     * Stops the global Koin context so that it does not carry into the next test class's
     * application.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the branch office form opens from the PIN screen and refuses empty fields`() {
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        val host = AppSession.host(activity)
        // Navigating before the splash has moved on could be overridden by its own navigation, so
        // the test waits for another destination first.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        navController.navigate(R.id.newPinLoginFragment)
        // The enrollment button counts as offered only when it is visible on the PIN login view.
        val login = AppSession.waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.view?.findViewById<View>(R.id.enrollment_button)?.takeIf { it.visibility == View.VISIBLE }
        }
        assertNotNull("no enrollment offered on a device that is not enrolled", login)
        login!!.performClick()

        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? EnrollmentLanding }
        assertNotNull("no enrollment, at ${navController.currentDestination}", landing)
        // Selects the landing's second choice before pressing the action button, which opens the
        // form for the selected choice.
        landing!!.requireView().findViewById<View>(R.id.second_input).performClick()
        landing.requireView().findViewById<View>(R.id.action_button).performClick()

        val form = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? EnrollmentViaBranchOfficeOrContactCentre }
        assertNotNull("no branch office form, at ${navController.currentDestination}", form)
        val view = form!!.requireView()
        // Continue is pressed with both fields still empty.
        view.findViewById<View>(R.id.continue_button).performClick()
        // Lets the main looper run the validation before the error views are read.
        AppSession.idle(1)

        // Each field is an OutlineRoundedStyleableEditText with its own error text view. Both must
        // be visible, and a failure names the field by its resource entry name.
        for (id in listOf(R.id.token_serial_number, R.id.sms_code)) {
            val error = view.findViewById<OutlineRoundedStyleableEditText>(id).findViewById<View>(R.id.outline_edit_text_error_text)
            assertTrue("no error on ${view.resources.getResourceEntryName(id)}", error.visibility == View.VISIBLE)
        }
        // Staying on the form shows that the empty input went no further.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EnrollmentViaBranchOfficeOrContactCentre)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class. The single test here uses it only to reach the
            // enrollment pages.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
