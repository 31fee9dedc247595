/*
 * Logs in and navigates straight to shake and report by destination id, without shaking. It
 * selects the second tab, waits for the pager to reach it and lays out the pager so the
 * suggestions fragment gets its view. A file picked through the screen's add-attachment button
 * must be listed with its title shown. The form is then filled and sent, and once the success
 * dialog shows, the last shake report and the user's last post are read from the bank server's
 * state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fenrivio.success.NewMessageSuccessDialog
import attachment.AttachmentView
import com.google.android.material.tabs.TabLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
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
 * A suggestion from shake and report's suggestions tab: a file picked with the add-attachment
 * button is listed under the form and goes to the bank with the subject and the text; the bank
 * records a suggestion with the file, and the success dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ShakeSuggestionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a suggestion with an attachment reaches the bank`() {
        val activity = AppSession.logIn()
        // Navigating by destination id reaches the screen without the shake detector.
        AppSession.navController(activity).navigate(R.id.shake_and_report_fragment)
        val screen = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ShakeAndReportFragment }
            ?: error("no shake and report")
        val root = screen.requireView()
        // Tab index 1 is the suggestions tab, and the pager's current item follows the tab, so it
        // is awaited before the fragment is looked up.
        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val pager = root.findViewById<ViewPager2>(R.id.view_pager)
        AppSession.waitFor { pager.currentItem.takeIf { it == 1 } } ?: error("suggestions tab not selected")
        // Laying out the pager's inner RecyclerView attaches the selected page, so the suggestions
        // fragment gets a view.
        AppSession.layOut(pager.getChildAt(0) as RecyclerView)
        val form = AppSession.waitFor { screen.childFragmentManager.fragments.filterIsInstance<ShakeSuggestionsFragment>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no suggestions tab")
        // The tab is given time to settle before the attachment is added.
        AppSession.idle(2)

        // The add-attachment button is on the screen's root view, shared by both tabs, not on the
        // form.
        root.findViewById<View>(R.id.add_attachment).performClick()
        PickedFiles.pick(activity, "predlog.pdf", CONTENT)

        val view = form.requireView()
        val listed = view.findViewById<ViewGroup>(R.id.attachment_container)
        // The picked file shows up as the first AttachmentView in the form's container once the
        // pick is handled.
        val row = AppSession.waitFor { listed.getChildAt(0) as? AttachmentView<*> } ?: error("the file is not listed")
        assertEquals("predlog.pdf", row.attachmentName.text.toString())
        // The attachments title becomes visible once a file is listed.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.attachments_title).visibility)

        view.findViewById<OutlineRoundedStyleableEditText>(R.id.subject).getEditText().setText("Izvodi u PDF-u")
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message).getEditText().setText("Predlog je u prilogu")
        view.findViewById<View>(R.id.btn_send).performClick()

        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        // The success dialog shows after the send, so the last entry in shakeReports belongs to
        // this suggestion.
        val report = StandInBankServer.state.data.getAsJsonArray("shakeReports").last().asJsonObject
        assertEquals("SUGGESTION", report["kind"].asString)
        assertEquals("Izvodi u PDF-u", report.getAsJsonObject("commentData")["subject"].asString)
        // The file travels with the user's last post, which holds the attachment list.
        val sent = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
            .getAsJsonArray("posts").map { it.asJsonObject }.last()
        val attachment = sent.getAsJsonArray("AttachmentList").single().asJsonObject
        assertEquals("predlog.pdf", attachment["AttachmentName"].asString)
        // The content arrives Base64-encoded without line breaks, so the expected value is CONTENT
        // encoded with NO_WRAP.
        assertEquals(Base64.encodeToString(CONTENT, Base64.NO_WRAP), attachment["AttachmentContent"].asString)
    }

    companion object {
        /**
         * Text bytes used as the file content; they are compared only after encoding.
         */
        private val CONTENT = "%PDF-1.4 predlog".toByteArray()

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
