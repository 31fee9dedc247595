/*
 * Shows the reminders of one chosen month on a calendar widget, with a year dropdown and a month
 * selection deciding which month is fetched through the shared view model. loadReminders turns the
 * current selection into a period string and asks the view model for reminders. handleState reacts
 * to loading, success and error results, keeps only reminders due in the chosen month and redraws
 * the day decorators. Tapping a day lists that day's reminders below the calendar, each offering
 * edit or delete. The reminders field is the shared state: handleState replaces it,
 * updateCalendarDecorators stamps each entry's calendarDate, and onDateSelected matches days
 * against those stamps.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import adapters.FilterItemAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCalendarBinding
import app.dialog.StringCallback
import calendar.HighlightDaysDecorator
import calendar.SelectedDayDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter
import utils.dpToPx
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import app.pfm.calendar.CalendarBackCallback
import app.pfm.calendar.PfmMonthSelectedListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import reminders.ReminderView
import app.core2.OperationResult
import dates.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The fragment's view must exist before any dropdown, calendar or state method runs, since all of
 * them go through binding.
 */
class PfmCalendarFragment : BaseFragment<List<Reminder>>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: FragmentCalendarBinding
    /**
     * Taken from the activity scope, so other fragments of the same activity share this instance
     * and its savedState.
     */
    val viewModel: PfmCalendarViewModel by sharedViewModel()
    private val systemParams: SystemParams by inject()

    /**
     * Holds only reminders due in the selected month, as filtered in handleState. It is empty
     * until the first successful load.
     */
    private var reminders: List<Reminder> = emptyList()

    var monthAdapter: FilterItemAdapter? = null

    /**
     * Written by loadReminders as "01.MM.yyyy", the first day of the requested month.
     */
    private lateinit var period: String

    /**
     * Translated on first access. Index 0 is January, so a month number n maps to index n - 1.
     */
    val monthNames by lazy {
        listOf<String>(
            languageApi.translate("BudgetList", "January"),
            languageApi.translate("BudgetList", "February"),
            languageApi.translate("BudgetList", "March"),
            languageApi.translate("BudgetList", "April"),
            languageApi.translate("BudgetList", "May"),
            languageApi.translate("BudgetList", "June"),
            languageApi.translate("BudgetList", "July"),
            languageApi.translate("BudgetList", "August"),
            languageApi.translate("BudgetList", "September"),
            languageApi.translate("BudgetList", "October"),
            languageApi.translate("BudgetList", "November"),
            languageApi.translate("BudgetList", "December")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)
        binding = FragmentCalendarBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Both the callback and the observers are bound to viewLifecycleOwner, so they are dropped
        // when the view is destroyed and are not stacked on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, CalendarBackCallback(this))
        viewModel.liveData.observe(viewLifecycleOwner, ::handleState)
        viewModel.deleteResult.observe(viewLifecycleOwner, PfmCalendarDeleteObserver(this))

        // Routes through the dispatcher so the on-screen button and the system back key both reach
        // CalendarBackCallback.
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        setupCalendarView()

        binding.addReminder.setOnClickListener { showAddReminderDialog() }
        setupMonthDropdown()
    }

    private fun setupCalendarView() {

        binding.calendarView.apply {
            // The widget's own title bar and swiping are off. Labels are given Monday through
            // Sunday.
            setTopbarVisible(false)
            setPagingEnabled(false)
            setWeekDayFormatter(
                ArrayWeekDayFormatter(arrayOf(
                    localized("Calendar", "mon"),
                    localized("Calendar", "tue"),
                    localized("Calendar", "wed"),
                    localized("Calendar", "thu"),
                    localized("Calendar", "fri"),
                    localized("Calendar", "sat"),
                    localized("Calendar", "sun")
                ))
            )
        }
        // The calendar range follows the year options. With current year Y and interval 10, it
        // runs from 1 January of Y-1 to 31 December of Y+10. Each buildYearOptions call rebuilds
        // the list and rereads the parameter.
        val startYear = buildYearOptions()[0].second.toInt()

        val startDate = com.prolificinteractive.materialcalendarview.CalendarDay.from(startYear, 1, 1)
        val endYear = buildYearOptions().last().second.toInt()
        val endDate = com.prolificinteractive.materialcalendarview.CalendarDay.from(
            endYear,
            12,
            Calendar.getInstance().apply {
                set(buildYearOptions().last().second.toInt(), 11, 1)
            }.getActualMaximum(Calendar.DAY_OF_MONTH)
        )

        binding.calendarView.state().edit().setMinimumDate(startDate).setMaximumDate(endDate).commit()
        binding.calendarView.setOnDateChangedListener { widget, date, isSelected ->
            onDateSelected(date)
        }
    }

    private fun updateCalendarDecorators(selectedDay: CalendarDay?) {

        // Converts each due date to a one-based CalendarDay and stores it on the reminder as
        // calendarDate, which onDateSelected needs for its day matching.
        val highlightDates: List<CalendarDay> = reminders.map {
            val cal = Calendar.getInstance()
            cal.time = it.tempDueDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss")
            CalendarDay.from(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                .also { date -> it.calendarDate = date }
        }

        // Clears earlier decorators so highlights from a previous month or selection do not pile
        // up.
        binding.calendarView.removeDecorators()

        selectedDay?.let {
            // The selected-day decorator is told whether that day also has a reminder.
            binding.calendarView.addDecorator(SelectedDayDecorator(requireContext(), it, highlightDates.contains(it)))
        }

        binding.calendarView.addDecorator(HighlightDaysDecorator(requireContext(), selectedDay, ArrayList(highlightDates)))
    }

    private fun buildYearOptions(): ArrayList<Pair<String, String>> {
        // Number of years offered after the current one, 10 when the parameter is missing
        val interval = systemParams.getParameterValue("")?.toInt() ?: 10
        val currentYear = DateUtils.getCurrentYear()

        // The first element of each pair is empty and the second is the year as text. Entries are
        // ordered Y-1, Y, then Y+1 through Y+interval inclusive. With interval 3 that gives 5
        // entries, and the current year is always at index 1.
        return arrayListOf<Pair<String, String>>().apply {
            add(Pair("", (currentYear - 1).toString()))
            add(Pair("", (currentYear).toString()))
            for (i in currentYear + 1..currentYear + interval) {
                add(Pair("", i.toString()))
            }
        }
    }

    private fun setupMonthDropdown() {
        binding.yearDropdown.apply {
            setHint(languageApi.translate("BudgetList", "year"))
            val yearOptions = buildYearOptions()
            setOnItemSelectedListener(PfmMonthSelectedListener(fragment = this@PfmCalendarFragment, this))
            adapter = FilterItemAdapter(this.context, yearOptions, 2)
            val currentYearIndex = yearOptions.indexOfFirst { it.second.toInt() == DateUtils.getCurrentYear() }
            // savedState "selectedYear" holds a list index, not a year. A missing value or -1
            // falls back to the current year's index.
            val selectedYear = if ((viewModel.savedState.get<Int>("selectedYear") ?: -1) != -1)
                (viewModel.savedState.get<Int>("selectedYear") ?: -1) else currentYearIndex
            if (selectedYear != -1) setSelection(selectedYear)
        }
    }

    val selectedYear
        get() = binding.yearDropdown.selectedItem as Pair<String, String>

    val selectedMonth
        get() = binding.monthsDropdown.selectedItem as Pair<String, String>

    fun loadReminders() {
        // Clears the listed day reminders before the request so stale entries do not stay visible
        // during loading.
        binding.reminders.removeAllViews()

        // Zero-pads single-digit months. Month "3" of year "2030" gives "01.03.2030", and "11"
        // gives "01.11.2030".
        period = "01.${if (selectedMonth.first.toInt() < 10) "0${selectedMonth.first}" else selectedMonth.first}.${selectedYear.second}"
        viewModel.getReminders(period)
    }

    private fun onDateSelected(selectedDate: CalendarDay) {
        // Must run first, since it refreshes the calendarDate stamps the matching below reads.
        updateCalendarDecorators(selectedDate)
        val remindersForDay = mutableListOf<Reminder>()
        binding.reminders.removeAllViews()

        reminders.forEach { reminder ->
            val calendarDate = reminder.calendarDate
            // Year, month and day are compared separately. Reminders without a stamp are skipped.
            if (calendarDate != null && calendarDate.year == selectedDate.year && calendarDate.month == selectedDate.month && calendarDate.day == selectedDate.day) {
                remindersForDay.add(reminder)
            }
        }

        remindersForDay.forEach { reminder ->
            val reminderView = ReminderView(requireContext()).apply {
                layoutParams =
                    MarginLayoutParams(
                        MarginLayoutParams.MATCH_PARENT,
                        MarginLayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each row gets a 16 dp gap above it.
                        topMargin = 16.dpToPx
                    }
            }

            reminderView.setClickListener { selectedReminder ->
                OptionsBottomSheetDialog.newInstance(
                    options = arrayListOf(
                        OptionItem(
                            "edit",
                            "ic_izmeni_sablon.png",
                            languageApi.translate("Calendar", "editEvent"),
                            null
                        ), OptionItem(
                            "delete",
                            "ic_obrisi_sablon.png",
                            languageApi.translate("Calendar", "deleteEvent"),
                            null
                        )
                    )
                ).apply {
                    itemClickListener = StringCallback { id ->
                        when(id) {
                            "edit" -> {
                                ManageReminderDialog.newInstance(
                                    selectedDate = selectedDate,
                                    reminder = selectedReminder
                                ) { loadReminders() }.show(
                                    this@PfmCalendarFragment.childFragmentManager,
                                    ""
                                )
                            }
                            "delete" -> {
                                showAcceptMessageDialog(
                                    icon = R.drawable.ic_binary_bin,
                                    title = languageApi.translate("Calendar", "eventDeletionTitle"),
                                    subtitle = String.format(languageApi.translate("Calendar", "eventDeletionSubtitle"), selectedReminder.description),
                                    positiveButtonText = languageApi.translate("Calendar", "yesDeleteEvent"),
                                    negativeButtonText = languageApi.translate("Calendar", "noCancel")
                                ) {
                                    // The outcome arrives through deleteResult, observed in
                                    // initUI.
                                    viewModel.deleteReminder(selectedReminder.reminderID.toString())
                                }
                            }
                        }
                    }
                }.show(childFragmentManager, "")
            }

            // Sets the row's data after the click listener is attached, then appends the row to
            // the container in the order of the filtered list.
            reminderView.setData(reminder)
            binding.reminders.addView(reminderView)
        }
    }

    private fun showAddReminderDialog() {
        // The calendar's current selection is passed as is, and the dialog refreshes the month
        // when done.
        val selectedDate = binding.calendarView.selectedDate

        ManageReminderDialog.newInstance(selectedDate = selectedDate, reminder = null) {
            loadReminders()
        }.show(childFragmentManager, "")
    }

    private fun handleState(state: OperationResult<List<Reminder>>) {
        when (state) {
            is OperationResult.Success -> {
                binding.progressBar.hide()
                binding.calendarView.show()
                // The result is narrowed to the selected year and month, so a response covering
                // more dates still shows only one month.
                state.value?.let { reminders ->
                    val filteredList = reminders.filter {
                        // Reminders with no due date, or one that does not parse, are dropped.
                        val time: Date = it.tempDueDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss") ?: return@filter false
                        val calendar = Calendar.getInstance()
                        calendar.time = time

                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH) + 1
                        year == this.selectedYear.second.toInt() && month == this.selectedMonth.first.toInt()
                    }

                    this.reminders = filteredList
                    // Redraws the highlights with no selected day before deciding whether to
                    // select today.
                    updateCalendarDecorators(null)

                    // Today is auto-selected only when the shown month is the current month of the
                    // current year. Other months load with nothing selected.
                    if ((DateUtils.getCurrentYear() == this.selectedYear.second.toInt()) && (Calendar.getInstance().get(
                            Calendar.MONTH) + 1 == this.selectedMonth.first.toInt())
                    ) {
                        // Clears any previous selection first. onDateSelected is then called
                        // directly so today's reminders are listed and decorated.
                        binding.calendarView.setSelectedDate(null as CalendarDay?)
                        val today = CalendarDay.from(
                            this.selectedYear.second.toInt(),
                            this.selectedMonth.first.toInt(),
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                        binding.calendarView.setDateSelected(today, true)
                        onDateSelected(today)
                    }

                }
            }

            is OperationResult.Error -> {
                binding.progressBar.hide()
                binding.calendarView.hide()
                // The retry action repeats the request for the currently selected month.
                binding.errorView.showError(state.error, { loadReminders() })
            }

            is OperationResult.Loading -> {
                binding.calendarView.hide()
                binding.progressBar.show()
            }
        }
        // Visibility is set again after the branch, so the progress bar and error view end up in a
        // state that matches the result type. The add button is only ever shown here, never
        // hidden.
        val isLoading = state is OperationResult.Loading
        if (!isLoading) binding.addReminder.show()
        binding.progressBar.visibility = if(isLoading) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (state is OperationResult.Error) View.VISIBLE else View.GONE
    }
}
