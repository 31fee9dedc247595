package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachmentView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import app.fenrivio.success.NewMessageSuccessDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import java.io.ByteArrayOutputStream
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
 * A thread opened from the inbox: its posts shown, and its unread post marked read at the bank; a
 * post's attachment asked from the bank, saved where the user picks and opened; a reply written from
 * the thread's reply button sent to the bank in that thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MessagePreviewTest {

    /**
     * Stops the global Koin context after each test, so the next test's application starts with
     * none left over.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an unread thread opens and is read`() {
        val preview = openFirstThread(AppSession.logIn())
        assertEquals("Novi cenovnik usluga", preview.requireView().findViewById<TextView>(R.id.title).text.toString())

        // This is a lambda, so each poll reads the server state afresh instead of a snapshot taken
        // once.
        val post = {
            StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
                .getAsJsonArray("posts").map { it.asJsonObject }.first { it["PostID"].asInt == 101 }
        }
        // Opening the thread is what marks post 101 read at the bank; the wait holds until its
        // state code turns READ.
        AppSession.waitFor { post()["PostStateCode"].asString.takeIf { it == "READ" } } ?: error("the post stayed unread")
    }

    @Test
    fun `a post's attachment is downloaded, saved where the user picks and opened`() {
        val activity = AppSession.logIn()
        val preview = openFirstThread(activity)
        // The attachment sits somewhere inside a post row, so attachmentViews searches the
        // laid-out tree instead of looking for a fixed id.
        val posts = AppSession.layOut(preview.requireView().findViewById<RecyclerView>(R.id.messages_recycler_view))
        val row = AppSession.waitFor { attachmentViews(posts).firstOrNull() } ?: error("no attachment shown")
        assertEquals("cenovnik.pdf", row.attachmentName.text.toString())
        // Tapping the attachment first asks where to save it, through ACTION_CREATE_DOCUMENT
        // titled with the file's name, as the next assertion checks.
        row.performClick()

        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "cenovnik.pdf", picker.intent.action to picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        // A content URI that Robolectric's resolver shadow maps to the written stream below, so
        // the saved bytes can be read back.
        val uri = Uri.parse("content://standin.documents/cenovnik.pdf")
        val written = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        // Answering the picker with RESULT_OK and the URI makes the app write the file and then
        // start a chooser to open it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        // The first eight bytes must be the PDF header, so the bank's content was written and not
        // an empty file.
        assertEquals("%PDF-1.4", String(written.toByteArray().copyOf(8)))
        // The chooser wraps the viewing intent, and that intent's data must be the saved URI.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
    }

    @Test
    fun `a reply to a thread reaches the bank in that thread`() {
        val preview = openFirstThread(AppSession.logIn())
        val view = preview.requireView()
        // The reply bar is visible for this thread, so its button can be tapped.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.reply_container).visibility)
        view.findViewById<View>(R.id.btn_reply).performClick()
        // The preview lives in the hub's nested nav host, which also hosts the reply form.
        val tabs = preview.requireParentFragment() as NavHostFragment
        val form = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? NewMessageFragment }
            ?: error("no reply form")
        // The text goes into the custom field's inner EditText, reached through getEditText().
        form.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.message_text).getEditText().setText("Hvala, primljeno")
        form.requireView().findViewById<View>(R.id.btn_send).performClick()

        // The success dialog is a child fragment of the form, and its appearance marks the send as
        // done.
        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        // The reply is taken to be the last of the profile's posts.
        val sent = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
            .getAsJsonArray("posts").map { it.asJsonObject }.last()
        assertEquals(101, sent["ThreadID"].asInt)
        // The reply is filed in thread 101, and its content arrives wrapped in a span with the
        // angle brackets escaped.
        assertEquals("&lt;span&gt;Hvala, primljeno&lt;/span&gt;", sent["ContentData"].asString)
    }

    /** The first thread of the inbox, opened from its row, with its posts loaded. */
    private fun openFirstThread(activity: MainActivity): MessagePreviewFragment {
        // Navigates straight to the hub's destination instead of going through the app's menus.
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        // The hub keeps its own NavHostFragment; the inbox, the preview and the reply form are
        // primary fragments of its child manager, not of the activity's host.
        val tabs = hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
        val inbox = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
            ?: error("no inbox")
        // Waits on the adapter's snapshot until it holds items, then lays out the list so that row
        // 0 exists to be tapped.
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.isNotEmpty() } }
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.inbox_recycler_view)
        AppSession.layOut(list)
        list.getChildAt(0).performClick()

        val preview = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagePreviewFragment }
            ?: error("no message preview")
        val posts = preview.requireView().findViewById<RecyclerView>(R.id.messages_recycler_view)
        // Posts load after the preview opens, so the helper returns only once at least one exists.
        AppSession.waitFor { posts.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no posts")
        return preview
    }

    /**
     * Walks the view tree depth-first and collects every AttachmentView in child order. It does
     * not look inside an AttachmentView, and a view that is not a group yields nothing.
     */
    private fun attachmentViews(view: View): List<AttachmentView<*>> = when (view) {
        is AttachmentView<*> -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { attachmentViews(view.getChildAt(it)) }
        else -> emptyList()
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
