/*
 * Builds one numbered statistics entry form from a StatisticsModel: a base-code picker, invoice
 * number, invoice year, a disabled transaction description and an amount. The constructor inflates
 * the layout, fills fields from the model and appends the amount field to a validation list shared
 * with the caller. A restored base code sets baseCode and the description, then updateValidators
 * adjusts invoice validation and adds or removes both invoice fields from that shared list.
 * Invoice number and year depend on each other: filling one makes the other required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import amountinput.AmountInputFilter

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import java.util.Collections

import org.koin.core.component.KoinComponent

import statistics.StatisticsSpinnerListener

import ui.validation.ValidatableTextInput

import app.validation.NotEmptyValidator
import app.validation.YearValidator

/**
 * index is zero-based; callback fires on the delete button with this entry's model and the clicked
 * view.
 */
class StatisticsView<M : StatisticsModel>(context: Context,
                                                   val data: M,
                                                   val index: Int,
                                                   validationFields: ArrayList<ValidatableTextInput>,
                                                   private val paymentCodes: List<PaymentCode>,
                                                   private val fragmentManager: FragmentManager,
                                                   private val callback: (M, View) -> Unit) : LinearLayout(context), KoinComponent {

    lateinit var number: StyleableTextView
    private lateinit var deleteButton: StyleableTextView

    lateinit var baseCodeField: OutlineRoundedDropDownSpinner
    lateinit var invoiceNumberField: OutlineRoundedStyleableEditText
    lateinit var invoiceYearField: OutlineRoundedStyleableEditText
    private lateinit var transactionDescriptionField: OutlineRoundedStyleableEditText
    lateinit var amountField: OutlineRoundedStyleableEditText

    /**
     * Same list object as validationFields, so every add and remove below also changes the
     * caller's list.
     */
    private val validators: ArrayList<ValidatableTextInput> = validationFields

    var baseCode = ""
    private var paymentPurpose = ""

    // Base codes for which invoice number and invoice year are always validated
    private val noInvoiceNumberCodes = Collections.singletonList("112")

    private var invoiceNumberMessage: String = "mandatoryText"
    private var invoiceYearMessage: String = "mandatoryText"

    init {
        View.inflate(context, R.layout.foreign_payment_statisctics_item_layout, this)
        number = findViewById(R.id.title)
        deleteButton = findViewById(R.id.delete)
        baseCodeField = findViewById(R.id.base_code_edit_text)
        invoiceNumberField = findViewById(R.id.invoice_number_edit_text)
        invoiceYearField = findViewById(R.id.invoice_year_edit_text)
        transactionDescriptionField = findViewById(R.id.transaction_description_edit_text)
        amountField = findViewById(R.id.amount_edit_text)

        baseCodeField.setHint(IPSDataMapper.translations.translate("QuariTia.Statistics", "baseCode"))
        baseCodeField.setOnBottomSheetDropDownCallback {
            val dialog = OutlineDropDownBottomSheetDialog.newInstance(paymentCodes, baseCode, true, IPSDataMapper.translations.translate("PaymentOrder.Landing", "searchCodes"))
            dialog.setOutlineDropDownSpinnerSelectedListener(StatisticsSpinnerListener(this, baseCodeField))
            dialog.show(fragmentManager, "")
        }
        transactionDescriptionField.disable()

        // With a blank model baseCode, updateValidators is not called, so neither invoice field is
        // added to the shared list here.
        if (data.baseCode.isNotBlank()) {
            baseCode = data.baseCode

            // Matching uses paymentCode, but setupPaymentCodeCodebookSpinner then stores
            // paymentCode.code; with no match, the picker and description stay unfilled while
            // updateValidators still runs.
            paymentCodes.find { it.paymentCode == baseCode }?.let { paymentCode: PaymentCode ->
                setupPaymentCodeCodebookSpinner(paymentCode)
            }

            updateValidators(baseCode)
        }

        // Only non-blank saved values are written; amount passes through formatAmount first.
        if (data.invoiceNumber.isNotBlank()) {
            invoiceNumberField.text = data.invoiceNumber
        }
        if (data.invoiceYear.isNotBlank()) {
            invoiceYearField.text = data.invoiceYear
        }
        if (data.amount.isNotBlank()) {
            amountField.text = formatAmount(data.amount)
        }

        if (!isInEditMode) {
            val numberText = IPSDataMapper.translations.translate("QuariTia.Statistics", "dataNumber")
            // The template receives the one-based position: index 0 shows as 1, index 2 as 3.
            number.text = String.format(numberText, index + 1)

            // show() is only called for entries after the first, so index 0 never has its delete
            // button made visible here.
            if (index != 0) {
                deleteButton.show()
            }
            // Despite its name, editText is the clicked delete view handed to the callback.
            deleteButton.setOnClickListener { editText ->
                callback.invoke(data, editText)
            }
        }

        invoiceNumberField.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
        invoiceNumberField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        invoiceNumberField.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))

        invoiceYearField.setInputType(InputType.TYPE_CLASS_NUMBER)
        invoiceYearField.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))

        amountField.setSecondaryHint("0,00", false)
        amountField.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
        amountField.setValidators(Collections.singletonList(NotEmptyValidator(amountField.text)))
        amountField.setFilters(arrayOf<InputFilter>(AmountInputFilter()))
        // The amount field is always enrolled in the shared list, unlike the invoice fields, which
        // updateValidators manages.
        validators.add(amountField)
    }

    fun setPaymentPurpose(purpose: String) {
        paymentPurpose = purpose

        // Purposes of 40 or more characters become the first 40 plus "...", e.g. 45 characters
        // show as 43; paymentPurpose keeps the full text.
        transactionDescriptionField.text = if (purpose.length >= 40) purpose.substring(0, 40) + "..." else purpose
        transactionDescriptionField.editText.setSelection(0)
    }

    /**
     * Year becomes required and year-checked when baseCode is in noInvoiceNumberCodes or an
     * invoice number is entered; otherwise its validators are left unchanged.
     */
    fun updateInvoiceYearValidators() {
        invoiceYearField.clearError()

        val invoiceNumber = invoiceNumberField.editText.text
        if (noInvoiceNumberCodes.contains(baseCode) || !invoiceNumber.isNullOrBlank()) {
            invoiceYearField.setValidators(listOf<Validator>(NotEmptyValidator(invoiceYearField.text, invoiceYearMessage), YearValidator(invoiceYearField.text)))
        }

        // Emptying the year clears any error shown on the number field.
        invoiceYearField.afterTextChanged {
            if (it.isBlank()) {
                invoiceNumberField.clearError()
            }
        }
    }

    /**
     * Mirrors updateInvoiceYearValidators: the number needs a value when baseCode is listed or a
     * year is entered, and emptying it clears the year's error.
     */
    fun updateInvoiceNumberValidators() {
        invoiceNumberField.clearError()

        val invoiceYear = invoiceYearField.editText.text
        if (noInvoiceNumberCodes.contains(baseCode) || !invoiceYear.isNullOrBlank()) {
            invoiceNumberField.setValidators(Collections.singletonList(NotEmptyValidator(invoiceNumberField.text, invoiceNumberMessage)))
        }

        invoiceNumberField.afterTextChanged {
            if (it.isBlank()) {
                invoiceYearField.clearError()
            }
        }
    }

    /**
     * Picker and description are filled from the same code entry, keeping them consistent with
     * baseCode.
     */
    private fun setupPaymentCodeCodebookSpinner(paymentCode: PaymentCode) {
        baseCode = paymentCode.code

        baseCodeField.setText(paymentCode.code, false)
        setPaymentPurpose(paymentCode.description)
    }

    /**
     * Both update calls read the baseCode property, while the membership check below uses this
     * parameter.
     */
    fun updateValidators(baseCode: String) {
        updateInvoiceNumberValidators()
        updateInvoiceYearValidators()

        // The contains guards keep each invoice field in the shared list at most once; for other
        // codes both are removed from the caller's list.
        if (noInvoiceNumberCodes.contains(baseCode)) {
            if (!validators.contains(invoiceNumberField)) validators.add(invoiceNumberField)
            if (!validators.contains(invoiceYearField)) validators.add(invoiceYearField)
        } else {
            if (validators.contains(invoiceNumberField)) {
                validators.remove(invoiceNumberField)
            }
            if (validators.contains(invoiceYearField)) {
                validators.remove(invoiceYearField)
            }
        }
    }
}
