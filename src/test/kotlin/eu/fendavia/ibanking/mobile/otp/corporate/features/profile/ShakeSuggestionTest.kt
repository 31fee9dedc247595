package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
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
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        AppSession.navController(activity).navigate(R.id.shake_and_report_fragment)
        val screen = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ShakeAndReportFragment }
            ?: error("no shake and report")
        val root = screen.requireView()
        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val pager = root.findViewById<ViewPager2>(R.id.view_pager)
        AppSession.waitFor { pager.currentItem.takeIf { it == 1 } } ?: error("suggestions tab not selected")
        AppSession.layOut(pager.getChildAt(0) as RecyclerView)
        val form = AppSession.waitFor { screen.childFragmentManager.fragments.filterIsInstance<ShakeSuggestionsFragment>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no suggestions tab")
        AppSession.idle(2)

        Robolectric.setupContentProvider(PickedFiles::class.java, "standin.files")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(FILE) { ByteArrayInputStream(CONTENT) }
        root.findViewById<View>(R.id.add_attachment).performClick()
        val picker = AppSession.waitFor { shadowOf(activity).peekNextStartedActivityForResult() } ?: error("no file picker opened")
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FILE))

        val view = form.requireView()
        val listed = view.findViewById<ViewGroup>(R.id.attachment_container)
        val row = AppSession.waitFor { listed.getChildAt(0) as? AttachmentView<*> } ?: error("the file is not listed")
        assertEquals("predlog.pdf", row.attachmentName.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.attachments_title).visibility)

        view.findViewById<OutlineRoundedStyleableEditText>(R.id.subject).getEditText().setText("Izvodi u PDF-u")
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message).getEditText().setText("Predlog je u prilogu")
        view.findViewById<View>(R.id.btn_send).performClick()

        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        val report = StandInBankServer.state.data.getAsJsonArray("shakeReports").last().asJsonObject
        assertEquals("SUGGESTION", report["kind"].asString)
        assertEquals("Izvodi u PDF-u", report.getAsJsonObject("commentData")["subject"].asString)
        val sent = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
            .getAsJsonArray("posts").map { it.asJsonObject }.last()
        val attachment = sent.getAsJsonArray("AttachmentList").single().asJsonObject
        assertEquals("predlog.pdf", attachment["AttachmentName"].asString)
        assertEquals(Base64.encodeToString(CONTENT, Base64.NO_WRAP), attachment["AttachmentContent"].asString)
    }

    /** The device's documents provider: the picked file's name and size, as the picker's provider answers them. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            return MatrixCursor(columns).apply {
                addRow(columns.map { if (it == OpenableColumns.SIZE) CONTENT.size.toLong() else "predlog.pdf" })
            }
        }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private val FILE = Uri.parse("content://standin.files/document/predlog.pdf")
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
