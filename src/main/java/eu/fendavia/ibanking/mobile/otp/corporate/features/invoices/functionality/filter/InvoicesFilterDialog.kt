/*
 * Lets the user edit an invoice filter in a full-screen dialog built from three Bundle arguments:
 * the initial filter, the working filter and a Configuration. onViewCreated reads the arguments,
 * fills the views through bindFilter and the three bind methods, then wires the two date pickers,
 * three dropdown spinners and the Apply, Reset and back buttons. The working filter is shared
 * state: spinner binding writes codes into it, and Apply copies the date and search texts into it
 * before passing it to onFilterApplied. Date fields change only through the pickers, whose allowed
 * ranges are computed from today and the Configuration.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter

import app.ui.adapters.DropdownAdapter
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.binding.InvoicesFilterBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import extensions.withArgs
import java.util.Calendar
import kotlinx.parcelize.Parcelize
import invoices.filter.listeners.PrimaryFilterSelectionListener
import invoices.filter.listeners.SecondaryFilterSelectionListener
import invoices.filter.listeners.TertiaryFilterSelectionListener
import org.koin.android.ext.android.inject
import storage.SecureStorage
import utils.formatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

/**
 * Full-screen dialog for editing an InvoicesFilter. Spinner selections write straight into
 * currentInvoicesFilter; Apply copies the date and search fields into it and hands that same
 * instance to onFilterApplied.
 */
class InvoicesFilterDialog : DialogFragment() {
    /**
     * Gives the localised labels, resolved lazily through Koin on first access; each call passes a
     * section and a key.
     */
    val languageApi: SecureStorage by inject()

    lateinit var binding: InvoicesFilterBinding

    /**
     * All three are read from the arguments in onViewCreated, so any method that reads them must
     * run after that; reading a lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initialInvoicesFilter: InvoicesFilter
    lateinit var currentInvoicesFilter: InvoicesFilter
    lateinit var configuration: Configuration

    /**
     * Set by the caller on the returned instance; while it is null, Apply and Reset only dismiss.
     */
    var onFilterApplied: ((InvoicesFilter) -> Unit)? = null

    /**
     * Starts at the current time and replaces it with the parsed field date; an empty or
     * unparseable field leaves the calendar at now.
     */
    fun fromDateCalendar() = Calendar.getInstance().apply {
        binding.fromDateField.text.parseUtcDate("dd/MM/yyyy")?.let { time = it }
    }

    /**
     * Same as fromDateCalendar, reading the to-date field.
     */
    fun toDateCalendar() = Calendar.getInstance().apply {
        binding.toDateField.text.parseUtcDate("dd/MM/yyyy")?.let { time = it }
    }

    /**
     * Allowed range runs from six months before today up to today itself. Calendar.add clamps the
     * day of month, so from a 31st the start lands on the last day of the shorter month.
     */
    fun openFromDateDatePicker() {
        val nowMillis = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance().apply { timeInMillis = nowMillis }

        // apply mutates calendar itself, so the next line resets it to today before any further use.
        val sixMonthsBack = calendar.apply { add(Calendar.MONTH, -6) }.timeInMillis
        calendar.timeInMillis = nowMillis
        val sixMonthsAfter = nowMillis

        val calendarConstraints = CalendarConstraints.Builder().apply {
            setStart(sixMonthsBack)
            setEnd(sixMonthsAfter)
            setValidator(DateValidatorPointForward.from(sixMonthsBack))
        }.build()
        // A fromDate of epoch zero counts as unset, so the picker opens on today instead of 1970.
        val initialSelection = if (currentInvoicesFilter.fromDate.time != 0L) {
             currentInvoicesFilter.fromDate.time
        } else nowMillis

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(initialSelection)
            .setCalendarConstraints(calendarConstraints)
            .build()
        // The chosen day is written back as dd/MM/yyyy text, the same pattern Apply and the
        // calendar helpers parse.
        datePicker.addOnPositiveButtonClickListener { selection ->
            binding.fromDateField.setText(Calendar.getInstance().apply { timeInMillis = selection }.time.formatUtcDate("dd/MM/yyyy"))
        }
        datePicker.show(childFragmentManager, "")
    }

