/*
 * Runs one Robolectric test that deletes the only template of the entity = 1 login and checks both
 * the server and the screen. The test opens the foreignTemplates page, clicks the first row and
 * picks deleteTemplate in the options sheet. It then confirms in a platform AlertDialog found
 * through Robolectric's ShadowDialog. Next it waits for a second dialog, which is the deletion
 * notice. Last, it checks that the server's template array is empty and that the list is hidden.
 * The server is started once for the class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * Foreign templates of entity 7002 (stubs/data/accounts.json "fastPay": the FRN template "Alpen Logistik",
 * predefined creditor 811): deleted from its options (confirmed), it is gone at the bank and the list
 * comes back empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignTemplateDeleteTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a template deleted from its options is gone at the bank and from the list`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignTemplates")
        // The `as?` cast yields null until the templates list is the current destination, which
        // keeps the poll going.
        val list = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TemplatesListFragment
        } ?: error("no templates list")
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no templates listed")
        AppSession.layOut(recycler)
        // Confirms the listed row is the expected template before deleting it.
        assertTrue(AppSession.texts(recycler.getChildAt(0)).contains("Alpen Logistik"))

        // Here a click on the row itself opens the options sheet.
        recycler.getChildAt(0).performClick()
        val dialog = AppSession.waitFor {
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no template options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's position in dialog.options is used as the child index of the laid-out
        // options list.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "deleteTemplate" }).performClick()
        // The confirmation is a platform AlertDialog, not a fragment. It is found as the latest
        // dialog Robolectric has seen, but only while it is showing.
        val confirm = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no delete confirmation")
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The identity check `!==` skips the confirmation dialog, so the poll ends only when a
        // different dialog is showing.
        AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== confirm && it.isShowing } }
            ?: error("no deletion notice")
        // The server's template array for entity 7002 has no entries left.
        assertEquals(0, StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7002").size())
        // An empty list is checked through the list's visibility: it passes once the recycler is
        // no longer VISIBLE.
        AppSession.waitFor { recycler.takeIf { it.visibility != View.VISIBLE } } ?: error("the list still shows the template")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves the class, and it is stopped in stopServer.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
