/*
 * Checks that the second account's SWIFT instructions reach a saved PDF from three places: the
 * history's options, the options sheet on the account's dashboard page, and a row of its details
 * screen. The tests differ only in how they reach that starting point, and each then hands off to
 * savedAndOpened. savedAndOpened answers the document picker with a content URI, captures what the
 * app writes there, and checks the viewer chooser and the PDF's text.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
 * instructions for EUR payments to it are saved where the user picks and opened in a viewer. The
 * account's options on the dashboard and on its details screen offer them too (the dashboard's tab
 * and the details screen had no observer of the answer, so nothing was saved).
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
        // Index 1 turns the dashboard's pager to its second page before the tap, which opens that
        // account's history.
        val history = openAccountHistory(activity, 1)
        val account = history.productDetails.currentAccount
        assertEquals("325930070010370417", account.accountNumber)
        // The option must be in this list before pickAccountOption runs, because it clicks the row
        // at that id's index in the same list.
        assertTrue(history.contextMenuItems(account, false).any { it.id == "ShareInstructions" })
        history.pickAccountOption("ShareInstructions")
        savedAndOpened(activity)
    }

    @Test
    fun `the dashboard's account options save the SWIFT instructions too`() {
        val activity = AppSession.logIn()
        // dashboardAccount returns the accounts tab and the view of the account's page, already
        // laid out.
        val (tab, account) = dashboardAccount(activity, 1)
        account.findViewById<android.view.View>(R.id.accounts_list_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            tab.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no account options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The index here comes from the sheet's own options list, not from contextMenuItems as in
        // pickAccountOption.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "ShareInstructions" }).performClick()
        savedAndOpened(activity)
    }

    @Test
    fun `the account details' options save the SWIFT instructions too`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity, 1)
        // The option's name comes from contextMenuItems with true as the second argument, while
        // pickAccountOption passes false. This name is what the details row is matched by.
        val share = history.contextMenuItems(history.productDetails.currentAccount, true).first { it.id == "ShareInstructions" }
        history.pickAccountOption("AccountDetails")
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? AccountDetailsFragment
        } ?: error("no account details")
        val rows = details.binding.product_details_recycler_view
        // These steps repeat openAccountDetails and balanceRow inline, with the option's name in
        // place of a balance label.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 1 } } ?: error("no account balance")
        // Laid out with the same 4000 that balanceRow passes, before every child is searched for
        // the name.
        AppSession.layOut(rows, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { share.name in AppSession.texts(it) }.performClick()
        savedAndOpened(activity)
    }

    /** The picker asked where to save the bank's PDF; saved there and opened in a viewer. */
    private fun savedAndOpened(activity: MainActivity) {
        // The order matters: the picker intent is taken first, then the output stream is
        // registered, then the result is delivered, so the app's write lands in written.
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
        // The title line ties the document to this account and to EUR.
        assertTrue(pdf.contains("SWIFT instrukcije za racun 325930070010370417, valuta EUR"))
        assertTrue(pdf.contains("SWIFT: SICOXXFF") && pdf.contains("IBAN korisnika: RS35325930070010370417"))
        // Checks for present text alone would pass a document that carried several SWIFT codes, so
        // this also checks that one code is absent.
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
