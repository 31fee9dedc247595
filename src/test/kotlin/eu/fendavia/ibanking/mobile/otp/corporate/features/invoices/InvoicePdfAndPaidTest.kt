/*
 * Covers two actions on an invoice's details: saving a received invoice's document through the
 * system file picker, and marking an outgoing invoice paid. Robolectric's shadows stand in for the
 * picker and the content resolver. The test answers the picker's intent with a URI whose output
 * stream it owns, then reads back what the app wrote. The paid case checks the bank's stored
 * record first, then the note dialog whose OK returns to the outgoing list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.openDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.InvoiceScreens.rows
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.io.ByteArrayOutputStream

/**
 * An e-invoice's documents and paid mark from its details (stubs/data/inflows.json): the received
 * invoice 501's PDF from the bank is saved where the user picks and opened in a viewer; the sent
 * outgoing invoice 601 is marked as paid, which the bank records, and the note's OK leads back to
 * the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicePdfAndPaidTest {

    @After
    fun tearDown() {
        // Clears Koin's global context, which outlives Robolectric's per-test application.
        stopKoin()
    }

    @Test
    fun `a received invoice's PDF is saved where the user picks and opened`() {
        val activity = AppSession.logIn()
        val details = openDetails(activity, 0)
        val documents = details.requireView().findViewById<RecyclerView>(R.id.invoice_documents_recyclerView)
        assertEquals(2, rows(documents))
        documents.getChildAt(0).performClick()

        // The save starts an activity for result; Robolectric records it instead of launching it,
        // and the wait polls until it has been recorded.
        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "UF-2026-0412.pdf", picker.intent.action to picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        val uri = Uri.parse("content://standin.documents/UF-2026-0412.pdf")
        val written = ByteArrayOutputStream()
        // Registered before the result is delivered, so that the app's write to this URI lands in
        // written.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        val pdf = String(written.toByteArray())
        // %PDF is the header a PDF file starts with; the file name is looked for in the content
        // too, and the whole text is the failure message.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("UF-2026-0412"))
        // The viewer is offered through a chooser wrapping the real view intent, which must point
        // at the saved file.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
    }

    @Test
    fun `an outgoing invoice is marked as paid at the bank`() {
        val activity = AppSession.logIn()
        val details = openDetails(activity, 1)
        val options = details.requireView().findViewById<RecyclerView>(R.id.invoice_options_recyclerView)
        // Outgoing invoice 601 has two options; the second, clicked here, marks it paid, while the
        // first opens the storno sheet.
        assertEquals(2, rows(options))
        options.getChildAt(1).performClick()

        val invoice = AppSession.waitFor {
            StandInBankServer.state.data.getAsJsonObject("invoices").getAsJsonObject("sales").getAsJsonArray("7001")
                .map { it.asJsonObject }.first { it["InvoiceId"].asString == "601" }.takeIf { it["Paid"].asBoolean }
        } ?: error("the bank did not mark the invoice paid")
        // Being paid is a separate flag: the status stays Sent.
        assertEquals("Sent", invoice["Status"].asString)
        // The note counts as shown only when its OK button is visible, so the click below reaches
        // a laid-out button.
        val note = AppSession.waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.isShown == true }
        } ?: error("no paid note")
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After OK the app navigates back; on failure the error names the destination it ended on
        // instead.
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesOutgoingFragment }
            ?: error("not back on the outgoing invoices, at ${AppSession.navController(activity).currentDestination}")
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