    /**
     * Uses the same start as the from picker, but the end comes from the Configuration's toEnd
     * fields: years are added first, then month and day are set relative to the already shifted
     * calendar.
     */
    fun openToDateDatePicker() {
        val nowMillis = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance().apply { timeInMillis = nowMillis }

        // apply mutates calendar itself, so the next line resets it to today before the end date is
        // built on it.
        val sixMonthsBack = calendar.apply { add(Calendar.MONTH, -6) }.timeInMillis
        calendar.timeInMillis = nowMillis
        // Example: toEndYear 1, toEndMonth 2 and toEndDays null move one year ahead, set the month
        // two past the current one (Calendar is lenient, so a month of 12 or more rolls into the
        // next year), then take that month's last day. With all three null the end is December 31
        // of the current year.
        var sixMonthsAfter = calendar.apply {
            add(Calendar.YEAR, configuration.toEndYear ?: 0)
            set(Calendar.MONTH, (configuration.toEndMonth?.let { get(Calendar.MONTH) + it } ?: Calendar.DECEMBER))
            set(
                Calendar.DAY_OF_MONTH,
                (configuration.toEndDays?.let { get(Calendar.DAY_OF_MONTH) + it } ?: getActualMaximum(Calendar.DAY_OF_MONTH))
            )
        }.timeInMillis
        // wholeMonth discards the computed end and restarts from today, so the year shift is
        // dropped and the end becomes December 31 of the current year.
        if (configuration.wholeMonth) {
            calendar.timeInMillis = nowMillis
            calendar.apply {
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, 31)
            }
            sixMonthsAfter = calendar.timeInMillis
        }

