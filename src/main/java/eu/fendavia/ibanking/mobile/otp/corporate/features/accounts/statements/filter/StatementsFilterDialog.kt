/*
 * Shows a full-screen dialog for filtering account statements either by a date range or by
 * statement number and year. newInstance packs two TransactionFilter values into the arguments,
 * and onViewCreated reads them back, fills the fields and wires the two radio buttons that switch
 * between the modes. The mode lives in the activity-scoped StatementsViewModel as useDateRange, so
 * it carries over to later dialogs in the same activity. Each switch enables one group of fields,
 * disables the other and rebinds the barrier's click listener. onCreateView must build binding
 * before any other method touches it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter

import accountstatements.StatementsViewModel
import adapters.FilterItemAdapter
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.filter.callbacks.FilterClickListener
import callbacks.FilterDateClickListener
import callbacks.YearSelectionListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import app.binding.StatementsFilterDialogBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import extensions.withArgs
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import storage.SecureStorage
import utils.formatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

/**
 * DialogFragment whose state is split between binding (views), the two filters read from
 * arguments, and the shared view model's useDateRange flag.
 */
class StatementsFilterDialog : DialogFragment() {

    lateinit var binding: StatementsFilterDialogBinding
    /**
     * Set only in onViewCreated, from the "initialTransactionFilter" argument.
     */
    private lateinit var initialFilters: TransactionFilter
    /**
     * Public, so code outside this class can read or replace it; selectYear writes the chosen year
     * back into it.
     */
    lateinit var currentFilters: TransactionFilter
    /**
     * activityViewModel scopes this to the host activity, so every dialog instance opened there
     * shares the same useDateRange value.
     */
    private val viewModel by sharedViewModel<StatementsViewModel>()
    var onFilterApplied : ((TransactionFilter) -> Unit)? = null

    companion object {

        /**
         * Passed as the mode argument to the back and apply listeners, and 1 is passed from
         * bindDateToggle.
         */
        const val initialState = 0

        @JvmStatic
        fun onDateRadioClicked(radioButton: StyleableRadioButton, statementsFilterDialog: StatementsFilterDialog) {
            radioButton.setChecked(true)
            statementsFilterDialog.binding.numberYearRadioButton.setChecked(false)
            statementsFilterDialog.viewModel.useDateRange = true
            statementsFilterDialog.bindDateToggle()
            statementsFilterDialog.binding.fromDateField.enable()
            statementsFilterDialog.binding.fromDateField.setEndIconClickHandler {
                showFromDatePicker(statementsFilterDialog)
            }
            statementsFilterDialog.binding.toDateField.enable()
            statementsFilterDialog.binding.toDateField.setEndIconClickHandler {
                showToDatePicker(statementsFilterDialog)
            }
            // Turns off the number-and-year inputs so only one filter mode is editable at a time.
            statementsFilterDialog.disableNumberField()

        }

        /**
         * Shows the picker for "Statement from date"
         */
        private fun showFromDatePicker(statementsFilterDialog: StatementsFilterDialog) {
            val today = MaterialDatePicker.todayInUtcMilliseconds()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = today

            // Set min/max range
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 10)
            calendar[Calendar.MONTH] = Calendar.JANUARY
            calendar[Calendar.DATE] = 5
            val minDate = calendar.timeInMillis

            calendar.timeInMillis = today
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            calendar[Calendar.MONTH] = Calendar.DECEMBER
            calendar[Calendar.DATE] = 5
            val maxDate = calendar.timeInMillis
            val constraints = CalendarConstraints.Builder().apply {
                setStart(minDate)
                setEnd(maxDate)
            }

            // The initial selection is one month before today. In January, MONTH becomes -1, and a
            // lenient Calendar rolls it over to December of the previous year.
            calendar.timeInMillis = today
            calendar[Calendar.MONTH] = calendar.get(Calendar.MONTH) - 1

            MaterialDatePicker.Builder.datePicker()
                .setSelection(calendar.timeInMillis)
                .setCalendarConstraints(constraints.build())
                .build()
                .apply {
                    // The chosen value is UTC milliseconds, so it is formatted with the UTC
                    // formatter. This keeps the shown day from shifting with the device time zone.
                    addOnPositiveButtonClickListener { selection ->
                        statementsFilterDialog.binding.fromDateField.setText(Date(selection).formatUtcDate("dd/MM/yyyy"))
                    }
                    // Shown in the child fragment manager so the picker belongs to this dialog,
                    // not to the activity.
                    show(statementsFilterDialog.childFragmentManager, "")
                }
        }

