package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.DialogFragment

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

import app.binding.MessagesFilterBinding
import app.dialogs.MessagesFilterSpinnerListener

import utils.formatDate
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.PostTypeFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.filter.adapter.PostTypesFilterAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import extensions.withArgs
import storage.SecureStorage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.RepositoryViewModel

import java.util.Calendar
import java.util.Date
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.utcDayAsLocalDate

class MessagesFilterDialog : DialogFragment() {
    private val repositoryViewModel: RepositoryViewModel by viewModel()
    val languageApi: SecureStorage by inject()
    private val systemParams: SystemParams by inject()
    lateinit var binding: MessagesFilterBinding
    lateinit var currentMessagesFilter: MessagesFilter
    private lateinit var initialMessagesFilter: MessagesFilter
    var onApply: ((MessagesFilter) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both filters come from the arguments that newInstance sets. The cast throws if either
        // one is missing.
        initialMessagesFilter = arguments?.get(ARG_INITIAL_MESSAGES_FILTER) as MessagesFilter
        currentMessagesFilter = arguments?.get(ARG_MESSAGES_FILTER) as MessagesFilter
        // populate writes into binding, which onCreateView has already set by the time this runs.
        populate(currentMessagesFilter)
        with(binding.searchField) {
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            hintGone()
            setSecondaryHint(languageApi.getText("FenriVio", "searchHint"))
            setEndIcon("ic_search.png")
            setEndIconMargin(0, 0, 24, 0)
        }
        binding.unreadSwitch.isChecked = currentMessagesFilter.unreadOnly
        binding.unreadSwitch.text = languageApi.getText("FenriVio", "unreadOnly")
        binding.statusDropdown.setHint(languageApi.getText("FenriVio", "typeFilter"))
        binding.statusDropdown.setOnItemSelectedListener(MessagesFilterSpinnerListener(this))
        with(binding.fromDateField) {
            // No input type and no focus keep the keyboard away. The text only changes through the
            // picker, which writes dd.MM.yyyy, the same pattern getFromCalendar parses back.
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler {
                showFromDatePicker(this@MessagesFilterDialog)
            }
        }
        binding.fromDateField.editText.setSafeOnClickListener {
            showFromDatePicker(this@MessagesFilterDialog)
        }
        with(binding.toDateField) {
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler {
                showToDatePicker(this@MessagesFilterDialog)
            }
        }
        binding.toDateField.editText.setSafeOnClickListener {
            showToDatePicker(this@MessagesFilterDialog)
        }
        binding.back.setOnClickListener {
            dismiss()
        }
        // The search text and unread switch are read from the views only here. Picked dates are
        // copied into currentMessagesFilter as soon as they are chosen.
        binding.btnApply.setOnClickListener {
            currentMessagesFilter = currentMessagesFilter.copy(
                searchString = binding.searchField.text,
                unreadOnly = binding.unreadSwitch.isChecked,
            )
            onApply?.invoke(currentMessagesFilter)
            dismiss()
        }
        binding.btnReset.setOnClickListener {
            // Nothing reaches onApply until Apply is pressed, so a reset alone leaves the caller's
            // filter unchanged.
            currentMessagesFilter = initialMessagesFilter
            populate(initialMessagesFilter)
            selectPostType(initialMessagesFilter.postTypeFilter?.postTypeID)
        }
        binding.statusDropdown.setAdapter(PostTypesFilterAdapter(
            requireContext(),
            arrayOf(
                PostTypeFilter(0, -1, "All"),
                PostTypeFilter(1, 1, "Notifications"),
                PostTypeFilter(2, 2, "Conversations"),
            ).asList(),
        ))
        // selectPostType casts the dropdown adapter to PostTypesFilterAdapter, so it must run
        // after the adapter is assigned above.
        selectPostType(currentMessagesFilter.postTypeFilter?.postTypeID)
    }

    /**
     * Only days before the current "to" value can be picked. With an empty or unparseable "to"
     * field, that bound is the present moment.
     */
    fun showFromDatePicker(dialog: MessagesFilterDialog) {
        val toCalendar = getToCalendar()

        // Retrieve the max year range from system parameters (default: 10 years)
        val maxYearRange = systemParams.getParameterValue("FenriVioCalendarMaxYearRange")?.toInt() ?: 10
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // Restrict selection to dates before the "To Date"
        val cal = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.before(toCalendar.timeInMillis))

        // Set the start date based on max year range
        cal.setStart(
            Calendar
                .getInstance()
                .apply { set(currentYear - maxYearRange, Calendar.JANUARY, 1) }
                .timeInMillis,
        )

        // Set the end date to the last day of the current year
        cal.setEnd(
            Calendar
                .getInstance()
                .apply { set(currentYear, Calendar.DECEMBER, 31) }
                .timeInMillis,
        )

