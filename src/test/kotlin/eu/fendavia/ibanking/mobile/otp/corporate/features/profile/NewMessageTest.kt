package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import attachment.AttachmentView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import app.fenrivio.success.NewMessageSuccessDialog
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
 * A new message written from the inbox's new-message button: sent to the bank's mailbox (the
 * subject and the escaped text in span markers), then the success dialog; a file picked with the
 * add-attachment button listed on the form and sent with the message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class NewMessageTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a new message reaches the mailbox`() {
        val form = newMessageForm()
        val view = form.requireView()
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message_subject).getEditText().setText("Izvod za mart")
        // The angle brackets check that the text is escaped on the way to the bank.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message_text).getEditText().setText("Molim izvod <PDF>")
        view.findViewById<View>(R.id.btn_send).performClick()

        // The stored post is read only after this dialog appears, so the send has finished on the
        // app's side.
        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        val sent = sentPosts().last()
        assertEquals("Izvod za mart", sent["Subject"].asString)
        // The text is wrapped in span tags and then escaped, with < as &lt; and > as &gt;. So
        // "Molim izvod <PDF>" becomes the whole string expected here, wrapper included.
        assertEquals("&lt;span&gt;Molim izvod &lt;PDF&gt;&lt;/span&gt;", sent["ContentData"].asString)
    }

    @Test
    fun `a file attached to a new message reaches the mailbox with it`() {
        val form = newMessageForm()
        val view = form.requireView()
        // The button opens the system picker, which PickedFiles.pick then answers with the file.
        view.findViewById<View>(R.id.new_message_add_attachment).performClick()
        // The bytes are kept so they can be compared with the Base64 text stored on the sent
        // message.
        val content = "ugovor, strana 1".toByteArray()
        PickedFiles.pick(form.requireActivity(), "ugovor.txt", content)
        // Once the picked file is listed, the first child of the attachment container must be an
        // AttachmentView.
        val row = AppSession.waitFor { view.findViewById<ViewGroup>(R.id.attachment_container).getChildAt(0) as? AttachmentView<*> }
            ?: error("the file is not listed")
        assertEquals("ugovor.txt", row.attachmentName.text.toString())

        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message_subject).getEditText().setText("Potpisan ugovor")
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message_text).getEditText().setText("U prilogu")
        view.findViewById<View>(R.id.btn_send).performClick()

        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        val sent = sentPosts().last()
        assertEquals("Potpisan ugovor", sent["Subject"].asString)
        // single demands exactly one attachment on the stored post.
        val attachment = sent.getAsJsonArray("AttachmentList").single().asJsonObject
        assertEquals("ugovor.txt", attachment["AttachmentName"].asString)
        // NO_WRAP leaves out line breaks, so the app's encoding must produce one unbroken Base64
        // string to match.
        assertEquals(Base64.encodeToString(content, Base64.NO_WRAP), attachment["AttachmentContent"].asString)
    }

    /** The new-message form, opened from the inbox's new-message button. */
    private fun newMessageForm(): NewMessageFragment {
        val activity = AppSession.logIn()
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        val tabs = hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
        val inbox = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
            ?: error("no inbox")
        // The form opens in the same tab host as the inbox, so it is waited for as that host's
        // primary fragment.
        inbox.requireView().findViewById<View>(R.id.new_message).performClick()
        return AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? NewMessageFragment }
            ?: error("no new message form")
    }

    /**
     * Returns every post of the user's profile in stored order, with no filter by type.
     */
    private fun sentPosts() = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
        .getAsJsonArray("posts").map { it.asJsonObject }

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