        /**
         * Shows the picker for "Statement to date"
         */
        private fun showToDatePicker(statementsFilterDialog: StatementsFilterDialog) {
            val today = MaterialDatePicker.todayInUtcMilliseconds()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = today

            // Set min/max range
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 10)
            calendar[Calendar.MONTH] = Calendar.JANUARY
            calendar[Calendar.DATE] = 5
            val minDate = calendar.timeInMillis

            calendar.timeInMillis = today
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            calendar[Calendar.MONTH] = Calendar.DECEMBER
            calendar[Calendar.DATE] = 5
            val maxDate = calendar.timeInMillis

            val constraints = CalendarConstraints.Builder().apply {
                setStart(minDate)
                setEnd(maxDate)
                // Beyond the range bounds, the validator greys out days after maxDate, so an end
                // date later than December 5 of this year cannot be picked.
                setValidator(DateValidatorPointBackward.before(maxDate))
            }

            calendar.timeInMillis = today

            // Unlike the from picker, this one opens on today.
            MaterialDatePicker.Builder.datePicker()
                .setSelection(today)
                .setCalendarConstraints(constraints.build())
                .build()
                .apply {
                    addOnPositiveButtonClickListener { selection ->
                        statementsFilterDialog.binding.toDateField.setText(Date(selection).formatUtcDate("dd/MM/yyyy"))
                    }
                    show(statementsFilterDialog.childFragmentManager, "")
                }
        }

        /**
         * Returns three entries in descending order: if the current year is Y, the list is Y, Y-1,
         * Y-2. Position 0 is therefore always the current year, and selectYear relies on this as
         * its fallback.
         */
        private fun buildYearList(): ArrayList<StatementYear> {
            val yearList = ArrayList<StatementYear>()
            val year = Calendar.getInstance()[Calendar.YEAR]
            for (i in year.downTo(year-2)) {
                yearList.add(StatementYear(i.toString()))
            }
            return yearList
        }

        /**
         * Use this instead of the constructor. onViewCreated casts both argument keys to non-null
         * TransactionFilter and fails if either is absent.
         */
        fun newInstance(
            initialFilters: TransactionFilter, currentFilters: TransactionFilter
        ): StatementsFilterDialog {
            val dialog = StatementsFilterDialog()
            dialog.withArgs {
                putParcelable("initialTransactionFilter", initialFilters)
                putParcelable("transactionFilter", currentFilters)
            }
            return dialog
        }
    }

    val translator: SecureStorage by inject()
    private val sysParams: SystemParams by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root: View = inflater.inflate(
            R.layout.statements_filter_dialog,
            container,
            false
        )

        // Looks up every view the layout must contain, including ones not passed into the binding,
        // so a missing ID is caught at once.
        val viewMap = mapOf(
            R.id.back to ViewBindings.findChildViewById<StyleableImageButton>(root, R.id.back),
            R.id.barrier to ViewBindings.findChildViewById<Barrier>(root, R.id.barrier),
            R.id.btnApply to ViewBindings.findChildViewById<StyleableMaterialButton>(root, R.id.btnApply),
            R.id.btnReset to ViewBindings.findChildViewById<StyleableMaterialButton>(root, R.id.btnReset),
            R.id.date_radioButton to ViewBindings.findChildViewById<StyleableRadioButton>(root, R.id.date_radioButton),
            R.id.guidelineBegin to ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineBegin),
            R.id.guidelineEnd to ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineEnd),
            R.id.guidelineHorEnd to ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineHorEnd),
            R.id.number_year_radioButton to ViewBindings.findChildViewById<StyleableRadioButton>(root, R.id.number_year_radioButton),
            R.id.radioGroup to ViewBindings.findChildViewById<RadioGroup>(root, R.id.radioGroup),
            R.id.statements_filterDateTitle to ViewBindings.findChildViewById<StyleableTextView>(root, R.id.statements_filterDateTitle),
            R.id.statements_fromDateField to ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(root, R.id.statements_fromDateField),
            R.id.statements_number to ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(root, R.id.statements_number),
            R.id.statements_number_and_year_title to ViewBindings.findChildViewById<StyleableTextView>(root, R.id.statements_number_and_year_title),
            R.id.statements_spinner to ViewBindings.findChildViewById<OutlineRoundedDropDownSpinner>(root, R.id.statements_spinner),
            R.id.statements_toDateField to ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(root, R.id.statements_toDateField),
            R.id.title to ViewBindings.findChildViewById<StyleableTextView>(root, R.id.title)
        )

        // Fails fast with the resource name of the first missing view rather than a later bare
        // cast error.
        for ((id, view) in viewMap) {
            if (view == null) {
                val resName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }
        }

        // The layout root must be a ScrollView, or this cast throws.
        binding = StatementsFilterDialogBinding(
            rootView = root as ScrollView,
            back = viewMap[R.id.back] as StyleableImageButton,
            barrier = viewMap[R.id.barrier] as Barrier,
            btnApply = viewMap[R.id.btnApply] as StyleableMaterialButton,
            btnReset = viewMap[R.id.btnReset] as StyleableMaterialButton,
            dateRadioButton = viewMap[R.id.date_radioButton] as StyleableRadioButton,
            numberYearRadioButton = viewMap[R.id.number_year_radioButton] as StyleableRadioButton,
            fromDateField = viewMap[R.id.statements_fromDateField] as OutlineRoundedStyleableEditText,
            numberField = viewMap[R.id.statements_number] as OutlineRoundedStyleableEditText,
            yearSpinner = viewMap[R.id.statements_spinner] as OutlineRoundedDropDownSpinner,
            toDateField = viewMap[R.id.statements_toDateField] as OutlineRoundedStyleableEditText,
            title = viewMap[R.id.title] as StyleableTextView
        )

        return root
    }

    @Parcelize
    data class StatementYear(@JvmField val year: String) : Parcelable

    /**
     * Clears the icon handlers with empty lambdas as well as disabling the fields, so tapping the
     * calendar icon opens no picker. onDateRadioClicked restores them.
     */
    fun disableDateFields() {
        binding.fromDateField.disable()
        binding.fromDateField.setEndIconClickHandler {  }
        binding.toDateField.disable()
        binding.toDateField.setEndIconClickHandler {  }
    }

    fun disableNumberField() {
        binding.numberField.disable()
        binding.yearSpinner.isEnabled = false
        // Besides being disabled, the spinner keeps its current selection.
        binding.yearSpinner.post { initialState }
    }

    /**
     * The barrier's click listener depends on the mode: FilterClickListener in date-range mode and
     * FilterDateClickListener otherwise, each with argument 1. Call this after every change to
     * useDateRange.
     */
    fun bindDateToggle() {
        binding.barrier.setOnClickListener(
            if (viewModel.useDateRange == true) FilterClickListener(this, 1)
            else FilterDateClickListener(this, 1)
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must come from newInstance; a missing key makes this cast throw.
        initialFilters = arguments?.get("initialTransactionFilter") as TransactionFilter
        currentFilters = arguments?.get("transactionFilter") as TransactionFilter
        // A null flag means no mode has been chosen yet in this activity, so date range is the
        // default. From here on the flag is non-null, so exactly one radio button is checked
        // below.
        if (viewModel.useDateRange == null) viewModel.useDateRange = true
        populateFields(currentFilters)
        binding.back.setOnClickListener(FilterClickListener(this, initialState))

        binding.fromDateField.apply {
            // With no input type and no focus, no keyboard appears, so the text can only come from
            // the picker callbacks.
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler { showFromDatePicker(this@StatementsFilterDialog) }
            // Tapping the text itself opens the picker too, not only the end icon.
            editText.setSafeOnClickListener { showFromDatePicker(this@StatementsFilterDialog) }
        }
        binding.toDateField.apply {
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler { showToDatePicker(this@StatementsFilterDialog) }
            editText.setSafeOnClickListener { showToDatePicker(this@StatementsFilterDialog) }
        }

        // Apply goes through FilterDateClickListener with initialState as its argument, while back
        // uses FilterClickListener with the same argument.
        binding.btnApply.setOnClickListener(FilterDateClickListener(this, initialState))

        binding.numberField.setText(currentFilters.statementNumber)

        binding.numberField.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)

        binding.dateRadioButton.setChecked(viewModel.useDateRange == true)
        binding.dateRadioButton.setOnClickListener { onDateRadioClicked(binding.dateRadioButton, this) }


        binding.numberYearRadioButton.setChecked(viewModel.useDateRange == false)
        // Mirror of onDateRadioClicked for number-and-year mode. It is inline here because it
        // needs no picker handlers restored.
        binding.numberYearRadioButton.setOnClickListener {
            binding.numberYearRadioButton.setChecked(true)
            binding.dateRadioButton.setChecked(false)
            viewModel.useDateRange = false
            bindDateToggle()
            binding.numberField.enable()
            binding.yearSpinner.enable()
            disableDateFields()
        }

        // Disables whichever group does not match the restored mode, so a reopened dialog shows
        // the same mode as before.
        if (viewModel.useDateRange == true) disableNumberField() else disableDateFields()

        binding.yearSpinner.apply {
            setHint(translator.getText("AccountStatements", "statementYear"))
            // The listener gets both the dialog and the spinner, so a user's choice can be pushed
            // back into the dialog.
            setonItemSelectionListener(YearSelectionListener(this@StatementsFilterDialog, this))
            adapter = FilterItemAdapter(context, buildYearList(), 0)
        }

        // Runs again now that the spinner has its adapter, since populateFields ran before the
        // adapter was set.
        selectYear(currentFilters)

        bindDateToggle()

    }

    /*
    This function adds a year to the filters if the
    fields have been left blank. Then it uses them
    to set the initial values of all the fields.
     */
    private fun populateFields(transactionFilter: TransactionFilter) {
        // Dates are shown as dd/MM/yyyy, the same pattern the pickers write, so reopened and
        // freshly picked values look alike.
        binding.fromDateField.setText(formatDate(transactionFilter.fromDate, "dd/MM/yyyy"))
        binding.toDateField.setText(formatDate(transactionFilter.toDate, "dd/MM/yyyy"))
        binding.numberField.setText(transactionFilter.statementNumber)
        selectYear(transactionFilter)
    }

    /*
    This function adds a year to the filters if the
    fields have been left blank. Then it sets its
    initial value.
     */
    fun selectYear(transactionFilter: TransactionFilter) {
        // An empty year in currentFilters is replaced with the current year before the spinner is
        // matched.
        if (currentFilters.statementYear == "") {
            currentFilters.statementYear = Calendar.getInstance()[Calendar.YEAR].toString()
        }
        val spinnerSelect = binding.yearSpinner

        val searchText = transactionFilter.statementYear

        // Finds the index of the filter's year in the three-entry list, or falls back to (0,
        // null). If the year is Y-1, this gives index 1 with that entry. If the year is three or
        // more years back, the spinner moves to position 0 but its text and currentFilters are
        // left unchanged.
        val pairs = buildYearList().withIndex()
            .firstOrNull { it.value.year == searchText }
            ?.let { it.index to it.value } ?: (0 to null)

        // Also apply in the spinner itself
        spinnerSelect.setSelection(pairs.first, false, false)
        // Only a matched year sets the spinner text and writes back to currentFilters; the false
        // argument is passed with the text.
        pairs.second?.let {
            spinnerSelect.setText(it.year, false)
            currentFilters.statementYear =
                it.year
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is built, to take effect. It
        // removes the frame and applies the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }
}
