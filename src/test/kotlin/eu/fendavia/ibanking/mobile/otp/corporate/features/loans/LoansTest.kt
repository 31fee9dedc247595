/*
 * Follows the loans flow from the loans page through one loan's details to its PDF and its
 * payments, against StandInBankServer. Each test logs in, opens the page, waits for
 * LoansListFragment and its rows, then clicks the first loan. detailsRows then waits for
 * LoanDetailsFragment's rows to arrive from the bank. One test checks list and details values, and
 * one clicks the last details row and captures the saved PDF. The third opens payments, compares
 * them with the server's own data and uses their menu to return to the details entry on the back
 * stack.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details.LoanDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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
 * Loans: the "Krediti" page (url loans) opens the loans list, which asks the bank for the entity's
 * effective loans and shows each with its number, what is owed and currency (stubs/data/cards.json: two active);
 * the first loan opens its details, the bank's LoanDetailFlat rows; their last option, the plan's PDF,
 * is saved where the user picks (the details' download result had no observer body: mended); their
 * payments option opens the loan's payments from the bank, whose menu offers no payments or plan again
 * and whose details option goes back to those details (the graph lacked the label the menu looks for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LoansTest {

    /**
     * Koin is stopped after each test so the next test's fresh application can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the loans page lists the entity's effective loans`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "loans")
        val fragment = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment
        } ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.loans_list_recycler_view)
        // The first non-zero count is taken, and two effective loans are expected.
        val count = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(2, count)

        // Rows exist as child views only after layout, so the first loan's row is read after this
        // pass.
        AppSession.layOut(list)
        val row = list.getChildAt(0)
        assertEquals("LN-0001", row.findViewById<StyleableTextView>(R.id.loan_list_item_loan_number).text.toString())
        assertEquals("RSD", row.findViewById<StyleableTextView>(R.id.loans_list_item_available_balance_currency).text.toString())
        // What is still owed: the principal of the 34 installments not yet paid (the bank sends it as Alias).
        assertEquals(OWED, row.findViewById<StyleableTextView>(R.id.loans_list_item_available_balance_int).text.toString() +
            row.findViewById<StyleableTextView>(R.id.loans_list_item_available_balance_decimal).text.toString())

        // Clicking the row opens that loan's details.
        row.performClick()
        val rows = detailsRows(activity)
        AppSession.layOut(rows)
        val first = rows.getChildAt(0)
        // The details start with the loan number row, label then value.
        assertEquals("Broj kredita", first.findViewById<StyleableTextView>(R.id.product_label).text.toString())
        assertEquals("LN-0001", first.findViewById<StyleableTextView>(R.id.product_value).text.toString())
    }

    @Test
    fun `the details' plan option saves the plan's PDF where the user picks`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "loans")
        val loans = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment
        } ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val list = loans.requireView().findViewById<RecyclerView>(R.id.loans_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no loans")
        AppSession.layOut(list).getChildAt(0).performClick()
        val rows = detailsRows(activity)
        // The last details row is the plan's PDF option.
        val last = rows.adapter!!.itemCount - 1
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled there and laid out before the holder is looked up.
        rows.scrollToPosition(last)
        AppSession.layOut(rows)
        rows.findViewHolderForAdapterPosition(last)!!.itemView.performClick()

        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://standin.documents/plan.pdf")
        val written = ByteArrayOutputStream()
        // The save follows the same sequence as the loan menu's plan option: take the
        // create-document intent, route the URI's output stream into written, then answer with
        // RESULT_OK.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } } ?: error("no viewer started")
        val pdf = String(written.toByteArray())
        // Only the PDF header and the loan's title are checked here.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Investicioni kredit LN-0001"))
    }

    @Test
    fun `the details' payments option lists the loan's payments from the bank`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "loans")
        val loans = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment
        } ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val list = loans.requireView().findViewById<RecyclerView>(R.id.loans_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no loans")
        AppSession.layOut(list).getChildAt(0).performClick()
        val rows = detailsRows(activity)
        // The options close the page: payments, annuity plan, the plan's PDF.
        val payments = rows.adapter!!.itemCount - 3
        rows.scrollToPosition(payments)
        AppSession.layOut(rows)
        rows.findViewHolderForAdapterPosition(payments)!!.itemView.performClick()

        val history = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoanHistoryFragment
        } ?: error("no loan payments, at ${AppSession.navController(activity).currentDestination}")
        // Expected payments are read straight from the server's loans array for LN-0001, so the
        // check follows whatever payments the server holds.
        val bank = StandInBankServer.state.array("loans").map { it.asJsonObject }
            .first { it["ArrangementNumber"].asString == "LN-0001" }.getAsJsonArray("payments").map { it.asJsonObject }
        val shown = history.binding.recyclerView
        AppSession.waitFor { shown.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no payments")
        AppSession.layOut(shown)
        assertEquals("LN-0001", history.binding.loanListItem.titleText.text.toString())
        // The header shows the same owed amount as the list, split over two text views that are
        // joined before comparing.
        assertEquals(OWED, history.binding.loanListItem.labelH.text.toString() + history.binding.loanListItem.labelText.text.toString())
        assertEquals(bank.size, shown.adapter!!.itemCount)
        // The newest payment is the one with the largest ValueDate string, which matches date
        // order only when dates are written year first.
        val newest = bank.maxByOrNull { it["ValueDate"].asString }!!
        assertEquals(newest["Description"].asString, shown.getChildAt(0).findViewById<StyleableTextView>(R.id.loan_description).text.toString())
        // The payment is shown as an outflow of one installment, 37,162.35, with a minus sign.
        assertEquals("-37.162,35", shown.getChildAt(0).findViewById<StyleableTextView>(R.id.loan_payment_amount).text.toString())

        // The payments screen's loan header has its own menu button, which adds a LoanMenuFragment
        // to this screen's child fragments.
        history.binding.loanListItem.contextMenuButton.performClick()
        val menu = history.childFragmentManager.findFragmentByTag("LoanMenuFragment") as LoanMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
        } ?: error("no loan options")
        // From the payments screen, the menu holds only the details and the PDF; payments and the
        // annuity plan are left out.
        assertEquals(listOf("LoanDetails", "LoanDownloadPlan"), dialog.options!!.map { it.id })

        // Their details option goes back to the details page they came from, not a second one.
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // Option 0 is LoanDetails, per the list just checked.
        options.getChildAt(0).performClick()
        val nav = AppSession.navController(activity)
        // Reaching loanDetailsFragment alone does not show which entry it is; the entry below it
        // on the back stack settles that.
        AppSession.waitFor { nav.currentDestination?.takeIf { it.id == R.id.loanDetailsFragment } }
            ?: error("not back on the details, at ${nav.currentDestination}")
        // Had a second details page been pushed, the previous entry would be the payments screen
        // instead of loansListFragment.
        assertEquals(R.id.loansListFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /** The loan details opened from the list: their rows once the bank's details are in. */
    private fun detailsRows(activity: MainActivity): RecyclerView {
        // Waits until LoanDetailsFragment is the primary navigation fragment and then until its
        // rows arrive from the bank. The returned list is not yet laid out, so callers lay it out
        // before reading children.
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoanDetailsFragment
        } ?: error("no loan details, at ${AppSession.navController(activity).currentDestination}")
        val rows = details.requireView().findViewById<RecyclerView>(R.id.product_details_recycler_view)
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no loan details rows")
        return rows
    }

    companion object {
        /**
         * After two paid installments, the second month's interest is 1,170,037.65 × 0.6% ≈
         * 7,020.23, so 37,162.35 − 7,020.23 = 30,142.12 of principal is repaid. That leaves
         * 1,170,037.65 − 30,142.12 = 1,139,895.53, written with dots for thousands and a comma for
         * decimals.
         */
        private const val OWED = "1.139.895,53"

        /**
         * The bank server is started once for the whole class and stopped after its last test.
         */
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
