/*
 * Checks the language change on the username login of a device that is not enrolled. The test
 * waits until the selector is visible, records the stored language and the bank's sessions, then
 * clicks the selector. It then waits for an options sheet with a filled list and clicks its second
 * entry. Success means a new anonymous session at the bank has English, the preference has English
 * and the screen has not changed. No device salts are set here, because nothing is enrolled.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.LanguagePreferences
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The language changed on the username login of a device not enrolled: its language selector shows
 * once the bank's languages are loaded (stubs/data/bank.json: Srpski, then English) and opens them
 * in a sheet; English picked, the app keeps it and sets it at the bank on a new anonymous session
 * (SetLanguage).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UsernameLoginLanguageTest {

    @After
    fun tearDown() {
        // Stops Koin's global context so that each test's application starts its own.
        stopKoin()
    }

    @Test
    fun `English picked on the username login is set at the bank`() {
        val activity = AppSession.start()
        // The wait ends only when the username login is the primary fragment and its language_view
        // is visible.
        val login = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? UsernameLoginFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.language_view)?.visibility == View.VISIBLE }
        } ?: error("no language selector on the username login, at ${AppSession.navController(activity).currentDestination}")
        val selector = login.requireView().findViewById<View>(R.id.language_view)
        // Before the click, the stored language is the Srpski default.
        assertEquals("sr-Latn-CS", GlobalContext.get().get<LanguagePreferences>().getLanguage())
        // This snapshot separates the sessions that existed before the choice from the one created
        // by the choice.
        val sessions = StandInBankServer.state.sessions.values.toList()

        // The click goes to the selector's inner container view, not to the selector itself.
        selector.findViewById<View>(R.id.container).performClick()
        val sheet = AppSession.waitFor {
            // The elvis is applied before the comparison, so a missing adapter counts as 0 and
            // does not end the wait.
            login.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no language sheet")
        // The option ids follow the bank's order, which puts en-US at index 1.
        assertEquals(listOf("sr-Latn-CS", "en-US"), sheet.options!!.map { it.id })
        // layOut returns the list it laid out, so the children can be read directly.
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        options.getChildAt(1).performClick()

        // Only a session that is absent from the snapshot and has a language counts.
        val session = AppSession.waitFor { StandInBankServer.state.sessions.values.firstOrNull { it !in sessions && it.language != null } }
        assertNotNull("no language set at the bank", session)
        assertEquals("en-US", session!!.language)
        // No user is attached, so the session is anonymous.
        assertNull(session.user)
        assertEquals("en-US", GlobalContext.get().get<LanguagePreferences>().getLanguage())
        // The language choice leaves the app on the username login.
        assertEquals(R.id.usernameLoginFragment, AppSession.navController(activity).currentDestination?.id)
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
            // Stops the server once all tests in the class have run.
            StandInBankServer.stop()
        }
    }
}
