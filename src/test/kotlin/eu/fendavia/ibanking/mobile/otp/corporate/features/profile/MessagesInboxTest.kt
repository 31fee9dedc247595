package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The message hub ("fenriVio", its menu id): the inbox lists the user's threads of the inbox post
 * types from the last month, newest first, from the bank's mailbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MessagesInboxTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the inbox lists the last month's threads`() {
        val activity = AppSession.logIn()
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        val tabs = hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
        val inbox = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
            ?: error("no inbox")
        // The wait's result is not checked. If the list never fills, the assertion below fails and
        // shows the subjects actually listed.
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.isNotEmpty() } }

        // The expected order puts the newer thread first, so a list sorted the other way fails
        // here.
        assertEquals(listOf("Novi cenovnik usluga", "Vaš zahtev je obrađen"), inbox.messagesAdapter.snapshot().items.map { it.subject })
    }

    @Test
    fun `the message hub opens again after another screen is left`() {
        val activity = AppSession.logIn()
        val navController = AppSession.navController(activity)
        navController.navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        navController.navigate(R.id.tokenMenuFragment)
        AppSession.idle(1)
        // The hub keeps its instance on the back stack; going back creates its view again.
        navController.popBackStack()
        AppSession.idle(1)
        // Fragments compare by instance identity, so a newly created FenriVioFragment would fail
        // this check even if it were shown.
        assertEquals(hub, AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment })
        // The view is checked as well as the instance, because the instance alone survives on the
        // back stack.
        assertEquals(true, hub.view != null)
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
