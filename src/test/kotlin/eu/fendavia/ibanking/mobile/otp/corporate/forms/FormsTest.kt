/*
 * Tests the forms page's deposit request workflow under Robolectric, against the in-memory state
 * of StandInBankServer. Each test opens the page through openForms, finds fields of the newest
 * FormFragment by their form field names with field, fills them, and presses the form's single
 * action button. It then reads what the bank kept through instance(), which is the last workflow
 * instance in the server's state. The server runs for the whole class, so instances from earlier
 * tests remain and a test that edits a form definition puts it back in a finally block.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormFragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormCheckbox
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormSelectView
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * The forms page ("forms"): the deposit request workflow's first form, one field of each kind (label, HTML,
 * expandable label, amount, date, select, radio), filled in and sent; the bank keeps the values and the
 * workflow's next step shows; its terms accepted there, the bank completes the request and the completion
 * dialog shows the bank's message, then leads home. A period not chosen is refused by the bank and the form stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class FormsTest {

    /**
     * Stops the Koin context after each test so the next login starts from none.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a deposit request's fields are filled in and the bank gets their values`() {
        val landing = openForms()
        // texts gathers the text of every TextView under the form's view, so the label and HTML
        // fields are checked as the strings they show.
        val texts = texts(form(landing).requireView())
        assertTrue(texts.contains("Zahtev za oročeni depozit"))
        assertTrue(texts.contains("Kamata se obračunava mesečno."))
        fill(landing)
        choosePeriod(landing, "12")
        action(landing)

        // The confirmation step's field appearing is how the test knows the bank accepted the
        // first step before it reads the stored values.
        field(landing, "Request-Confirm")
        val values = instance()["Values"].asJsonObject
        assertEquals("1500", values["Request-Amount"].asString)
        assertEquals("20.01.2027", values["Request-StartDate"].asString)
        assertEquals("EUR", values["Request-Currency"].asString)
        assertEquals("12", values["Request-Period"].asString)
        // Step counts from 0, so 1 means one step was accepted; the refused request below stays at
        // 0.
        assertEquals(1, instance()["Step"].asInt)
    }

    @Test
    fun `a request without a period is refused and the form stays`() {
        val landing = openForms()
        fill(landing)
        action(landing)

        // The bank's message names the field it misses.
        AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains("Request-Period") } } }
            ?: error("no error shown")
        // Step still at 0 and no stored amount show that the refused request left the instance
        // unchanged.
        assertEquals(0, instance()["Step"].asInt)
        assertFalse(instance()["Values"].asJsonObject.has("Request-Amount"))
    }

    @Test
    fun `a deposit request confirmed is completed at the bank and its completion dialog leads home`() {
        val landing = openForms()
        fill(landing)
        choosePeriod(landing, "12")
        action(landing)
        (field(landing, "Request-Confirm") as FormCheckbox).binding.checkBox.isChecked = true
        // The second action sends the confirmation step, with its checkbox ticked just before.
        action(landing)

        // The completion dialog is a child of the landing fragment and not of the FormFragment.
        val done = AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<WorkflowCompletedDialog>().firstOrNull() }
            ?: error("the workflow did not complete")
        assertTrue(instance()["IsCompleted"].asBoolean)
        assertTrue(texts(done.requireView()).contains("Zahtev je uspešno poslat."))
        val activity = landing.requireActivity() as MainActivity
        done.requireView().findViewById<View>(R.id.back_to_home).performClick()
        // Tapping back_to_home must end on dashboardFragment; the error reports the destination
        // reached otherwise.
        AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id == R.id.dashboardFragment } }
            ?: error("not home, at ${AppSession.navController(activity).currentDestination}")
    }

    @Test
    fun `a prefilled field's unit is shown beside its value and not sent with it`() {
        // The confirmation step also shows the chosen period, a text field with its unit.
        val confirm = StandInBankServer.state.data.getAsJsonObject("products").getAsJsonObject("forms")
            .getAsJsonObject("definitions").getAsJsonObject("DepositRequestConfirm")
        // The definition's original Content string is kept so the finally block can restore it for
        // the class's other tests, which share the server state.
        val content = confirm["Content"].asString
        // Content holds JSON as a string, so it is parsed, given a string Request-Period property
        // and a text field with the suffix "meseci" at order 2, and written back as a string.
        confirm.addProperty("Content", JsonParser.parseString(content).asJsonObject.apply {
            getAsJsonObject("schema").getAsJsonObject("properties").add("Request-Period", JsonObject().apply { addProperty("type", "string") })
            getAsJsonObject("options").getAsJsonObject("fields").add("Request-Period", JsonObject().apply {
                addProperty("type", "text"); addProperty("label", "Rok"); addProperty("suffix", "meseci"); addProperty("order", 2)
            })
        }.toString())
        try {
            val landing = openForms()
            fill(landing)
            choosePeriod(landing, "12")
            action(landing)
            val confirmed = field(landing, "Request-Confirm") as FormCheckbox
            // The field shows the value and its suffix joined by a space: "12" and "meseci" give
            // "12 meseci".
            assertEquals("12 meseci", (field(landing, "Request-Period") as FormEditText).binding.editText.text.toString())
            confirmed.binding.checkBox.isChecked = true
            action(landing)

            AppSession.waitFor { instance()["IsCompleted"].asBoolean.takeIf { it } } ?: error("the workflow did not complete")
            // The bank still receives the bare "12", so the suffix is shown only and never sent.
            assertEquals("12", instance()["Values"].asJsonObject["Request-Period"].asString)
        } finally {
            confirm.addProperty("Content", content)
        }
    }

    @Test
    fun `a date field without a year range or minimum date lets today be picked`() {
        val landing = openForms()
        (field(landing, "Request-StartDate") as FormEditText).binding.editText.editText.performClick()
        // The date picker is added to the activity's fragment manager, not to the landing
        // fragment's.
        val picker = AppSession.waitFor { landing.requireActivity().supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() }
            ?: error("no date picker")
        // The picker's constraints are read from its arguments; !! fails the test if none were
        // set.
        val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
        // With no year range or minimum date in the field's definition, the validator has to
        // accept today as MaterialDatePicker reckons it, at UTC midnight.
        assertTrue(constraints.dateValidator.isValid(MaterialDatePicker.todayInUtcMilliseconds()))
    }

    /**
     * Logs in with AppSession's default entity, shows the forms layout and waits for
     * FormsLandingFragment to become the host's primary fragment.
     */
    private fun openForms(): FormsLandingFragment {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "forms")
        val host = AppSession.host(activity)
        return AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? FormsLandingFragment }
            ?: error("not on the forms, at ${AppSession.navController(activity).currentDestination}")
    }

    /** The amount, the start date (as its picker writes it) and the second currency. */
    private fun fill(landing: FormsLandingFragment) {
        (field(landing, "Request-Amount") as FormEditText).binding.editText.setText("1500")
        (field(landing, "Request-StartDate") as FormEditText).binding.editText.setText("20.01.2027")
        (field(landing, "Request-Currency") as FormSelectView).binding.spinner.setSelection(1, true)
    }

    /**
     * Finds the radio button whose tag equals key among all views under the radio field; first
     * throws when no button has that tag.
     */
    private fun choosePeriod(landing: FormsLandingFragment, key: String) {
        val radio = field(landing, "Request-Period")
        views(radio).filterIsInstance<RadioButton>().first { it.tag == key }.performClick()
    }

    /** The newest workflow instance at the bank. */
    private fun instance(): JsonObject = StandInBankServer.state.data.getAsJsonObject("products").getAsJsonObject("forms")
        .getAsJsonArray("instances").last().asJsonObject

    /**
     * Takes the last FormFragment the landing fragment holds, and only once it has built its field
     * views.
     */
    private fun form(landing: FormsLandingFragment): FormFragment =
        AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().lastOrNull()?.takeIf { it.formViews.isNotEmpty() } }
            ?: error("no form shown")

    /** The field [name] of the form the forms screen shows, once it shows it. */
    private fun field(landing: FormsLandingFragment, name: String): FormView =
        AppSession.waitFor { landing.childFragmentManager.fragments.filterIsInstance<FormFragment>().lastOrNull()?.formViews?.firstOrNull { it.formField.name == name } }
            ?: error("no field $name on the form")

    /** The form's (only) action button. */
    private fun action(landing: FormsLandingFragment) {
        // The action button is the first child of action_container; with an empty container
        // getChildAt returns null and the click throws.
        form(landing).requireView().findViewById<ViewGroup>(R.id.action_container).getChildAt(0).performClick()
    }

    /**
     * Builds a depth-first list of the view and all its descendants, with each parent placed
     * before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only TextView descendants count, and each is read through text.toString().
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    companion object {
        /**
         * Starts the server once for the class; the form instances it records persist between
         * tests.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        /**
         * Stops the shared server after the class's last test.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
