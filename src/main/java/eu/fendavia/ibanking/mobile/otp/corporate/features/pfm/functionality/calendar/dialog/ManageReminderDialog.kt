/*
 * Shows a full-screen dialog that adds a new reminder or edits an existing one, depending on
 * whether a reminder was passed in its arguments. onViewCreated reads the arguments, sets up the
 * inputs, two date pickers and two spinners, and prefills them in edit mode. Apply validates the
 * inputs and sends the values to the activity-scoped PfmCalendarViewModel. Insert and update
 * results come back through LiveData to one handler, which toggles the progress bar and shows a
 * success or error dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import app.binding.FragmentManageReminderDialogBinding
import app.core2.OperationResult
import app.validation.AmountGreaterThanZeroValidator
import app.validation.NotEmptyValidator
import adapters.FilterItemAdapter
import amountinput.AmountInputFilter
import com.prolificinteractive.materialcalendarview.CalendarDay
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.EventRecurrence
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.EventTransactionType
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import dialogs.DialogHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import pfm.reminder.ReminderRecurrenceItemSelectedListener
import pfm.reminder.ReminderTypeItemSelectedListener
import storage.SecureStorage
import dates.DateUtils
import formatting.toFormattedString
import extensions.withArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * onInsertSuccess is held only as a constructor field, not in the arguments bundle, so it runs
 * only on an instance made through newInstance.
 */
class ManageReminderDialog(val onInsertSuccess: () -> Unit) : DialogFragment(), KoinComponent {

    /**
     * Null means the dialog is in add mode; a non-null value switches the title, prefills the
     * fields and makes Apply call editManualReminder.
     */
    var reminder: Reminder? = null
    var selectedDate: CalendarDay? = null
    /**
     * This pattern and dateFormat below convert the reminder's dueDate and lastDueDate from the
     * server form into the dd.MM.yyyy form shown in the fields.
     */
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    lateinit var binding: FragmentManageReminderDialogBinding
    val localizer by inject<SecureStorage>()
    val viewModel by sharedViewModel<PfmCalendarViewModel>()

    /**
     * Holds the inputs whose validators run when Apply is pressed; onViewCreated adds the event
     * name and the amount.
     */
    val validatedInputs = arrayListOf<OutlineRoundedStyleableEditText>()

    // Used by the system when it recreates the dialog; the callback then does nothing.
    constructor() : this({})

