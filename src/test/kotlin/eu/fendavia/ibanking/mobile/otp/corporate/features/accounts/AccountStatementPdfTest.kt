/*
 * Follows a statement from the statements list to a saved PDF. The test taps the first statement,
 * answers the document picker the app starts with a content URI, and reads back the bytes the app
 * writes there. Robolectric's shadows record the started activities and capture the output stream.
 * The steps must run in this order, because the stream has to be registered before the picker's
 * result is delivered.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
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

/**
 * An account statement's PDF: from the account's history (account 325930050010370593 of
 * stubs/data/accounts.json) its options' statements list the last month's statements; the newest
 * (number 12) tapped, the bank's PDF of it is saved where the user picks and opened in a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountStatementPdfTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a statement's PDF is saved where the user picks and opened`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        history.pickAccountOption("Statements")

        val statements = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountStatementsFragment
        } ?: error("no statements, at ${AppSession.navController(activity).currentDestination}")
        val rows = statements.requireView().findViewById<RecyclerView>(R.id.account_statements_recycler_view)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no statements listed")
        // getChildAt sees only rows that have been laid out, so layOut runs before the tap.
        AppSession.layOut(rows)
        rows.getChildAt(0).performClick()

        // The app asks where to save by starting an activity for a result, and the shadow hands
        // that intent back here.
        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://standin.documents/izvod.pdf")
        val written = ByteArrayOutputStream()
        // Registering the stream before the result arrives makes whatever the app writes to this
        // URI land in written.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        // Delivers RESULT_OK with the URI as its data, as if the user had chosen that location in
        // the picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        // The bytes are read as text only to find the %PDF header and one plain-text line inside
        // the document.
        val pdf = String(written.toByteArray())
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Izvod br. 12/2026 - racun 325930050010370593"))
        // The chooser wraps the viewer's intent in EXTRA_INTENT, and that intent must point at the
        // file just written.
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
