/*
 * Checks saving-goal details for the goals at list positions 0 and 1: header amounts and dates,
 * the percentage saved, the standing-order flag held by the goals view model, and the transactions
 * dialog. openDetails walks My finances, the goal list and a row's options to
 * SolteTecDetailsFragment. header waits for the details' first row, which most assertions read.
 * The second test sends a standing order through the forms workflow and waits for a new details
 * fragment whose flag turns false. The third pays 5000 through the internal transfer and checks
 * both balances and the raised amount.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.SavingGoalTransactionsDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.success.InternalTransferSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * My finances, a saving goal's details: a goal's options open its details: its amounts and dates,
 * whether its account has standing orders (asked of the stand-in bank by the goal's account), and
 * its transactions; for a goal whose account has none, the standing order activated from the
 * details through the product catalogue's workflow; a payment into the goal from its details (the
 * internal transfer to its account, one of the entity's) moves the amount and the goal shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalDetailsTest {

    /**
     * Koin's global context is stopped after each test, since Robolectric builds a fresh
     * application every time.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a saving goal's options open its details and transactions`() {
        val activity = AppSession.logIn()
        val details = openDetails(activity, 0)
        val header = header(details)
        assertEquals("Letovanje", details.binding.titleText.text.toString())
        assertEquals("325930090010370494", header.findViewById<TextView>(R.id.account_number_value).text.toString())
        assertEquals("100.000,00 RSD", header.findViewById<TextView>(R.id.planned_budget_value).text.toString())
        // 20.000,00 saved of the 100.000,00 planned gives the 20% on percentage_spent.
        assertEquals("20.000,00 RSD", header.findViewById<TextView>(R.id.amount_spent_value).text.toString())
        assertEquals("20%", header.findViewById<TextView>(R.id.percentage_spent).text.toString())
        // Both dates are shown as dd.MM.yyyy with a trailing dot.
        assertEquals("01.11.2026.", header.findViewById<TextView>(R.id.date_from_details_value).text.toString())
        assertEquals("01.06.2027.", header.findViewById<TextView>(R.id.date_to_details_value).text.toString())
        // The stand-in has one standing order to the goal's account.
        assertEquals(false, details.getGoalsViewModel().currentSavingGoal.noItems)
        assertEquals(View.GONE, header.findViewById<View>(R.id.activate_perm_account).visibility)

        header.findViewById<View>(R.id.view_transactions).performClick()
        val dialog = AppSession.waitFor { details.childFragmentManager.fragments.filterIsInstance<SavingGoalTransactionsDialog>().firstOrNull() }
            ?: error("no transactions dialog")
        // The dialog's RecyclerView is read only after the dialog is found among the details'
        // child fragments.
        val transactions = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_viewTransactions)
        // Only the payment made since the goal's start counts.
        assertEquals(1, AppSession.waitFor { transactions.adapter?.itemCount?.takeIf { it > 0 } })
        val row = AppSession.layOut(transactions, 4000).getChildAt(0)
        // The amount is shown without its currency, which sits in a view of its own.
        assertEquals("20.000,00", row.findViewById<TextView>(R.id.amountTransactions).text.toString())
        assertEquals("RSD", row.findViewById<TextView>(R.id.currencyTransactions).text.toString())
    }

    @Test
    fun `a goal without a standing order gets one from its details through the forms`() {
        val activity = AppSession.logIn()
        val details = openDetails(activity, 1)
        val activate = header(details).findViewById<View>(R.id.activate_perm_account)
        assertEquals("Novi kombi", details.binding.titleText.text.toString())
        // No standing order pays into the goal's account yet: the bank offers to activate one.
        assertEquals(true, details.getGoalsViewModel().currentSavingGoal.noItems)
        assertEquals(View.VISIBLE, activate.visibility)
        activate.performClick()

        // The product catalogue's standing-order workflow, its form filled in and sent.
        val host = AppSession.host(activity)
        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? FormsLandingFragment }
            ?: error("not on the forms, at ${AppSession.navController(activity).currentDestination}")
        (field(landing, "Request-AccountFrom") as FormEditText).binding.editText.setText("325930050010370593")
        (field(landing, "Request-Amount") as FormEditText).binding.editText.setText("5000")
        (field(landing, "Request-FirstDate") as FormEditText).binding.editText.setText("15.01.2027")
        // Each field was filled through field, which waited for the form; the last FormFragment is
        // the current step, and its first action button sends it.
        val form = landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().last()
        form.requireView().findViewById<ViewGroup>(R.id.action_container).getChildAt(0).performClick()
        val done = AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<WorkflowCompletedDialog>().firstOrNull() }
            ?: error("the workflow did not complete")

        // The bank recorded the order from the current account to the goal's account.
        val order = StandInBankServer.state.array("pfmStandingOrders").map { it.asJsonObject }.last()
        // The order is the last one in pfmStandingOrders. AccountTo is checked in the form the
        // bank stores it, which differs from the number shown in the details header.
        assertEquals("325930050010370593", order["AccountFrom"].asString)
        assertEquals("325-0000000067890-12", order["AccountTo"].asString)
        // Amount and FirstDate are stored as the strings typed into the form.
        assertEquals("5000", order["Amount"].asString)
        assertEquals("15.01.2027", order["FirstDate"].asString)

        // Back on the goal's details, its account now has the standing order.
        done.requireView().findViewById<View>(R.id.back_to_home).performClick()
        // takeIf it !== details requires a new details fragment, so the flag read below comes from
        // a fresh load rather than from before the order.
        val again = AppSession.waitFor { (host.childFragmentManager.primaryNavigationFragment as? SolteTecDetailsFragment)?.takeIf { it !== details } }
            ?: error("not back on the goal's details, at ${AppSession.navController(activity).currentDestination}")
        // noItems?.takeIf { !it } stays null until the flag becomes false, so the wait also covers
        // the reload of the standing orders.
        assertEquals(false, AppSession.waitFor { again.getGoalsViewModel().currentSavingGoal.noItems?.takeIf { !it } })
    }

    @Test
    fun `a payment into the goal from its details moves the amount to its account`() {
        val activity = AppSession.logIn()
        // Both balances are read before the payment so the move can be checked as differences
        // afterwards.
        val goalBefore = AppSession.available("325930090010370494")
        val currentBefore = AppSession.available("325930050010370593")
        header(openDetails(activity, 0)).findViewById<View>(R.id.execute_transaction).performClick()

        // The internal transfer, its credit account fixed to the goal's account (one of the entity's).
        val host = AppSession.host(activity)
        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? InternalTransferLandingFragment }
            ?: error("not on the internal transfer, at ${AppSession.navController(activity).currentDestination}")
        val root = AppSession.waitFor { landing.view }!!
        val spinner = root.findViewById<OutlineRoundedDropDownSpinner>(R.id.landing_credit_accounts_drop_down_spinner)
        // The credit spinner must already hold the goal's account before the amount is set.
        assertEquals("325930090010370494", AppSession.waitFor { AppSession.layOut(root); (spinner.selectedItem as? AuthorizedActiveCreditAssets)?.number })
        root.findViewById<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text).setAmountValue(BigDecimal("5000"))
        root.findViewById<View>(R.id.landing_continue_button).performClick()
        val confirmation = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? InternalTransferConfirmationFragment }
            ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()
        AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? InternalTransferSuccessFragment }
            ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")

        // The bank moved it from the current account; the goal shows it saved.
        assertEquals(goalBefore + 5000, AppSession.available("325930090010370494"), 0.001)
        // With the 0.001 delta, the goal account must gain exactly 5000 and the current account
        // lose 5000.
        assertEquals(currentBefore - 5000, AppSession.available("325930050010370593"), 0.001)
        val header = header(openDetails(activity, 0))
        // 20.000,00 plus the 5000 paid gives 25.000,00, which is 25% of the 100.000,00 planned.
        assertEquals("25.000,00 RSD", header.findViewById<TextView>(R.id.amount_spent_value).text.toString())
        assertEquals("25%", header.findViewById<TextView>(R.id.percentage_spent).text.toString())
    }

    /** My finances' saving goals, the goal at [position]'s options and its details. */
    private fun openDetails(activity: MainActivity, position: Int): SolteTecDetailsFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(1).performClick()

        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter must hold more than position items so getChildAt(position) finds a row;
        // position 1, for example, needs at least two goals.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > position } }
        AppSession.layOut(list, 4000).getChildAt(position).findViewById<View>(R.id.options).performClick()
        val sheet = AppSession.waitFor { goals.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        // savingGoalDetails is the key passed straight to the sheet's listener to open the
        // details.
        sheet.itemClickListener!!.accept("savingGoalDetails")

        return AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecDetailsFragment }
            ?: error("not on the goal's details, at ${AppSession.navController(activity).currentDestination}")
    }

    /** The details' header row, once the goal's standing orders are in. */
    private fun header(details: SolteTecDetailsFragment): View {
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_viewSavingGoalDetails)
        // Waiting for items before layOut makes getChildAt(0) return the header row rather than
        // null.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        return AppSession.layOut(rows, 4000).getChildAt(0)
    }

    /** The field [name] of the form the forms screen shows, once it shows it. */
    private fun field(landing: FormsLandingFragment, name: String): FormView =
        AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().lastOrNull()?.formViews?.firstOrNull { it.formField.name == name } }
            ?: error("no field $name on the form")

    companion object {
        // The bank server is started once for all of the class's tests and stopped after the last
        // one.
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