        // Create DatePicker
        val dialogBuilder = MaterialDatePicker.Builder.datePicker()
        // The picker opens on the date already in the field, or on today when the field is empty.
        dialogBuilder.setSelection(getFromCalendar().timeInMillis)
        dialogBuilder.setCalendarConstraints(cal.build())

        // Show DatePicker
        dialogBuilder.build().apply {
            // The selection is in UTC milliseconds for the chosen day, and the listener only runs
            // on a positive click.
            addOnPositiveButtonClickListener { selection ->
                val date = utcDayAsLocalDate(selection)
                dialog.currentMessagesFilter = dialog.currentMessagesFilter.copy(fromDate = date)
                dialog.binding.fromDateField.setText(formatDate(date, "dd.MM.yyyy"))
            }
            // Showing through childFragmentManager ties the picker to this dialog's lifecycle.
            show(dialog.childFragmentManager, "")
        }
    }

    fun showToDatePicker(dialog: MessagesFilterDialog) {
        val fromCalendar = getFromCalendar()

        // Retrieve the max year range from system parameters (default: 10 years)
        val maxYearRange = systemParams.getParameterValue("FenriVioCalendarMaxYearRange")?.toInt() ?: 10
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // Initial validator, replaced below by the combined one
        val cal = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.before(getToCalendar().timeInMillis))

        // Combine multiple validators: Day cannot be before "From Date" or after today
        val validators =
            listOf(
                DateValidatorPointForward.from(fromCalendar.timeInMillis), // No dates before "From Date"
                DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()), // No future dates
            )
        // This replaces the validator set above. A day must pass both checks: on or after the
        // "from" date, and not after today.
        cal.setValidator(CompositeDateValidator.allOf(validators))

        // Set the start date based on max year range
        cal.setStart(
            Calendar
                .getInstance()
                .apply { set(currentYear - maxYearRange, Calendar.JANUARY, 1) }
                .timeInMillis,
        )

        // Set the end date to the last day of the current year
        cal.setEnd(
            Calendar
                .getInstance()
                .apply { set(currentYear, Calendar.DECEMBER, 31) }
                .timeInMillis,
        )

        // Create DatePicker
        val dialogBuilder = MaterialDatePicker.Builder.datePicker()
        // The picker opens on the current "to" value, or on today when that field is empty.
        dialogBuilder.setSelection(getToCalendar().timeInMillis)
        dialogBuilder.setCalendarConstraints(cal.build())

        // Show DatePicker
        dialogBuilder.build().apply {
            addOnPositiveButtonClickListener { selection ->
                val date = utcDayAsLocalDate(selection)
                dialog.currentMessagesFilter = dialog.currentMessagesFilter.copy(toDate = date)
                dialog.binding.toDateField.setText(formatDate(date, "dd.MM.yyyy"))
            }
            show(dialog.childFragmentManager, "")
        }
    }

    fun populate(filter: MessagesFilter) {
        // A null date leaves the field's existing text as it is.
        filter.fromDate?.let {
            binding.fromDateField.setText(formatDate(it, "dd.MM.yyyy"))
        }
        filter.toDate?.let {
            binding.toDateField.setText(formatDate(it, "dd.MM.yyyy"))
        }
        binding.searchField.setText(filter.searchString ?: "")
        binding.unreadSwitch.isChecked = filter.unreadOnly
    }

    /**
     * Returns the current time when the field is empty or fails to parse, so the pickers always
     * get a bound.
     */
    fun getFromCalendar(): Calendar {
        val date = binding.fromDateField.text.parseUtcDate("dd.MM.yyyy")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * Returns the current time when the field is empty or fails to parse, so the pickers always
     * get a bound.
     */
    fun getToCalendar(): Calendar {
        val date = binding.toDateField.text.parseUtcDate("dd.MM.yyyy")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.messages_filter_dialog, container, false)
        // Every later method reads binding, so it has to be assigned before the view is returned.
        binding = MessagesFilterBinding.bind(view)
        return view
    }

    companion object {
        private const val ARG_INITIAL_MESSAGES_FILTER = "initialMessagesFilter"
        private const val ARG_MESSAGES_FILTER = "messagesFilter"
        fun newInstance(
            initialMessagesFilter: MessagesFilter,
            currentMessagesFilter: MessagesFilter,
        ) = MessagesFilterDialog().withArgs {
            putParcelable(ARG_INITIAL_MESSAGES_FILTER, initialMessagesFilter)
            putParcelable(ARG_MESSAGES_FILTER, currentMessagesFilter)
        }
    }

    /**
     * A null ID, or one that matches no item, leaves the dropdown's selection unchanged.
     */
    fun selectPostType(postTypeID: Int?) {
        (binding.statusDropdown.adapter as PostTypesFilterAdapter).items.forEachIndexed { index, postTypeFilter ->
            if (postTypeID != null && postTypeFilter.postTypeID == postTypeID) {
                binding.statusDropdown.setSelection(index)
            }
        }
    }
}