    companion object {
        // Both values go into the arguments bundle, so they survive recreation; either may be
        // null.
        fun newInstance(selectedDate: CalendarDay?, reminder: Reminder?, onInsertSuccess: () -> Unit) =
            ManageReminderDialog(onInsertSuccess).apply {
            withArgs {
                putParcelable("selectedDate", selectedDate)
                putParcelable("reminder", reminder)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manage_reminder_dialog, container, false)
        binding = FragmentManageReminderDialogBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observers are removed with the view; insert and
        // update share one handler.
        viewModel.insertResult.observe(viewLifecycleOwner) { state ->
            handleInsertResult(state)
        }
        viewModel.updateResult.observe(viewLifecycleOwner) { state ->
            handleInsertResult(state)
        }
        // A null listener is replaced by a no-op, so the icon dialog always receives a callback.
        viewModel.dialogEvent.observe(viewLifecycleOwner) { dialogState ->
            dialogState.consume { title, message, iconPath, positiveButtonText, listener ->
                DialogHelper.showIconDialog(
                    this,
                    title,
                    message,
                    iconPath,
                    positiveButtonText,
                    listener ?: {})
            }
        }
        // Arguments are read before the title is set, because the title key depends on whether a
        // reminder is present.
        reminder = arguments?.getParcelable<Reminder>("reminder")
        selectedDate = arguments?.getParcelable<CalendarDay>("selectedDate")

        binding.title.text = localizer.getText("Calendar", if (reminder == null) "addReminderTitle" else "editReminderTitle")
        validatedInputs.add(binding.eventName)
        validatedInputs.add(binding.amount)
        // The end date cannot be typed (TYPE_NULL, not focusable); it changes only through the
        // picker opened from the end icon.
        binding.endDate.apply {
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false

            setEndIconClickHandler {
                // Days before the current start date are disabled in the picker; if the start
                // field cannot be parsed, the lower bound is the current time.
                val currentDate = binding.date.text.parseUtcDate("dd.MM.yyyy") ?: Date()
                val calendar = Calendar.getInstance().apply {
                    time = currentDate
                }
                // The picker opens on the current end date, or on today if the field is empty or
                // unparseable.
                val maxDate = binding.endDate.text.parseUtcDate("dd.MM.yyyy") ?: Date()
                val maxCalendar = Calendar.getInstance().apply {
                    time = maxDate
                }
                val constraints = CalendarConstraints.Builder()
                    .apply {
                        setValidator(
                            CompositeDateValidator.allOf(
                                listOf(DateValidatorPointForward.from(calendar.timeInMillis))
                            )
                        )
                    }

                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .apply {
                        setSelection(maxCalendar.timeInMillis)
                        setCalendarConstraints(constraints.build())
                    }
                    .build()


                // MaterialDatePicker returns UTC midnight in milliseconds, so formatting in UTC
                // keeps the chosen day; in a zone west of UTC, local formatting would show the
                // previous day.
                datePicker.addOnPositiveButtonClickListener { selection ->
                    binding.endDate.text = SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(selection))
                }
                datePicker.show(childFragmentManager, "")
            }
            validators = listOf(NotEmptyValidator(text))
        }

        binding.date.apply {
            // Calendar.set takes a zero-based month, which is why the month is reduced by one
            // below.
            val day = selectedDate?.day
            val month = selectedDate?.month
            val year = selectedDate?.year

            // A date is built only when all three parts are present; a null selectedDate yields
            // null.
            val date = if (year != null && month != null && day != null) {
                Calendar.getInstance().apply {
                    set(year, month - 1, day)
                }.time
            } else {
                // Falls back to the start of today below
                null
            }
            text = (date ?: DateUtils.getStartOfToday()).toFormattedString("dd.MM.yyyy")
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false

            // This picker always opens on the start of today, not on the value in the field.
            setEndIconClickHandler {
                val currentDate = DateUtils.getStartOfToday()
                val lastYear = Calendar.getInstance().apply {
                    add(Calendar.YEAR, 10)
                }.time
                // allOf requires both bounds: from one year before now up to the date ten years
                // ahead (held in lastYear). Both are computed each time the icon is tapped.
                val constraints = CalendarConstraints.Builder()
                    .apply {
                        setValidator(CompositeDateValidator.allOf(listOf(
                            DateValidatorPointForward.from(Calendar.getInstance().apply {
                                add(Calendar.YEAR, -1)
                            }.time.time),
                            DateValidatorPointBackward.before(lastYear.time)
                        )))
                    }
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .apply {
                        setSelection(currentDate.time)
                        setCalendarConstraints(constraints.build())
                    }
                    .build()

                // Formatted in UTC for the same reason as the end-date picker.
                datePicker.addOnPositiveButtonClickListener {
                    binding.date.text = SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                }
                datePicker.show(childFragmentManager, "")
            }
        }

        // Numeric keyboard only; onDateValidatePass still falls back to 0 if the text is not an
        // integer.
        binding.interval.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            validators = listOf(NotEmptyValidator(text))
        }
        binding.eventName.apply {
            editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            validators = listOf(NotEmptyValidator(text))
        }
        binding.amount.apply {
            editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            // Apply is blocked unless the amount is above zero.
            validators = listOf(AmountGreaterThanZeroValidator(amountValue))
            filters = arrayOf(AmountInputFilter())
        }
        binding.transactionType.apply {
            setHint(localizer.getText("Calendar", "transactionType"))
            // Both listeners receive the spinner and this dialog.
            setOnItemSelectedListener(ReminderTypeItemSelectedListener(this@apply, this@ManageReminderDialog))
            // Each adapter item is a Pair of option key and localized label;
            // getSelectedTransactionType casts selectedItem back to that Pair.
            adapter = FilterItemAdapter(this.context, getTransactionTypeOptions(), 2)
        }
        binding.recurrencePeriod.apply {
            setHint(localizer.getText("Calendar", "recurrencePeriod"))
            setOnItemSelectedListener(ReminderRecurrenceItemSelectedListener(this@apply, this@ManageReminderDialog))
            adapter = FilterItemAdapter(this.context, getRecurrenceOptions(), 2)
        }
        binding.back.setOnClickListener {
            dismiss()
        }
        binding.btnApply.setOnClickListener {
            onDateValidatePass()
        }

