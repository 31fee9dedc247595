package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment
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

/** A thread opened from the inbox: its posts shown, and its unread post marked read at the bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MessagePreviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an unread thread opens and is read`() {
        val activity = AppSession.logIn()
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        val tabs = hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
        val inbox = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
            ?: error("no inbox")
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.isNotEmpty() } }
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.inbox_recycler_view)
        AppSession.layOut(list)
        list.getChildAt(0).performClick()

        val preview = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagePreviewFragment }
            ?: error("no message preview")
        val posts = preview.requireView().findViewById<RecyclerView>(R.id.messages_recycler_view)
        AppSession.waitFor { posts.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no posts")
        assertEquals("Novi cenovnik usluga", preview.requireView().findViewById<TextView>(R.id.title).text.toString())

        val post = {
            StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
                .getAsJsonArray("posts").map { it.asJsonObject }.first { it["PostID"].asInt == 101 }
        }
        AppSession.waitFor { post()["PostStateCode"].asString.takeIf { it == "READ" } } ?: error("the post stayed unread")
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
