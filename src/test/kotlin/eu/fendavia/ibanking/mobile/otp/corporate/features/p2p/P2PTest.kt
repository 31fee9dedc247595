package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PReceiveFragment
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
 * P2P: after the login, the "Pošalji novac" / "Primi novac" pages of the user's layout (urls
 * p2p_send / p2p_receive) open the send / receive screen, which asks the bank for the e-wallet page
 * of the session (option snd / rais) and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class P2PTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the send page opens the bank's e-wallet page for sending`() {
        val url = openedPage<P2PSendFragment>("p2p_send")
        assertTrue(url, url.contains("option=snd") && url.contains("token="))
    }

    @Test
    fun `the receive page opens the bank's e-wallet page for receiving`() {
        val url = openedPage<P2PReceiveFragment>("p2p_receive")
        assertTrue(url, url.contains("option=rais") && url.contains("token="))
    }

    /** Logs in, opens the layout page [page] and returns the url its screen [F] loads. */
    private inline fun <reified F : Fragment> openedPage(page: String): String {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, page)
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? F
        } ?: error("no $page screen, at ${AppSession.navController(activity).currentDestination}")
        val web = fragment.requireView().findViewById<WebView>(R.id.webView)
        val url = AppSession.waitFor { shadowOf(web).lastLoadedUrl } ?: error("no page loaded")
        assertTrue(url, url.startsWith(System.getProperty(StandInBankServer.URL_PROPERTY)!!))
        return url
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
