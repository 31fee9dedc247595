/*
 * Shows a full-screen dialog for editing a transaction filter: a date range, an amount range, and
 * optional type, account, description and recipient fields. newInstance stores two filters and a
 * Configuration as arguments, and onViewCreated reads them back. It then fills the views from the
 * current filter and shows or hides sections according to the Configuration. The date pickers
 * write straight into currentTransactionFilter as dates are picked, while Apply copies the
 * remaining fields into it, passes it to onApply and dismisses. Reset passes the untouched initial
 * filter to onApply instead, and Back only dismisses.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter

import adapters.FilterItemAdapter
import amountinput.AmountInputFilter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.dimension.dp
import extensions.withArgs
import databinding.TransactionFilterDialogBinding
import utils.formatDate
import app.ui.adapters.DropdownAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.collapse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import app.transactions.filter.AccountSelectionListener
import app.transactions.filter.TypeSelectionListener
import org.koin.android.ext.android.inject
import storage.SecureStorage
import app.validation.AmountNotZeroValidator
import app.validation.BeneficiaryAccountValidator
import app.validation.NotEmptyValidator
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

@Suppress("DEPRECATION")
class TransactionFilterDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so any method that touches the views throws if it runs before the
     * view exists.
     */
    lateinit var binding: TransactionFilterDialogBinding

    /**
     * Receives the result of Apply or Reset. If it is null, both buttons still dismiss the dialog,
     * but no filter is delivered.
     */
    var onApply: ((TransactionFilter) -> Unit)? = null

    /**
     * Resolved lazily through Koin on first access. It is used only for localized hint lookups
     * through getText with a section name and a key.
     */
    private val languageApiDelegate: SecureStorage by inject()

    /**
     * The filter that Reset hands back unchanged, whatever the user has typed or picked.
     */
    lateinit var initialTransactionFilter: TransactionFilter
    /**
     * The working copy that the pickers, the spinner bindings and Apply all mutate in place; it is
     * also the object passed to onApply.
     */
    lateinit var currentTransactionFilter: TransactionFilter

    /**
     * Switches for which sections are shown, plus date-picker limits. Each non-null offset field
     * is added to today's year, month or day, and a null field selects a fixed default instead. It
     * is Parcelable so that it can travel in the fragment arguments.
     */
    @Parcelize
    data class Configuration(
        val recipientSection: Boolean = false,
        val isForeignList: Boolean = false,
        val otherSection: Boolean = false,
        val transactionTypes: List<TransactionType> = ArrayList(),
        val transactionTypeHint: String? = null,
        val accountFilter: Boolean = false,
        val transactionAccount: List<TransactionAccount> = ArrayList(),
        val transactionAccountHint: String? = null,
        val transactionDescription: Boolean = false,
        val hideDefaultHint: Boolean = false,
        val amountFilter: Boolean = true,
        val title: String? = null,
        val secondaryHintText: String? = null,
        val enableFutureDates: Boolean = false,
        val otherTitle: String? = null,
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
        val wholeMonth: Boolean = false
    ) : Parcelable

    /**
     * Read from the arguments in onViewCreated. The pickers and bind methods depend on it, so they
     * must not run before that point.
     */
    lateinit var configuration: Configuration

    /**
     * Exposes the injected storage so that the selection listeners, which receive this dialog, can
     * use the same text source.
     */
    fun getLanguageApi(): SecureStorage = languageApiDelegate

    /**
     * The code is matched against TransactionFilter.accountType, and name and subName are the
     * texts shown in the type spinner.
     */
    @Parcelize
    data class TransactionType(@JvmField val code: String, @JvmField val name: String, @JvmField val subName: String?) : Parcelable

    /**
     * The code is matched against TransactionFilter.accountNumber. A null name or subName hides
     * the matching spinner text.
     */
    @Parcelize
    data class TransactionAccount(@JvmField val code: String, @JvmField val name: String?, @JvmField val subName: String?) : Parcelable

    private fun showFromDatePicker() {
        // Midnight of the current day in UTC, which is the base for every bound computed below.
        val today = MaterialDatePicker.todayInUtcMilliseconds()

        fun utcCalendar(todayMillis: Long): Calendar {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = todayMillis }
        }

        // Calendar is lenient, so an offset can push a field out of range and it rolls over. For
        // example, a fromStartMonth of -3 applied in February gives November of the previous year.
        val fromStart = utcCalendar(today).apply {
            // With no offsets configured, the earliest selectable month is January, ten years
            // before the current year, with the bound on its 5th day. The fields are set in order:
            // year, then month, then day.
            val defaultYearOffset = -10
            val defaultMonth = Calendar.JANUARY
            val defaultDay = 5
            timeInMillis = today
            configuration.fromStartYear?.let {
                set(Calendar.YEAR, get(Calendar.YEAR) + it)
            } ?: set(Calendar.YEAR, defaultYearOffset + get(Calendar.YEAR))
            configuration.fromStartMonth?.let {
                set(Calendar.MONTH, get(Calendar.MONTH) + it)
            } ?: run { set(Calendar.MONTH, defaultMonth) }
            configuration.fromStartDays?.let {
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + it)
            } ?: run { set(Calendar.DAY_OF_MONTH, defaultDay) }
        }.timeInMillis

        // With no offsets configured, the end bound is the 5th of December of the current year. A
        // configured offset is applied to today's value of that field.
        val fromEnd = utcCalendar(today).apply {
            val defaultMonth = Calendar.DECEMBER
            val defaultDay = 5
            timeInMillis = today
            configuration.fromEndYear?.let {
                set(Calendar.YEAR, get(Calendar.YEAR) + it)
            } ?: set(Calendar.YEAR, get(Calendar.YEAR))
            configuration.fromEndMonth?.let {
                set(Calendar.MONTH, get(Calendar.MONTH) + it)
            } ?: run { set(Calendar.MONTH, defaultMonth) }
            configuration.fromEndDays?.let {
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + it)
            } ?: run { set(Calendar.DAY_OF_MONTH, defaultDay) }
        }.timeInMillis

        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(fromStart)
            .setEnd(fromEnd)

        val previousMonth =
            Calendar.getInstance()
                .apply {
                    timeInMillis = today
                    set(Calendar.MONTH, get(Calendar.MONTH) - 1)
                }.timeInMillis


        // A fromDate whose time is 0 counts as "no date chosen", and the picker then opens on
        // today. Apply stores Date(0) for an empty or unparseable field, which keeps this sentinel
        // consistent.
        MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(
                currentTransactionFilter.fromDate.takeIf { it.time != 0L }?.time ?: today
            )
            .build()
            .apply {
                // The picker reports the chosen day as UTC milliseconds. The text is therefore
                // formatted with the UTC formatter so that the shown day matches the picked one.
                addOnPositiveButtonClickListener { utcTimeMillis ->
                    val date = Date(utcTimeMillis)

                    currentTransactionFilter.fromDate = date

                    with(binding.fromDateField) {
                        text = currentTransactionFilter.fromDate.formatUtcDate("dd/MM/yyyy")
                    }
                }
            }
            .show(childFragmentManager, "")
    }


    private fun showToDatePicker() {
        val today = MaterialDatePicker.todayInUtcMilliseconds()

        fun utcCalendar(todayMillis: Long): Calendar {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = todayMillis }
        }

        // Uses the same defaults as the from picker: when unconfigured, the start is January 5th,
        // ten years before the current year.
        val toStart = utcCalendar(today).apply {
            val defaultYearOffset = -10
            val defaultMonth = Calendar.JANUARY
            val defaultDay = 5
            timeInMillis = today
            configuration.toStartYear?.let {
                set(Calendar.YEAR, get(Calendar.YEAR) + it)
            } ?: set(Calendar.YEAR, get(Calendar.YEAR) + defaultYearOffset)
            configuration.toStartMonth?.let {
                set(Calendar.MONTH, get(Calendar.MONTH) + it)
            } ?: run { set(Calendar.MONTH, defaultMonth) }
            configuration.toStartDays?.let {
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + it)
            } ?: run { set(Calendar.DAY_OF_MONTH, defaultDay) }
        }.timeInMillis

        // Last day of the current year
        fun utcCalendar_(): Calendar {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeInMillis = today
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, 31)
            }
        }

        // When unconfigured, the end is the 5th of December of the current year, as for the from
        // picker.
        val toEnd = utcCalendar(today).apply {
            val defaultMonth = Calendar.DECEMBER
            val defaultDay = 5
            timeInMillis = today
            configuration.toEndYear?.let {
                set(Calendar.YEAR, get(Calendar.YEAR) + it)
            } ?: run { set(Calendar.YEAR, get(Calendar.YEAR)) }
            configuration.toEndMonth?.let {
                set(Calendar.MONTH, get(Calendar.MONTH) + it)
            } ?: run { set(Calendar.MONTH, defaultMonth) }
            configuration.toEndDays?.let {
                set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + it)
            } ?: run { set(Calendar.DAY_OF_MONTH, defaultDay) }
        }.timeInMillis

        // With wholeMonth, the validator's limit becomes the 31st of December rather than toEnd,
        // so days after toEnd are not disabled by the validator. Without it, days after toEnd are
        // disabled.
        val maxTo = if (configuration.wholeMonth) utcCalendar_().timeInMillis else toEnd

        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(toStart)
            .setEnd(toEnd)
            .setValidator(DateValidatorPointBackward.before(maxTo))

        // This is simply today's UTC midnight again, used when toDate still holds the time-0
        // sentinel.
        val selectionDate = Calendar.getInstance().apply { timeInMillis = today }.timeInMillis

        MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(
                currentTransactionFilter.toDate.takeIf { it.time != 0L }?.time ?: selectionDate
            )
            .build()
            .apply {
                addOnPositiveButtonClickListener { utcMillis ->
                    val date = Date(utcMillis)

                    // Only the filter and the field text change here. Apply later re-parses this
                    // same text, so the two stay in step.
                    currentTransactionFilter.toDate = date

                    with(binding.toDateField) {
                        text = currentTransactionFilter.toDate.formatUtcDate("dd/MM/yyyy")
                    }
                }
            }
            .show(childFragmentManager, "")
    }


    @SuppressLint("SetTextI18n")
    fun bindTransactionAccount(filter: TransactionFilter) {
        with(binding.accountSpinner) {
            // The lookup runs against configuration.transactionAccount. An unknown or absent code
            // gives index -1, and the spinner then falls back to position 0.
            val code = filter.accountNumber

            fun accountPositionFromCode(): Int {
                return configuration
                    .transactionAccount
                    .indexOfFirst { it.code == code }
            }

            fun account(): TransactionAccount? {
                return configuration
                    .transactionAccount
                    .getOrNull(accountPositionFromCode())
            }

            val position = accountPositionFromCode()

            setSelection(position.takeIf { it >= 0 } ?: 0, false, false)

            // When no account matches, the spinner text and currentTransactionFilter.accountNumber
            // are both left as they were. When one matches, its code is written back into the
            // current filter.
            account()?.let {
                it.run {
                    name?.let {
                        setText(it, false)
                        setTextVisibility(View.VISIBLE)
                    } ?: run {
                        setTextVisibility(View.GONE)
                    }
                    subName?.let {
                        setText2(it, false)
                        setText2Visibility(View.VISIBLE)
                    } ?: run {
                        setText2Visibility(View.GONE)
                    }
                    currentTransactionFilter.accountNumber = code
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTransactionType(filter: TransactionFilter) {
        with(binding.typeSpinner) {
            // The type code is stored in the filter's accountType field, and the match uses
            // TransactionType.code.
            val code = filter.accountType

            fun typePositionFromCode(): Int {
                return configuration
                    .transactionTypes
                    .indexOfFirst { it.code == code }
            }

            fun type(): TransactionType? {
                return configuration
                    .transactionTypes
                    .getOrNull(typePositionFromCode())
            }

            val position = typePositionFromCode()

            // A missing code falls back to position 0, as in bindTransactionAccount.
            setSelection(position.takeIf { it >= 0 } ?: 0, false, false)

            type()?.let {
                it.run {
                    // The name is non-null for types, so only the second line can be hidden.
                    setText(name, false)
                    subName?.let {
                        setText2(it, false)
                        setText2Visibility(View.VISIBLE)
                    } ?: run {
                        setText2Visibility(View.GONE)
                    }
                    currentTransactionFilter.accountType = code
                }
            }
        }
    }

    /**
     * Copies every field of the given filter into the views; it runs before onViewCreated
     * configures the spinners and section visibility.
     */
    fun bindFilter(filter: TransactionFilter) {
        with(filter) {
            with(binding.fromDateField) {
                text = fromDate.formatDate("dd/MM/yyyy")
            }
            with(binding.toDateField) {
                text = toDate.formatDate("dd/MM/yyyy")
            }
            // An empty amount string clears the field. Otherwise the string is parsed, and
            // unparseable text becomes zero through toBigDecimalOrZero.
            with(binding.fromAmountField) {
                if (fromAmount.isEmpty()) {
                    text = ""
                } else {
                    setAmountValue(fromAmount.toBigDecimalOrZero())
                }
            }
            with(binding.toAmountField) {
                if (toAmount.isEmpty()) {
                    text = ""
                } else {
                    setAmountValue(toAmount.toBigDecimalOrZero())
                }
            }
            with(binding.descriptionField) {
                text = description
            }
            // At this point the spinners may have no adapter yet, so onViewCreated repeats both
            // bindings after setting the adapters.
            bindTransactionType(filter)
            bindTransactionAccount(filter)
            with(binding.recipientNameField) {
                text = if (recipientName.isEmpty()) "" else recipientName
            }
            // isForeignList picks which of the two recipient widgets holds the account. Apply and
            // the visibility code below use the same choice.
            if (!configuration.isForeignList) {
                with(binding.recipientAccountField) {
                    setAccountNumber(
                        if (filter.recipientAccount.isEmpty()) "" else filter.recipientAccount)
                }
            } else {
                with(binding.recipientIbanField) {
                    text = if (recipientAccount.isEmpty()) "" else recipientAccount
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is created, for the full-screen style to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransactionFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts throw if an argument is missing, so the dialog must be built through
        // newInstance, which uses these exact keys.
        initialTransactionFilter = arguments?.get("initialTransactionFilter") as TransactionFilter
        currentTransactionFilter = arguments?.get("transactionFilter") as TransactionFilter
        configuration = arguments?.get("configuration") as Configuration

        // Fills the views before the configuration decides which of them are visible.
        bindFilter(currentTransactionFilter)

        with(configuration) {
            title?.let { binding.titleView.setText(it) }
        }

        with(binding.fromDateField) {
            // The date fields take no typed input. Both the end icon and a tap on the text open
            // the picker, so the only way to enter a date is to pick one.
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler {
                showFromDatePicker()
            }
        }
        binding.fromDateField.editText.setSafeOnClickListener {
            showFromDatePicker()
        }

        with(binding.toDateField) {
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            setEndIconClickHandler {
                showToDatePicker()
            }
        }
        binding.toDateField.editText.setSafeOnClickListener {
            showToDatePicker()
        }

        with(binding.fromAmountField) {
            // Both amount fields share the same hint, validators and input filter. They differ
            // only in input style.
            setSecondaryHint("0,00", false)
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT_NEXT)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
            )
            filters = arrayOf<InputFilter>(AmountInputFilter())
        }

        with(binding.toAmountField) {
            setSecondaryHint("0,00", false)
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
            )
            filters = arrayOf<InputFilter>(AmountInputFilter())
        }

        // Leaves currentTransactionFilter as it is: date picks made before Back remain in that
        // object.
        binding.backButton.setOnClickListener {
            // Nothing updated
            dismiss()
        }

        binding.applyButton.setOnClickListener {

            // Modify current filter
            with(binding.fromDateField.text) {
                if (isNullOrEmpty()) {
                    currentTransactionFilter.fromDate = Date(0)
                } else {
                    val date = parseUtcDate("dd/MM/yyyy")

                    currentTransactionFilter.fromDate = date ?: Date(0)
                }
            }
            with(binding.toDateField.text) {
                if (isNullOrEmpty()) {
                    currentTransactionFilter.toDate = Date(0)
                } else {
                    val date = parseUtcDate("dd/MM/yyyy")

                    currentTransactionFilter.toDate = date ?: Date(0)
                }
            }
            // An empty field stores an empty string. Otherwise the field's parsed amount is
            // reformatted, so the stored text is normalized rather than copied as typed.
            with(binding.fromAmountField.text) {
                currentTransactionFilter.fromAmount =
                    if (isNullOrEmpty())
                        ""
                    else
                        binding.fromAmountField.amountValue.formatAmount()
            }
            with(binding.toAmountField.text) {
                currentTransactionFilter.toAmount =
                    if (isNullOrEmpty())
                        ""
                    else
                        binding.toAmountField.amountValue.formatAmount()
            }
            // Store description
            with(binding.descriptionField.text) {
                currentTransactionFilter.description = if (isNullOrEmpty()) "" else this
            }
            // Store recipientName
            with(binding.recipientNameField.text) {
                currentTransactionFilter.recipientName = if (isNullOrEmpty()) "" else this
            }
            // Store recipientAccount
            if (!configuration.isForeignList) {
                with(binding.recipientAccountField.getAccountNumber()) {
                    currentTransactionFilter.recipientAccount = if (isNullOrEmpty()) "" else this
                }
            } else {
                with(binding.recipientIbanField.text) {
                    currentTransactionFilter.recipientAccount = if (isNullOrEmpty()) "" else this
                }
            }

            // On apply
            onApply?.invoke(currentTransactionFilter)

            dismiss()
        }

        with(binding.resetButton) {
            setOnClickListener {
                // Delivers the initial filter directly. The fields and currentTransactionFilter
                // are not cleared.
                onApply?.invoke(initialTransactionFilter)
                dismiss()
            }
        }

        with(configuration) {
            // The type spinner, account spinner, description field and section title are only set
            // up when otherSection is on. Each part is further gated by its own list or flag.
            if (otherSection) {
                if (transactionTypes.isNotEmpty()) {
                    binding.otherSection.show()
                    with(binding.typeSpinner) {
                        show()
                        // A configured hint takes precedence over the value from
                        // getLanguageApi().getText.
                        setHint(
                            transactionTypeHint
                                ?: getLanguageApi().getText("TransactionFilter", "filterByTransactionTypeHint")
                        )
                        // The listener receives both this dialog and the spinner, so a selection
                        // can update currentTransactionFilter and the shown text.
                        setonItemSelectionListener(
                            TypeSelectionListener(
                                this@TransactionFilterDialog,
                                this
                            )
                        )

                        adapter = (
                            FilterItemAdapter(
                                context,
                                configuration.transactionTypes,
                                3
                            )
                        )
                    }

                    // Re-applies the current type now that the adapter holds the types. The
                    // earlier call from bindFilter ran before any adapter was set.
                    bindTransactionType(currentTransactionFilter)
                }

                if (transactionAccount.isNotEmpty()) {
                    with(binding.accountSpinner) {
                        show()
                        // Unlike the type spinner, this hint always comes from the language texts.
                        setHint(getLanguageApi().getText("TransactionFilter", "filterByTransactionAccountHint"))
                        setonItemSelectionListener(
                            AccountSelectionListener(
                                this@TransactionFilterDialog,
                                this
                            )
                        )

                        adapter = (
                            DropdownAdapter(
                                context,
                                R.layout.transaction_type_item_layout,
                                configuration.transactionAccount,
                                3
                            )
                        )
                    }

                    // Re-applies the current account now that the adapter holds the account list.
                    bindTransactionAccount(currentTransactionFilter)
                }

                if (transactionDescription) {
                    with(binding.descriptionField) {
                        show()
                        // The configured secondary hint replaces the default hint only when
                        // hideDefaultHint is set. Otherwise the default hint stays.
                        if (hideDefaultHint) {
                            hintGone()
                            setSecondaryHint(
                                secondaryHintText
                                    ?: getLanguageApi().getText("TransactionFilter", "transactionDescriptionHint")
                            )
                        }
                        setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_DONE_SINGLE_LINE)
                        // Sets the description again, after the input style has been applied.
                        text = currentTransactionFilter.description
                    }
                }
                otherTitle?.let { binding.otherSection.text = it }
                // The top margin is set after applyTo so that the margin cloned into the set does
                // not overwrite the 40dp value.
                if (!amountFilter) {
                    // Without the amount filter, the other section sits right below the date fields
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.container)
                    constraintSet.clear(binding.otherSection.id, ConstraintSet.TOP)
                    constraintSet.connect(
                        binding.otherSection.id,
                        ConstraintSet.TOP,
                        binding.toDateField.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(binding.container)
                    val params = binding.otherSection.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = 40.dp()
                    binding.otherSection.layoutParams = params
                    binding.container.requestLayout()
                }
            }
            // Collapses the amount fields whenever the amount filter is off, even when
            // otherSection is off.
            if (!amountFilter) {
                binding.amountFilterGroup.collapse()
            }

            if (recipientSection) {
                binding.recipientGroup.show()

                // The IBAN field is plain text. The account field additionally gets a hint and the
                // beneficiary account validator.
                if (isForeignList) {
                    binding.recipientIbanField.show()
                    binding.recipientAccountField.hide()
                } else {
                    binding.recipientIbanField.hide()
                    binding.recipientAccountField.show()

                    with(binding.recipientAccountField) {
                        setHint(getLanguageApi().getText("TransactionFilter", "recipientAccount"))
                        setValidators(Collections.singletonList(BeneficiaryAccountValidator(text)))
                    }
                }
            }
        }
    }

    /**
     * Parses the field as a UTC date. If the text is empty or unparseable, it returns a Calendar
     * set to the current moment.
     */
    fun getFromDateCalendar(): Calendar {
        val date: Date? = binding.fromDateField.text.parseUtcDate("dd/MM/yyyy")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * Same fallback as getFromDateCalendar: unparseable text yields the current moment.
     */
    fun getToDateCalendar(): Calendar {
        val date: Date? = binding.toDateField.text.parseUtcDate("dd/MM/yyyy")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    companion object {
        /**
         * The three argument keys must match the ones read in onViewCreated. onApply is not part
         * of the arguments and must be assigned separately by the caller.
         */
        fun newInstance(
            initialTransactionFilter: TransactionFilter,
            transactionFilter: TransactionFilter,
            configuration: Configuration
        ): TransactionFilterDialog {
            val dialog = TransactionFilterDialog()
            dialog.withArgs {
                putParcelable("initialTransactionFilter", initialTransactionFilter)
                putParcelable("transactionFilter", transactionFilter)
                putParcelable("configuration", configuration)
            }
            return dialog
        }
    }
}
