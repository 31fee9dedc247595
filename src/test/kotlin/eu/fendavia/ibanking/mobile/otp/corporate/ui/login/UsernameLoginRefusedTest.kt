/*
 * Types a known username with a bad password into the username login and clicks login. The test
 * then idles for a fixed number of steps and checks that nothing moved on: no legal-entity dialog
 * opened, the destination is still the username login and the login button is enabled. The server
 * runs once for the class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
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
import standin.bank.StandInBankServer

/**
 * Username and password login with a wrong password, from the login screen the app opens after the
 * splash: the bank refuses it, no legal entity is offered and the form is usable again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UsernameLoginRefusedTest {

    @After
    fun tearDown() {
        // Closes Koin's global context so that the next test starts fresh.
        stopKoin()
    }

    @Test
    fun `a wrong password is refused`() {
        val activity = AppSession.start()
        val host = AppSession.host(activity)
        // The wait checks only that the fragment is the username login, not whether its views are
        // visible.
        val login = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? UsernameLoginFragment }
        assertNotNull("at ${AppSession.navController(activity).currentDestination}", login)
        val view = login!!.requireView()
        // The text goes into the inner EditText returned by getEditText, not into the outlined
        // wrapper view.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.username).getEditText().setText(AppSession.USERNAME)
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.password).getEditText().setText("wrong")
        // The same click with a correct password would lead on to the legal-entity choice.
        view.findViewById<View>(R.id.login).performClick()

        // A fixed idle is used instead of a waitFor, because the checks below look for things that
        // must not appear, and no condition could end that wait.
        AppSession.idle(5)
        // An open ChooseLegalEntityDialog would mean the bank accepted the password.
        assertTrue(login.childFragmentManager.fragments.none { it is ChooseLegalEntityDialog })
        assertEquals(R.id.usernameLoginFragment, AppSession.navController(activity).currentDestination?.id)
        // The form is usable again for the next attempt.
        assertTrue(view.findViewById<View>(R.id.login).isEnabled)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once for the class; @JvmStatic exposes it as the static method JUnit 4
            // requires.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Stops the server after the last test.
            StandInBankServer.stop()
        }
    }
}
