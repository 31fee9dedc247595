package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/** The inbox's filter: a search text applied from the filter dialog leaves the threads that hold it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MessagesFilterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the inbox filtered by a search text lists the threads that hold it`() {
        val activity = AppSession.logIn()
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        // The hub becomes the host's primary navigation fragment only after navigation settles, so
        // it is polled rather than read at once.
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        val tabs = hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
        val inbox = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
            ?: error("no inbox")
        // Both threads must be listed before filtering, so the single subject expected later shows
        // that the filter removed one, not that the list was half loaded.
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.size == 2 } } ?: error("no threads")

        inbox.requireView().findViewById<View>(R.id.filter_icon).performClick()
        // The dialog is found by its tag in the inbox's child manager and is taken only once its
        // view exists, because its fields are read from that view.
        val filter = AppSession.waitFor {
            (inbox.childFragmentManager.findFragmentByTag("filterDialog") as? MessagesFilterDialog)?.takeIf { it.view != null }
        } ?: error("no filter dialog")
        filter.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.search_field).getEditText().setText("obrađen")
        filter.requireView().findViewById<View>(R.id.btn_apply).performClick()

        // Only an exact one-subject list passes. The error message prints the subjects actually
        // listed, which tells a wrong match apart from an unfiltered inbox.
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.map { it.subject }.takeIf { it == listOf("Vaš zahtev je obrađen") } }
            ?: error("filtered: ${inbox.messagesAdapter.snapshot().items.map { it.subject }}")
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
