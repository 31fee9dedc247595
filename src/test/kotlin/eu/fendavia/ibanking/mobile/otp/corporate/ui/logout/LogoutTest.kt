/*
 * Tests sign-out in two ways after a full username login: from the "Odjava" entry in the more
 * menu, and by letting the session sit idle on the main looper's clock. Both tests record the
 * number of bank sessions that have a legal entity, then call assertSignedOut. That helper waits
 * for the count to drop by exactly one and checks that the app is on the username login with the
 * anonymous layout.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.logout

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.other.OtherMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.util.concurrent.TimeUnit

/**
 * Sign-out from the "more" menu: its "Odjava" entry asks for confirmation; confirmed, the bank ends
 * the session and the app goes back to the login (the anonymous layout, the username login on a
 * device not enrolled). A session left idle for the timeout (the bank sets no SessionTimeout: 10
 * minutes) is signed out the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LogoutTest {

    @After
    fun tearDown() {
        // Stops Koin's global context after each test, so the next login starts its own.
        stopKoin()
    }

    @Test
    fun `sign-out from the more menu ends the session at the bank and shows the login`() {
        val activity = AppSession.logIn()
        // The count is taken after login, so it already includes this test's session.
        val sessions = sessions()
        // Shows the authorized layout's "more" page directly instead of tapping through the
        // navigation.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "more")
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? OtherMenuFragment
        } ?: error("no more menu, at ${AppSession.navController(activity).currentDestination}")
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The menu's entries may load later; the takeIf stops an empty adapter from ending the
        // wait.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no menu entries")
        AppSession.layOut(list)
        // Only the children that are laid out are searched, and the entry is matched by its title
        // text, so a change to that label breaks the lookup.
        val logout = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Odjava" }
            ?: error("no sign-out entry")
        logout.performClick()

        // Only an AlertDialog that is showing ends the wait.
        val dialog = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertNotNull("no sign-out confirmation", dialog)
        // The positive button confirms the sign-out; the dialog alone ends nothing.
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertSignedOut(activity, sessions)
    }

    @Test
    fun `an idle session expires after the timeout and signs out`() {
        val activity = AppSession.logIn()
        // Lets the work left over from the login settle before the session count is taken.
        AppSession.idle(2)
        val sessions = sessions()
        // Nine minutes is one less than the ten-minute timeout, so the session must still be
        // alive.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES)
        assertEquals("signed out before the timeout", sessions, sessions())
        assertEquals(R.id.dashboardFragment, AppSession.navController(activity).currentDestination?.id)

        // Two more minutes bring the total to eleven, which is past ten, so the timeout must fire.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES)
        assertSignedOut(activity, sessions)
    }

    /**
     * Counts only sessions that have a legal entity, so anonymous sessions do not affect the
     * count.
     */
    private fun sessions() = StandInBankServer.state.sessions.values.count { it.legalEntity != null }

    /** The bank ended the session, and the app shows the login. */
    private fun assertSignedOut(activity: MainActivity, sessions: Int) {
        // The wait ends once the count falls below the baseline; the assertion then requires
        // exactly one fewer, for example 3 sessions before and 2 after.
        assertEquals(sessions - 1, AppSession.waitFor { sessions().takeIf { it < sessions } })
        val login = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? UsernameLoginFragment }
        assertNotNull("not on the login, at ${AppSession.navController(activity).currentDestination}", login)
        // The anonymous layout confirms that the app left the authorized layout and did not just
        // navigate within it.
        assertEquals(LayoutType.ANONYMOUS, activity.navigationViewModel.layoutType)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once for the class, before any login, as JUnit 4's static @BeforeClass.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Stops the server once all tests in the class have finished.
            StandInBankServer.stop()
        }
    }
}
