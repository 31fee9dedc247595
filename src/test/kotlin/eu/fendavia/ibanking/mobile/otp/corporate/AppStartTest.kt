package eu.fendavia.ibanking.mobile.otp.corporate

import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavDestination.Companion.hierarchy
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The app's start: OTPApplication and the launcher activity against the stand-in bank server. The
 * splash runs the start-up chain (anonymous login, system parameters, language, the anonymous
 * layout, the resources) and the main activity then opens the anonymous layout's default page,
 * the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AppStartTest {

    private var activity: MainActivity? = null

    /** The app is closed before Koin stops: a screen's late answer (the login's languages) then reaches no destroyed screen of it. */
    @After
    fun tearDown() {
        activity?.let(AppSession::close)
        stopKoin()
    }

    @Test
    fun `the app starts on the splash and goes on to the login`() {
        val activity = AppSession.start().also { this.activity = it }
        val navController = AppSession.navController(activity)
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)

        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }

        val graphs = navController.currentDestination?.hierarchy?.map { it.id }?.toList().orEmpty()
        assertTrue("at ${navController.currentDestination}", R.id.login_nav_graph in graphs || R.id.enrollment_nav_graph in graphs)
    }

    /** On a phone's screen the app asks the resources server for the styles and images of the screen's density. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun `on a phone's screen (xxhdpi) the app goes on to the login`() {
        val activity = AppSession.start().also { this.activity = it }
        AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id != R.id.splashFragment } }

        assertTrue("at ${AppSession.navController(activity).currentDestination}", AppSession.isAt(activity, R.id.login_nav_graph))
    }

    /** The resources server has no languages file: the splash shows the resources error instead of waiting on. */
    @Test
    fun `a resources file the server lacks shows the error on the splash`() {
        val files = StandInBankServer.state.data.getAsJsonObject("resources").getAsJsonObject("files")
        val languages = files.remove("resources/languages/languages-1.zip")
        try {
            val activity = AppSession.start().also { this.activity = it }
            val error = AppSession.waitFor { ShadowDialog.getShownDialogs().firstOrNull { it is AlertDialog && it.isShowing } }
            assertTrue("no error shown", error != null)
            // No language file came: the error reads from the splash's own fallback texts.
            assertTrue("the error has no text", AppSession.shownDialogMessage()?.startsWith("Gre\u0161ka: ") == true)
            assertEquals("U redu", (error as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            assertEquals(R.id.splashFragment, AppSession.navController(activity).currentDestination?.id)
        } finally {
            files.add("resources/languages/languages-1.zip", languages)
        }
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
            StandInBankServer.stop()
        }
    }
}
