/*
 * Two tests on the first account's history, against one bank server started for the class. The
 * first narrows the history list through the filter dialog and waits for the bank's shorter
 * answer. The second picks the PDF turnover option, answers the document picker with a content
 * URI, and checks the written bytes and the viewer chooser. In both tests each step waits on the
 * result of the one before, because screens and lists fill only after bank calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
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
import standin.bank.StandInBankServer
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/**
 * An account's turnover from its history (the dashboard's accounts tab, account
 * 325930050010370593 of stubs/data/accounts.json, the last week: an income of 96,000 and an
 * outcome of 35,000): the filter's amount from 50,000 leaves the bank's one transaction above it,
 * and the options' PDF turnover is saved where the user picks and opened in a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountTurnoverTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the history's filter narrows the turnover by amount at the bank`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        val rows = history.binding.historyList
        // The wait asks for exactly 2 rows, not just any number, so the later count of 1 is a
        // change the filter caused.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it == 2 } } ?: error("no week's transactions")

        history.binding.filterButton.performClick()
        val dialog = AppSession.waitFor {
            // The dialog's binding is touched only once its view exists.
            history.childFragmentManager.fragments.filterIsInstance<TransactionFilterDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no filter dialog")
        // With a lower bound of 50000, the 96,000 income stays and the 35,000 outcome drops out,
        // which leaves one row.
        dialog.binding.fromAmountField.setAmountValue(BigDecimal("50000"))
        dialog.binding.applyButton.performClick()

        // If this fails, the message gives the count that is left; for example, 2 would mean the
        // filter changed nothing.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it == 1 } } ?: error("the filter left ${rows.adapter?.itemCount} transactions")
        AppSession.layOut(rows)
        assertEquals("Uplata po fakturi 118/2026", rows.getChildAt(0).findViewById<TextView>(R.id.accounts_history_item_description).text.toString())
    }

    @Test
    fun `the history's PDF turnover option saves the bank's document and opens it`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        history.pickAccountOption("DownloadPDFTurnover")

        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        // The suggested file name starts with the account number, and nothing after that prefix is
        // checked.
        assertTrue(picker.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Promet_Po_Racunu:325930050010370593_"))
        val uri = Uri.parse("content://standin.documents/promet.pdf")
        val written = ByteArrayOutputStream()
        // The stream is registered before the picker's result is delivered, so the app's writes to
        // this URI are captured.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        val pdf = String(written.toByteArray())
        assertTrue(pdf.startsWith("%PDF"))
        // Both transaction references must appear in the document along with its title line.
        assertTrue(pdf.contains("Promet po racunu 325930050010370593") && pdf.contains("TX-0593-0004") && pdf.contains("TX-0593-0003"))
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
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
