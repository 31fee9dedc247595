/*
 * Exercises the beneficiaries page of a logged-in MainActivity against StandInBankServer and
 * checks each outcome twice: in the rows the list shows and in the server's fastPay templates
 * under key 7001. The add test and the refusal test go through openAddForm and fill. These open
 * the list, wait for its rows, press the add button, and type a fixed creditor, account and
 * purpose with a chosen name and payment code. Dialogs are taken from Robolectric's latest dialog
 * and confirmed with their positive button, and screens are found through current, which reads the
 * host's primary navigation fragment. Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
 * Beneficiaries (page "beneficiaries"): one added with the list's add button (name checked at the
 * bank, then added) shows in the list; one deleted from its edit screen leaves it; a form whose
 * payment code asks for a model (253) and has none is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ManageBeneficiaryTest {

    @After
    fun tearDown() {
        // Stopped so that the next test's application can start Koin again.
        stopKoin()
    }

    @Test
    fun `a beneficiary added from the list shows in the list`() {
        val activity = AppSession.logIn()
        val manage = openAddForm(activity)
        // Payment code 221 is expected to pass, unlike 253 in the refusal test, so this form
        // should be saved.
        fill(manage, "Stamparija Bor", "221")
        manage.requireView().findViewById<View>(R.id.save_button).performClick()

        // Saving shows a dialog whose positive button must be pressed before the list is awaited
        // again.
        confirm("no confirmation after saving")
        val names = listedNames(activity)
        assertTrue(names.toString(), names.contains("Stamparija Bor"))
        // The new name must also be among the server's stored templates, not only on screen.
        assertTrue(bankTemplates().any { it == "Stamparija Bor" })
    }

    @Test
    fun `a beneficiary deleted from its screen leaves the list`() {
        val activity = AppSession.logIn()
        val list = openList(activity)
        val rows = rows(list)
        // Clicking the row whose texts include the name opens its options sheet; first fails if no
        // laid-out row has that name.
        rows.first { AppSession.texts(it).contains("Papir Plus") }.performClick()
        // The sheet is used only once its recycler has items, so the options are bound before they
        // are laid out and clicked.
        val sheet = AppSession.waitFor {
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no beneficiary options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's index in sheet.options is used as a child position, which holds while the
        // laid-out children follow the options in the same order.
        options.getChildAt(sheet.options!!.indexOfFirst { it.id == "editBeneficiary" }).performClick()

        val manage = AppSession.waitFor { current<ManageBeneficiaryFragment>(activity) } ?: error("no beneficiary form")
        // The custom name field must show the clicked beneficiary's name, so the delete that
        // follows removes that one.
        assertTrue(manage.contentView.customNameInput.text == "Papir Plus")
        manage.requireView().findViewById<View>(R.id.delete_button).performClick()
        // The delete question is kept so that the wait below can skip it by identity.
        val question = confirm("no delete question")
        // the loading dialog shows first (no buttons); the message after it has its OK button
        val done = AppSession.waitFor {
            latestDialog()?.takeIf { it !== question && it.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility == View.VISIBLE }
        } ?: error("no message after deleting")
        // Read before the OK click closes the dialog, so the error below can quote it.
        val message = done.findViewById<TextView>(android.R.id.message)?.text
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        AppSession.waitFor { current<BeneficiariesListFragment>(activity) }
            ?: error("not back on the list after \"$message\", at ${AppSession.navController(activity).currentDestination}")
        assertFalse(listedNames(activity).contains("Papir Plus"))
        assertFalse(bankTemplates().contains("Papir Plus"))
    }

    @Test
    fun `a form whose payment code asks for a model and has none is refused`() {
        val activity = AppSession.logIn()
        val manage = openAddForm(activity)
        // A snapshot of the server's templates, compared after the refused save to show that
        // nothing was stored.
        val before = bankTemplates()
        fill(manage, "Poreska uprava Bor", "253")
        manage.requireView().findViewById<View>(R.id.save_button).performClick()
        // Nothing is awaited here because no dialog is expected, so idle(2) only lets the save
        // press run its course.
        AppSession.idle(2)

        // The refusal shows as an invalid first code input while the same form instance stays the
        // current screen.
        assertFalse(manage.contentView.firstCodeInput.isValid())
        assertSame(manage, current<ManageBeneficiaryFragment>(activity))
        assertTrue(bankTemplates() == before)
    }

    private fun openList(activity: MainActivity): BeneficiariesListFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "beneficiaries")
        return AppSession.waitFor { current<BeneficiariesListFragment>(activity) }
            ?: error("no beneficiaries list, at ${AppSession.navController(activity).currentDestination}")
    }

    private fun openAddForm(activity: MainActivity): ManageBeneficiaryFragment {
        val list = openList(activity)
        // Called only to wait until rows are loaded, so the add button is pressed on a populated
        // list.
        rows(list)
        list.requireView().findViewById<View>(R.id.beneficiaries_add_new_beneficiary_button).performClick()
        val manage = AppSession.waitFor { current<ManageBeneficiaryFragment>(activity) } ?: error("no beneficiary form")
        AppSession.idle(2) // the payer accounts
        return manage
    }

    private fun fill(manage: ManageBeneficiaryFragment, name: String, paymentCode: String) {
        val view = manage.requireView()
        // Each field is an OutlineRoundedStyleableEditText, and the text goes into its inner
        // EditText.
        fun type(id: Int, text: String) = view.findViewById<OutlineRoundedStyleableEditText>(id).getEditText().setText(text)
        type(R.id.custom_name_input, name)
        type(R.id.creditor_name_input, "Stamparija Bor d.o.o.")
        type(R.id.credit_account_input, "160000000012345690")
        type(R.id.payment_code_input, paymentCode)
        type(R.id.purpose_input, "Stampa")
    }

    /**
     * Only a showing AlertDialog counts, so waitFor keeps polling while the latest dialog is
     * closed or of another type.
     */
    private fun latestDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Presses the positive button of the dialog showing now. */
    private fun confirm(missing: String): AlertDialog {
        val dialog = AppSession.waitFor { latestDialog() } ?: error(missing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return dialog
    }

    private fun rows(list: BeneficiariesListFragment): List<View> {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no beneficiaries listed")
        AppSession.layOut(recycler, 4000)
        // Only children that have views are returned, so a row that was not laid out is missing
        // from the result and from the names built on it.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** The names the list shows once it is back and loaded again. */
    private fun listedNames(activity: MainActivity): List<String> {
        val list = AppSession.waitFor { current<BeneficiariesListFragment>(activity) } ?: error("not back on the list")
        AppSession.idle(2)
        // Every text of every row is collected, so contains matches a name in whichever view of
        // the row shows it.
        return rows(list).flatMap { AppSession.texts(it) }
    }

    /**
     * Reads CustomName of each template under fastPay and entity key 7001 straight from the
     * server's state, with no request through the app.
     */
    private fun bankTemplates(): List<String> =
        StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7001").map { it.asJsonObject["CustomName"].asString }

    /**
     * The safe cast gives null when the primary navigation fragment is of another type, which lets
     * waitFor keep polling; reified T is what makes that cast possible.
     */
    private inline fun <reified T> current(activity: MainActivity): T? =
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? T

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