        val calendarConstraints = CalendarConstraints.Builder().apply {
            setStart(sixMonthsBack)
            setEnd(sixMonthsAfter)
            // Both validators must pass, so days before sixMonthsBack or after the end are
            // disabled even inside the displayed months.
            setValidator(
                CompositeDateValidator.allOf(
                    listOf(DateValidatorPointForward.from(sixMonthsBack), DateValidatorPointBackward.before(sixMonthsAfter))
                )
            )
        }.build()
        // Epoch zero again means unset and opens the picker on today.
        val initialSelection = if (currentInvoicesFilter.toDate.time != 0L) {
            currentInvoicesFilter.toDate.time
        } else nowMillis

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(initialSelection)
            .setCalendarConstraints(calendarConstraints)
            .build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            binding.toDateField.setText(Calendar.getInstance().apply { timeInMillis = selection }.time.formatUtcDate("dd/MM/yyyy"))
        }
        datePicker.show(childFragmentManager, "")
    }

    /**
     * Finds the first configured entry whose code equals the filter's. On a match the spinner
     * shows its text and the code is copied into currentInvoicesFilter. Otherwise, including an
     * empty list, index 0 is selected and neither the text nor the filter changes.
     */
    fun bindInvoiceStatus(filter: InvoicesFilter) {
        val (index, item) = configuration.invoiceStatuses
            .withIndex()
            .find { (_, item) -> filter.invoiceStatus == item.code }
            ?.let { it.index to it.value } ?: (0 to null)
        val invoiceStatusSpinner: OutlineRoundedDropDownSpinner = binding.invoiceStatusSpinner
        invoiceStatusSpinner.setSelection(index, false, false)
        item?.also {
            invoiceStatusSpinner.setText(it.text, false)
            currentInvoicesFilter.invoiceStatus = it.code
        }
    }

    /**
     * Same lookup as bindInvoiceStatus, over paymentStatuses and the paymentStatus code.
     */
    fun bindPaymentStatus(filter: InvoicesFilter) {
        val (index, item) = configuration.paymentStatuses
            .withIndex()
            .find { (_, item) -> filter.paymentStatus == item.code }
            ?.let { it.index to it.value } ?: (0 to null)
        val paymentStatusSpinner: OutlineRoundedDropDownSpinner = binding.paymentStatusSpinner
        paymentStatusSpinner.setSelection(index, false, false)
        item?.also {
            paymentStatusSpinner.setText(it.text, false)
            currentInvoicesFilter.paymentStatus = it.code
        }
    }

    /**
     * Same lookup as bindInvoiceStatus, over documentTypes and the documentType code.
     */
    fun bindDocumentType(filter: InvoicesFilter) {
        val (index, item) = configuration.documentTypes
            .withIndex()
            .find { (_, item) -> filter.documentType == item.code }
            ?.let { it.index to it.value } ?: (0 to null)
        val documentTypeSpinner: OutlineRoundedDropDownSpinner = binding.documentTypeSpinner
        documentTypeSpinner.setSelection(index, false, false)
        item?.also {
            documentTypeSpinner.setText(it.text, false)
            currentInvoicesFilter.documentType = it.code
        }
    }

    /**
     * Runs once from onViewCreated before the spinner adapters exist; each spinner block binds its
     * own status again after setting its adapter.
     */
    fun bindFilter(filter: InvoicesFilter) {
        binding.fromDateField.setText(filter.fromDate.formatDate("dd/MM/yyyy"))
        binding.toDateField.setText(filter.toDate.formatDate("dd/MM/yyyy"))

        bindInvoiceStatus(filter)
        bindPaymentStatus(filter)
        bindDocumentType(filter)

        binding.supplierOrDocumentNumberField.setText(filter.supplierDocumentContract)
    }

    /**
     * Stores the binding before returning its root, so binding is ready when onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = InvoicesFilterBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys match those written by newInstance. A missing argument makes the cast to a non-null
        // type throw, so the dialog must be built through newInstance.
        initialInvoicesFilter = arguments?.get("initialInvoicesFilter") as InvoicesFilter
        currentInvoicesFilter = arguments?.get("invoicesFilter") as InvoicesFilter
        configuration = arguments?.get("configuration") as Configuration

        bindFilter(currentInvoicesFilter)

        // Invoice type 1 labels the field for buyers, any other type for suppliers
        binding.supplierOrDocumentNumberField.setHint(
            if (configuration.invoiceType == 1)
                languageApi.getText("Invoices.Filter", "buyerDocumentLabel")
            else languageApi.getText("Invoices.Filter", "supplierDocumentLabel")
        )

        binding.title.text = languageApi.getText("Invoices.Filter", "title")

        binding.fromDateField.apply {
            // TYPE_NULL together with a non-focusable edit text keeps the keyboard away, so the
            // date text changes only through the picker.
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler { openFromDateDatePicker() }
            editText.setSafeOnClickListener { openFromDateDatePicker() }
        }
        binding.toDateField.apply {
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler { openToDateDatePicker() }
            editText.setSafeOnClickListener { openToDateDatePicker() }
        }
        binding.back.setOnClickListener { dismiss() }
        // The search text is copied every time, even when it is empty, replacing any earlier
        // value.
        binding.btnApply.setOnClickListener {
            // A date field that does not parse as dd/MM/yyyy keeps the filter's previous date.
            binding.fromDateField.text.toDate("dd/MM/yyyy")?.let { currentInvoicesFilter.fromDate = it }
            binding.toDateField.text.toDate("dd/MM/yyyy")?.let { currentInvoicesFilter.toDate = it }
            currentInvoicesFilter.supplierDocumentContract = binding.supplierOrDocumentNumberField.text
            val filter = currentInvoicesFilter
            onFilterApplied?.invoke(filter)
            dismiss()
        }
        // Reset sends a fresh default InvoicesFilter rather than initialInvoicesFilter and leaves
        // currentInvoicesFilter as it was.
        binding.btnReset.setOnClickListener {
            onFilterApplied?.invoke(InvoicesFilter())
            dismiss()
        }
        binding.invoiceStatusSpinner.apply {
            setErrorTextHeight(ZERO)
            setErrorTextMargin(ZERO, ZERO, ZERO, ZERO)

            setHint(languageApi.getText("Invoices.Filter", "invoiceStatusLabel"))

            // An empty code is replaced by the first configured entry, so invoiceStatuses must not
            // be empty, or the index access throws IndexOutOfBoundsException.
            if (currentInvoicesFilter.invoiceStatus.isEmpty()) {
                currentInvoicesFilter.invoiceStatus = configuration.invoiceStatuses[0].code
                setText(configuration.invoiceStatuses[0].text)
            }

            adapter = (DropdownAdapter(context, R.layout.transaction_type_item_layout, configuration.invoiceStatuses, 0))
            // Binding after the adapter is set lets setSelection address an entry of this list.
            bindInvoiceStatus(currentInvoicesFilter)
            setonItemSelectionListener(SecondaryFilterSelectionListener(this@InvoicesFilterDialog, this))
        }
        binding.paymentStatusSpinner.apply {
            setErrorTextHeight(ZERO)
            setErrorTextMargin(ZERO, ZERO, ZERO, ZERO)

            setHint(languageApi.getText("Invoices.Filter", "paymentStatusLabel"))

            // Same default-to-first rule as invoice status; paymentStatuses must not be empty.
            if (currentInvoicesFilter.paymentStatus.isEmpty()) {
                currentInvoicesFilter.paymentStatus = configuration.paymentStatuses[0].code
                setText(configuration.paymentStatuses[0].text)
            }

            adapter = (DropdownAdapter(context, R.layout.transaction_type_item_layout, configuration.paymentStatuses, 0))
            bindPaymentStatus(currentInvoicesFilter)
            setonItemSelectionListener(TertiaryFilterSelectionListener(this@InvoicesFilterDialog, this))
        }
        binding.documentTypeSpinner.apply {
            setErrorTextHeight(ZERO)
            setErrorTextMargin(ZERO, ZERO, ZERO, ZERO)

            setHint(languageApi.getText("Invoices.Filter", "documentTypeLabel"))

            // Same default-to-first rule; documentTypes must not be empty.
            if (currentInvoicesFilter.documentType.isEmpty()) {
                currentInvoicesFilter.documentType = configuration.documentTypes[0].code
                setText(configuration.documentTypes[0].text)
            }

            adapter = (DropdownAdapter(context, R.layout.transaction_type_item_layout, configuration.documentTypes, 0))
            bindDocumentType(currentInvoicesFilter)
            setonItemSelectionListener(PrimaryFilterSelectionListener(this@InvoicesFilterDialog, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before DialogFragment creates its dialog, which happens after
        // onCreate, so the frameless full-screen style takes effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    /**
     * Parcelable so it can travel in the arguments Bundle. In this class, only invoiceType, the
     * toEnd fields, wholeMonth and the three item lists are read. The toEnd fields are offsets
     * applied to today when building the to-date picker's last allowed day.
     */
    @Parcelize
    data class Configuration(
        // Invoices related
        val invoiceType: Int? = null,

        // Filter related
        val enableFutureDates: Boolean = false,
        val fromStartDays: Int? = null,
        val fromStartMonth: Int? = null,
        val fromStartYear: Int? = null,
        val fromEndDays: Int? = null,
        val fromEndMonth: Int? = null,
        val fromEndYear: Int? = null,
        val toStartDays: Int? = null,
        val toStartMonth: Int? = null,
        val toStartYear: Int? = null,
        val toEndDays: Int? = null,
        val toEndMonth: Int? = null,
        val toEndYear: Int? = null,
        val wholeMonth: Boolean = false,
        val invoiceStatuses: List<InvoiceFilterDropdownItem> = ArrayList(),
        val paymentStatuses: List<InvoiceFilterDropdownItem> = ArrayList(),
        val documentTypes: List<InvoiceFilterDropdownItem> = ArrayList(),
    ) : Parcelable

    companion object {
        /**
         * Used for the spinners' error text height and margins.
         */
        const val ZERO = 0

        /**
         * Packs the three values under the keys onViewCreated reads. onFilterApplied is not stored
         * in the Bundle, so it has to be set on the returned instance.
         */
        fun newInstance(
            initialFilters: InvoicesFilter,
            currentFilters: InvoicesFilter,
            configuration: Configuration
        ): InvoicesFilterDialog = InvoicesFilterDialog().withArgs {
            putParcelable("initialInvoicesFilter", initialFilters)
            putParcelable("invoicesFilter", currentFilters)
            putParcelable("configuration", configuration)
        }
    }
}
