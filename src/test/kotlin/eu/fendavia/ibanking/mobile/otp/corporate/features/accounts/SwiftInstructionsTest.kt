package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * SWIFT instructions: the foreign-currency account 325930070010370417 (EUR, product code 201, the
 * second page of the dashboard's accounts tab; stubs/data/accounts.json) offers them in its
 * history's options, as bank.json's AccountsProductCodesAllowedForSWIFT allows; the bank's
 * instructions for EUR payments to it are saved where the user picks and opened in a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SwiftInstructionsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a foreign-currency account's SWIFT instructions are saved from the bank and opened`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity, 1)
        val account = history.productDetails.currentAccount
        assertEquals("325930070010370417", account.accountNumber)
        assertTrue(history.contextMenuItems(account, false).any { it.id == "ShareInstructions" })
        history.pickAccountOption("ShareInstructions")

        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("application/pdf", picker.intent.type)
        val uri = Uri.parse("content://standin.documents/swift.pdf")
        val written = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
        val pdf = String(written.toByteArray())
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("SWIFT instrukcije za racun 325930070010370417, valuta EUR"))
        assertTrue(pdf.contains("SWIFT: SICOXXFF") && pdf.contains("IBAN korisnika: RS35325930070010370417"))
        assertFalse(pdf.contains("SICOUS33"))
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
