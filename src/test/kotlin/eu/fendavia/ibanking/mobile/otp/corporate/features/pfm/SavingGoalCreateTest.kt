/*
 * Exercises creating a saving goal end to end under Robolectric. openForm walks from the My
 * finances menu to the goal list's add button. The test then fills ManageSavingGoalFragment,
 * checks ManageSavingGoalConfirmFragment, and sends the two-step forms workflow in
 * FormsLandingFragment through the field and action helpers. Finally it checks both
 * StandInBankServer's state and the list. Two more tests check that a missing name keeps the form
 * open and that an unreadable picked picture ends in the pick error with the fragment idle. Each
 * screen change is awaited through AppSession.waitFor, and a null result fails with the current
 * destination.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormCheckbox
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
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
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * My finances, saving goals: a new goal from the list's add button, its name, amount and date
 * filled in on the form (the monthly amount computed from them) and shown on its confirmation; confirmed, the
 * savings account's forms workflow sent, the bank records the goal and the saving goals list shows it.
 * A picked picture that can't be read ends the loading and shows the pick error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SavingGoalCreateTest {

    /**
     * Koin's global context outlives the per-test application Robolectric builds, so it is stopped
     * after each test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a new goal's name, amount and date go on to its confirmation with the monthly amount`() {
        val activity = AppSession.logIn()
        val form = openForm(activity)
        // Four whole months and a day from today: 1.000,00 over four months is 250,00 a month.
        val until = LocalDate.now().plusMonths(4).plusDays(1)
        // The date is typed as dd/MM/yyyy; the confirmation shows the same date as dd.MM.yyyy
        // followed by a dot, which is checked below.
        form.ui.manageDate.setText(until.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        form.ui.manageName.setText("Novi automobil")
        form.ui.manageAmount.setText("1000")
        // btnApply moves on to the confirmation only with a valid form; the empty-name test below
        // shows it staying put otherwise.
        form.ui.btnApply.performClick()

        val host = AppSession.host(activity)
        // The confirmation counts as reached when it is the host's primary navigation fragment;
        // otherwise error reports where navigation ended.
        val confirm = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageSavingGoalConfirmFragment }
            ?: error("not on the confirmation, at ${AppSession.navController(activity).currentDestination}")
        val view = confirm.requireView()
        assertEquals("Novi automobil", view.findViewById<StyleableTextView>(R.id.title).text.toString())
        assertEquals(until.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ".", view.findViewById<StyleableTextView>(R.id.until_date).text.toString())
        // end_text uses a comma decimal separator with the currency after the amount; only its
        // start is compared, so any text after 250,00 RSD goes unchecked.
        assertTrue(view.findViewById<StyleableTextView>(R.id.end_text).text.toString().startsWith("250,00 RSD"))

        // Confirmed: the savings account's workflow from the product catalogue, its two steps sent.
        view.findViewById<View>(R.id.btn_apply).performClick()
        val landing = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? FormsLandingFragment }
            ?: error("not on the forms, at ${AppSession.navController(activity).currentDestination}")
        // The account number is read from the form before sending, so it can be matched against
        // the ProductNumber the bank stores on the goal.
        val account = field(landing, "Request-AccountNumber").getInputValue()
        (field(landing, "Request-Amount") as FormEditText).binding.editText.setText("1000")
        // The first step is sent here; field then waits until the newest FormFragment carries
        // Request-Confirm, which doubles as the wait for the second step.
        action(landing)
        (field(landing, "Request-Confirm") as FormCheckbox).binding.checkBox.isChecked = true
        action(landing)
        // WorkflowCompletedDialog is a child of the forms landing, not of the host, so it is
        // looked for among the landing's fragments.
        val done = AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<WorkflowCompletedDialog>().firstOrNull() }
            ?: error("the workflow did not complete")
        done.requireView().findViewById<View>(R.id.back_to_home).performClick()

        // The bank recorded the goal on the new account; the saving goals list shows it.
        val goal = StandInBankServer.state.array("pfmSavingGoals").map { it.asJsonObject }.last()
        assertEquals("Novi automobil", goal["Description"].asString)
        assertEquals(account, goal["ProductNumber"].asString)
        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        val list = goals.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The new goal's row is picked by its texts rather than by position, with layOut inside
        // the waited lambda so that rows bound after the list loads are included.
        AppSession.waitFor { AppSession.layOut(list, 4000); (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> AppSession.texts(row).contains("Novi automobil") } }
            ?: error("the new goal is not in the list")
    }

    /** The field [name] of the form the forms screen shows, once it shows it. */
    private fun field(landing: FormsLandingFragment, name: String): FormView =
        AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().lastOrNull()?.formViews?.firstOrNull { it.formField.name == name } }
            ?: error("no field $name on the form")

    /** The form's (only) action button. */
    private fun action(landing: FormsLandingFragment) {
        // last() takes the newest FormFragment, the current step. Unlike field, it does not wait,
        // so it is only called after field has seen that step's form.
        val form = landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().last()
        ((form.requireView().findViewById<ViewGroup>(R.id.action_container)).getChildAt(0)).performClick()
    }

    @Test
    fun `a goal without a name stays on the form`() {
        val activity = AppSession.logIn()
        val form = openForm(activity)
        // Only the amount is set and the name stays empty, the case under test.
        form.ui.manageAmount.setText("1000")
        form.ui.btnApply.performClick()
        // After AppSession.idle, the destination must still be the form and the name field must
        // report itself invalid, showing that btnApply refused to go on.
        AppSession.idle(1)
        assertEquals(R.id.manageSavingGoalFragment, AppSession.navController(activity).currentDestination?.id)
        assertTrue(!form.ui.manageName.isValid())
    }

    @Test
    fun `a picked picture that can't be read ends the loading and shows the pick error`() {
        val activity = AppSession.logIn()
        val form = openForm(activity)
        // The read permission is granted before the tile is tapped; the test then expects a
        // gallery activity started for a result.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The picked picture can't be read: it is gone by the time the app opens it.
        val file = Uri.fromFile(File(activity.cacheDir, "gone.png"))
        // The footer's first tile, the add-picture one.
        val tile = AppSession.waitFor { AppSession.layOut(form.ui.footerView, 400).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.card) }
            ?: error("no add-picture tile")
        // The tile at adapter position 0 of the laid-out footer is the one clicked;
        // findViewHolderForAdapterPosition needs the layout to have bound it.
        tile.performClick()
        // peekNextStartedActivityForResult returns the started request without consuming it, so
        // receiveResult can answer that same intent.
        val picker = AppSession.waitFor { shadowOf(activity).peekNextStartedActivityForResult() } ?: error("no gallery opened")
        // RESULT_OK carries a Uri for gone.png in cacheDir. That file is never written, so opening
        // it fails.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        // The failure surfaces as the message of a shown dialog, matched here word for word.
        assertEquals("Sliku nije moguće izabrati.", AppSession.waitFor { AppSession.shownDialogMessage() })
        // Idle shows that the loading started by the pick was also ended on the failure path.
        assertEquals(BaseFragment.ViewState.Idle, form.baseFragmentState)
    }

    /** My finances' second page, the saving goals, and its add button. */
    private fun openForm(activity: MainActivity): ManageSavingGoalFragment {
        // The my_finances key opens My finances in the corporate authorized layout.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        val pages = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The menu is laid out before getChildAt, since its RecyclerView only has child rows after
        // layout; row index 1 is the saving goals page.
        AppSession.layOut(pages, 4000)
        pages.getChildAt(1).performClick()
        val goals = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? SolteTecListFragment }
            ?: error("not on the saving goals, at ${AppSession.navController(activity).currentDestination}")
        // The list's add button opens the empty goal form that every test here starts from.
        goals.requireView().findViewById<View>(R.id.add_button).performClick()
        return AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageSavingGoalFragment }
            ?: error("not on the new goal's form, at ${AppSession.navController(activity).currentDestination}")
    }

    companion object {
        /**
         * The bank server is started once for all of the class's tests and stopped after the last
         * one.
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