        // Edit mode overwrites the start date set from selectedDate with the reminder's own
        // values; a null source field becomes an empty string.
        reminder?.let { existingReminder ->
            binding.eventName.text = existingReminder.description ?: ""
            // The amount is passed through its string form and converted with toBigDecimalOrZero.
            binding.amount.setAmountValue(existingReminder.amount.toString().toBigDecimalOrZero())
            binding.interval.text = existingReminder.frequency?.toString() ?: ""
            binding.date.text = existingReminder.dueDate?.let { it.reformatDate(isoDateTimeFormat, dateFormat) }
                ?: ""
            binding.endDate.text = existingReminder.lastDueDate?.let { it.reformatDate(isoDateTimeFormat, dateFormat) }
                ?: ""
            // Options are matched by comparing the key with the ID's string form; with no match
            // (-1) the spinner keeps its default selection.
            val typeIndex = getTransactionTypeOptions().indexOfFirst { it.first == existingReminder.transactionTypeID?.toString() }
            if (typeIndex != -1) {
                binding.transactionType.setSelection(typeIndex)
            }
            val recurrenceIndex = getRecurrenceOptions().indexOfFirst { it.first == existingReminder.granularityID?.toString() }
            if (recurrenceIndex != -1) {
                binding.recurrencePeriod.setSelection(recurrenceIndex)
            }
        }

    }

    /**
     * The list order is the spinner order. The first value of each pair is the key sent to the
     * view model after Int parsing, and the second is the label shown.
     */
    fun getTransactionTypeOptions(): List<Pair<String, String>> {
        return listOf(
            EventTransactionType.INCOME.getValue() to localizer.getText("Calendar", "transactionTypeIncome"),
            EventTransactionType.EXPENSE.getValue() to localizer.getText("Calendar", "transactionTypeExpense"),
        )
    }

    /**
     * Keys are compared with the reminder's granularityID when prefilling, and parsed with
     * toIntOrNull on Apply.
     */
    fun getRecurrenceOptions(): List<Pair<String, String>> {
        return listOf(
            EventRecurrence.NONE.getValue() to localizer.getText("Calendar", "recurrenceNone"),
            EventRecurrence.DAILY.getValue() to localizer.getText("Calendar", "recurrenceDaily"),
            EventRecurrence.WEEKLY.getValue() to localizer.getText("Calendar", "recurrenceWeekly"),
            EventRecurrence.MONTHLY.getValue() to localizer.getText("Calendar", "recurrenceMonthly"),
            EventRecurrence.YEARLY.getValue() to localizer.getText("Calendar", "recurrenceYearly")
        )
    }

    /**
     * all stops at the first invalid input, so the amount is validated and marked only once the
     * event name passes.
     */
    private fun onDateValidatePass() {
        if (validatedInputs.all { it.validate(); it.isValid() }) {
            val utilityName = binding.eventName.text
            val amount = binding.amount.amountValue
            // The type key goes through toInt, while the recurrence key goes through toIntOrNull
            // and may reach the view model as null.
            val type = getSelectedTransactionType().first.toInt()
            // A blank interval sends frequency 0.
            val frequency = binding.interval.text.toIntOrNull() ?: 0
            val recurrenceType = getSelectedRecurrence().first.toIntOrNull()
            val startDate = binding.date.text
            val endDate = binding.endDate.text
            // Add or edit is decided by reminder; in edit mode a null reminderID is sent as 0.
            if (reminder == null) {
                viewModel.insertManualReminder(utilityName, type, amount, startDate, endDate, recurrenceType, frequency)
            } else {
                viewModel.editManualReminder(reminder?.reminderID ?: 0, utilityName, type, amount, startDate, endDate, recurrenceType, frequency)
            }
        }
    }

    /**
     * Handles both insert and update results: Loading swaps Apply for the progress bar, and
     * Success or Error swap them back.
     */
    fun handleInsertResult(state: OperationResult<Unit>) {
        when (state) {
            is OperationResult.Success<*> -> {
                hideProgress()
                DialogHelper.showMessageDialogWithAction(
                    this,
                    localizer.getText("Calendar", "successMessageTitle"),
                    localizer.getText("Calendar", "successMessage"),
                    localizer.getText("General", "ok")
                ) {
                    // The caller's callback runs first, and then the dialog closes, only after the
                    // user confirms the success message.
                    onInsertSuccess()
                    this.dismiss()
                }
            }

            is OperationResult.Error -> {
                val error = state.error
                hideProgress()
                // An error without a message only hides the progress bar and shows no dialog.
                error.message?.let {
                    DialogHelper.showMessageDialog(
                        this,
                        localizer.getText("General", "error"),
                        it,
                        localizer.getText("General", "ok")
                    )
                }
            }

            is OperationResult.Loading -> {
                showProgress()
            }
        }
    }

    fun getSelectedRecurrence(): Pair<String, String> {
        // The cast relies on the adapter holding Pair<String, String> items, as set up in
        // onViewCreated.
        return binding.recurrencePeriod.selectedItem as Pair<String, String>
    }

    fun getSelectedTransactionType(): Pair<String, String> {
        return binding.transactionType.selectedItem as Pair<String, String>
    }

    /**
     * Hiding Apply while loading keeps it from being pressed again until a result arrives.
     */
    fun showProgress() {
        binding.btnApply.hide()
        binding.progressBar.show()
    }

    fun hideProgress() {
        binding.btnApply.show()
        binding.progressBar.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, so it applies when the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

}
