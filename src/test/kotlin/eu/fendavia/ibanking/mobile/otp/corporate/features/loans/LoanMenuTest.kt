/*
 * Exercises the options of a loan's context menu against StandInBankServer. openLoanOption logs
 * in, opens the loans page, lays out the list, opens the first loan's menu and clicks the option
 * with the given id in the OptionsBottomSheetDialog. Each test then waits for the screen that
 * option leads to and checks it against loan LN-0001. For the PDF option, the test answers the
 * document picker with a content URI whose output stream it captures. All expected numbers follow
 * one plan: 1,200,000.00 RSD over 36 months at 7.2% a year, with the first installment due
 * 15.10.2026.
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.details.LoanAnnuityPlanDetailsFragment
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
 * Loans: a loan's menu offers its payments (LoanViewPayment), which lists the loan's payments from
 * the bank, newest first, and its annuity plan (LoanAnnuityPlan), the bank's monthly installments
 * from the amount, term and rate (stubs/data/cards.json, LN-0001: 36 months from 15.09.2026, two paid),
 * and a plan row opens that installment's details; its plan as a PDF (LoanDownloadPlan), the bank's
 * document, is saved where the user picks and opened in a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LoanMenuTest {

    /**
     * Koin is stopped after each test so the next test's fresh application can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a loan's payments option lists its payments`() {
        val activity = openLoanOption("LoanViewPayment")

        val history = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoanHistoryFragment
        } ?: error("no loan payments, at ${AppSession.navController(activity).currentDestination}")
        val rows = history.binding.recyclerView
        // Payments arrive from the bank asynchronously, so the count is awaited before any row is
        // laid out and read.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no payments")
        AppSession.layOut(rows)
        assertEquals("LN-0001", history.binding.loanListItem.titleText.text.toString())
        // Two payments match the plan's two paid installments; the newest comes first, so the top
        // row is installment 2 of 36.
        assertEquals(2, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals("Rata kredita 2/36", first.findViewById<StyleableTextView>(R.id.loan_description).text.toString())
        // Installments fall on the 15th of each month, so the date icon's day reads 15.
        assertEquals("15", first.findViewById<StyleableTextView>(R.id.date_icon_day).text.toString())
        assertEquals("RSD", first.findViewById<StyleableTextView>(R.id.loan_payment_currency).text.toString())
    }

    @Test
    fun `a loan's annuity plan option lists its installments`() {
        val activity = openLoanOption("LoanAnnuityPlan")

        val plan = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansAnnuityPlanFragment
        } ?: error("no annuity plan, at ${AppSession.navController(activity).currentDestination}")
        val rows = plan.binding.recyclerView
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no installments")
        // getChildAt(0) is installment 1 only while the list shows its top, so the list is
        // scrolled there before layout.
        rows.scrollToPosition(0)
        AppSession.layOut(rows)
        assertEquals("LN-0001", plan.binding.loanItem.titleText.text.toString())
        // There is one row per month of the 36-month term.
        assertEquals(36, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        // The first installment is one of the two paid, so its row reads "1 / paid".
        assertEquals("1 / paid", first.findViewById<StyleableTextView>(R.id.inflow_item_amount).text.toString())
        assertEquals("15", first.findViewById<StyleableTextView>(R.id.date_icon_day).text.toString())
        assertEquals("2026", first.findViewById<StyleableTextView>(R.id.date_icon_year).text.toString())
        assertEquals("RSD", first.findViewById<StyleableTextView>(R.id.inflow_item_description).text.toString())
    }

    @Test
    fun `an annuity plan row opens its installment's details`() {
        val activity = openLoanOption("LoanAnnuityPlan")
        val plan = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansAnnuityPlanFragment
        } ?: error("no annuity plan, at ${AppSession.navController(activity).currentDestination}")
        val rows = plan.binding.recyclerView
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no installments")
        rows.scrollToPosition(0)
        AppSession.layOut(rows)
        // Clicking installment 1's row navigates to that installment's details.
        rows.getChildAt(0).performClick()

        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoanAnnuityPlanDetailsFragment
        } ?: error("no installment details, at ${AppSession.navController(activity).currentDestination}")
        val list = details.binding.product_details_recycler_view
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no installment rows")
        // Values are read from children 0 to 11 below, so this layout must leave all twelve detail
        // rows attached.
        AppSession.layOut(list, 4000)
        // The first of 36 installments of 1,200,000.00 RSD at 7.2% a year: 7,200.00 interest, the rest principal.
        assertEquals(12, list.adapter!!.itemCount)
        fun value(i: Int) = list.getChildAt(i).findViewById<StyleableTextView>(R.id.product_value).text.toString()
        // Row 0 is the installment's number and row 1 its due date.
        assertEquals("1", value(0))
        assertEquals("15.10.2026.", value(1))
        // The interest is 1,200,000.00 × 7.2% / 12 = 7,200.00, so the installment 37,162.35 repays
        // 29,962.35 of principal, and 1,200,000.00 − 29,962.35 leaves 1,170,037.65. Amounts use a
        // dot for thousands and a comma for decimals.
        assertEquals("29.962,35 RSD", value(3))
        assertEquals("37.162,35 RSD", value(4))
        assertEquals("7.200,00 RSD", value(5))
        assertEquals("1.170.037,65 RSD", value(7))
        assertEquals("36.940,70 RSD", value(11))
        // "Plaćena" is the header status of a paid installment, matching the "paid" mark in the
        // plan row.
        assertEquals("Plaćena", details.binding.product_details_header_secondary_text.text.toString())
    }

    @Test
    fun `a loan's plan PDF is saved where the user picks and opened`() {
        val activity = openLoanOption("LoanDownloadPlan")

        // The option first asks where to save: nextStartedActivityForResult takes the
        // ACTION_CREATE_DOCUMENT intent off the shadow's queue, and waitFor polls until it
        // appears.
        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://standin.documents/otplatni-plan.pdf")
        val written = ByteArrayOutputStream()
        // Registering the stream makes the app's writes to this URI land in written, so the saved
        // bytes can be inspected.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        // Answering the picker with RESULT_OK and the URI is what lets the app write the PDF.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // nextStartedActivity pops one started intent per poll, so intents other than the
        // ACTION_CHOOSER one are passed over until the chooser appears.
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        // The plan's first installment as the bank computes it: 1,200,000.00 RSD over 36 months at 7.2%.
        val pdf = String(written.toByteArray())
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Investicioni kredit LN-0001")
            && pdf.contains("1;2026-10-15;37162.35;29962.35;7200.00;1170037.65"))
        // The chooser wraps the viewer intent, which must point at the same URI the PDF was
        // written to.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
    }

    /** Logs in, opens the loans page and, from the first loan's menu, the option [id]. */
    private fun openLoanOption(id: String): MainActivity {
        val activity = AppSession.logIn()
        // The loans page is opened by its url id under the authorized corporate layout.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "loans")
        val loans = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment
        } ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val list = loans.requireView().findViewById<RecyclerView>(R.id.loans_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no loans")
        // The list is laid out so that child 0, the first loan, exists before its menu button is
        // clicked.
        AppSession.layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.loans_list_item_context_menu_button).performClick()

        // The menu fragment is looked up right after the click with a hard cast, so the click
        // itself must have added it; only its options dialog is polled for.
        val menu = loans.childFragmentManager.findFragmentByTag("LoanMenuFragment") as LoanMenuFragment
        val dialog = AppSession.waitFor {
            // The elvis binds tighter than >, so a missing view or adapter counts as 0, and the
            // dialog is accepted only once its options list has rows.
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no loan options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        // Options are laid out from the top, so a child index equals the option's index in
        // dialog.options. An id absent from the list gives -1, getChildAt returns null and the
        // click throws.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == id }).performClick()
        return activity
    }


    companion object {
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
