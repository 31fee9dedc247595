/*
 * Launches the app under Robolectric, waits for navigation to leave the splash, then navigates to
 * the update graph and checks which address the update screen's WebView loaded. The class hooks
 * start the StandInBankServer once before all tests and stop it after them. tearDown stops Koin
 * after each test so the next application start can start its own context.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.html

import android.webkit.WebView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Update the app from the start: once the splash has loaded the anonymous layout, its "update_app"
 * page (update_app_nav_graph) opens the update screen, which loads the page address that the
 * layout's UpdateApp_Android widget gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UpdateAppTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `update app loads the update page the anonymous layout names`() {
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        // Waits until the current destination is not splashFragment; a null destination or the
        // splash itself makes the block return null, so the wait goes on.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }

        navController.navigate(R.id.update_app_nav_graph)
        // The page loads asynchronously, so the wait ends only once the WebView's shadow records a
        // loaded URL; without it the asserts below could read null.
        AppSession.waitFor { activity.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }

        assertEquals(R.id.updateAppFragment, navController.currentDestination?.id)
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The literal must match the address the served anonymous layout's widget carries; change
        // one and the other must follow.
        assertEquals("https://banka.example/nova-verzija", shadowOf(webView).lastLoadedUrl)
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
