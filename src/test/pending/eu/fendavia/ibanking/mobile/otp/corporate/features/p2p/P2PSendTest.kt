package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p

import android.webkit.WebView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PSendFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * P2P send: after the login, the "Pošalji novac" page of the user's layout (url p2p_send) opens the
 * send screen, which asks the bank for the e-wallet page of the session and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class P2PSendTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the send page opens the bank's e-wallet page for sending`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "p2p_send")
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? P2PSendFragment
        } ?: error("no P2P send screen, at ${AppSession.navController(activity).currentDestination}")
        val web = fragment.requireView().findViewById<WebView>(R.id.webView)
        val url = AppSession.waitFor { shadowOf(web).lastLoadedUrl } ?: error("no page loaded")
        assertTrue(url, url.contains("option=snd") && url.contains("token="))
        assertTrue(url, url.startsWith(System.getProperty(StandInBankServer.URL_PROPERTY)!!))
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
