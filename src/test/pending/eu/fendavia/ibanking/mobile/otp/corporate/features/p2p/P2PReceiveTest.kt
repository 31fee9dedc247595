package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p

import android.webkit.WebView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PReceiveFragment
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
 * P2P receive: after the login, the "Primi novac" page of the user's layout (url p2p_receive) opens the
 * receive screen, which asks the bank for the e-wallet page of the session and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class P2PReceiveTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the receive page opens the bank's e-wallet page for receiving`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "p2p_receive")
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? P2PReceiveFragment
        } ?: error("no P2P send screen, at ${AppSession.navController(activity).currentDestination}")
        val web = fragment.requireView().findViewById<WebView>(R.id.webView)
        val url = AppSession.waitFor { shadowOf(web).lastLoadedUrl } ?: error("no page loaded")
        assertTrue(url, url.contains("option=rais") && url.contains("token="))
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
