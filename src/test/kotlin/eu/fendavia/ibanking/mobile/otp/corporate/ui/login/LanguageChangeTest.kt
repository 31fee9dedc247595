/*
 * Drives the app under Robolectric through two starts of the same device. The first start waits
 * for the username login, activates the token and finishes. The second start waits for the PIN
 * login and reads its in-line language list. Before clicking, the test snapshots the bank's
 * sessions; it then waits for a session outside that snapshot that carries a language. Koin is
 * stopped after each test, while the server and device salts are set up once for the whole class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.LanguagePreferences
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The language changed on the PIN login of the enrolled device: its in-line list offers the bank's
 * languages (stubs/data/bank.json: Srpski, then English; the start set the default, Srpski, at the
 * bank); English picked, the app keeps it and sets it at the bank on a new anonymous session
 * (SetLanguage).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LanguageChangeTest {

    /**
     * Runs after every test, whether the test passed or failed.
     */
    @After
    fun tearDown() {
        // Closes Koin's global context, so the next test's application can start Koin again
        // without finding one already running.
        stopKoin()
    }

    @Test
    fun `English picked on the PIN login is set at the bank`() {
        // The device is not enrolled yet, so this start should reach the username login.
        val first = AppSession.start()
        AppSession.waitFor { AppSession.navController(first).currentDestination?.takeIf { it.id == R.id.usernameLoginFragment } }
        // The token is activated only after the first start has shown the username login.
        val activated = EnrolledToken.activate()
        // The message is the result's own text, so a failed activation shows its error.
        assertTrue("$activated", activated is ApiResult.Success)
        // Finishing the first activity makes the next start a new activity, which should open the
        // PIN login.
        first.finish()

        val activity = AppSession.start()
        // Only a PIN login with a visible login_container is accepted; the error names the
        // destination that was reached instead.
        val login = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.login_container)?.visibility == View.VISIBLE }
        } ?: error("no PIN login, at ${AppSession.navController(activity).currentDestination}")
        val list = login.requireView().findViewById<RecyclerView>(R.id.language_recycler_view)
        // The takeIf stops an empty list from ending the wait, so the assertion compares the
        // loaded count, one item per bank language, with 2.
        assertEquals(2, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // The preferences are read from Koin's global context, which the running app filled.
        val preferences = GlobalContext.get().get<LanguagePreferences>()
        assertEquals("sr-Latn-CS", preferences.getLanguage())
        // The start set the default language on its session.
        val sessions = StandInBankServer.state.sessions.values.toList()
        // mapNotNull skips sessions that have no language, so the set holds only the languages
        // that were actually set.
        assertEquals(setOf("sr-Latn-CS"), sessions.mapNotNull { it.language }.toSet())

        // The list is laid out so that its children exist before getChildAt reads them; index 1 is
        // English in the bank's order.
        AppSession.layOut(list)
        list.getChildAt(1).performClick()

        // A session counts only if it is missing from the pre-click snapshot and has a language;
        // sessions from the start are excluded even if they carry one.
        val session = AppSession.waitFor { StandInBankServer.state.sessions.values.firstOrNull { it !in sessions && it.language != null } }
        assertNotNull("no language set at the bank", session)
        assertEquals("en-US", session!!.language)
        // No user is attached, so the language was set on an anonymous session.
        assertNull(session.user)
        assertEquals("en-US", preferences.getLanguage())
        // Changing the language does not navigate away from the PIN login.
        assertEquals(R.id.newPinLoginFragment, AppSession.navController(activity).currentDestination?.id)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Runs once, after the server has started and before any test activates the token.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once, after every test in the class.
            StandInBankServer.stop()
        }
    }
}
