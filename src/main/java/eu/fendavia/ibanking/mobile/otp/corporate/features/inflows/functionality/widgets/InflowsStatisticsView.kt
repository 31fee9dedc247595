/*
 * Builds one numbered entry of an inflow statistics form by inflating a layout into a
 * LinearLayout, with a base-code picker, invoice number, invoice year, amount, and a read-only
 * account number and transaction description. The constructor wires everything in one pass and
 * adds the amount field to a validation list the caller owns. Picking a base code goes through a
 * bottom-sheet dialog fed with the supplied payment codes. The delete label reports the entry's
 * model and the tapped view back through the caller's callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.widgets

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import app.inflows2.InflowsInvoiceSpinnerListener
import app.validation.NotEmptyValidator

import amountinput.AmountInputFilter

import org.koin.core.component.KoinComponent

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import ui.validation.ValidatableTextInput

class InflowsStatisticsView<M : InflowsStatisticsModel> : LinearLayout, KoinComponent {
    lateinit var number: StyleableTextView
    private lateinit var delete: StyleableTextView
    lateinit var baseCode: OutlineRoundedDropDownSpinner
    lateinit var invoiceNumber: OutlineRoundedStyleableEditText
    lateinit var invoiceYear: OutlineRoundedStyleableEditText
    lateinit var amount: OutlineRoundedStyleableEditText
    private lateinit var accountNumber: OutlineRoundedStyleableAccountNumberEditText
    private lateinit var transactionDescription: OutlineRoundedStyleableEditText
    val defaultCodes = listOf("112")

    /**
     * Code currently chosen for this entry, starting empty; the bottom-sheet dialog receives it as
     * the preselected value each time it opens.
     */
    var baseCodeValue = ""

    /**
     * List shared with the caller; every constructed view appends its amount field, so one list
     * gathers the amount fields of all entries.
     */
    val validationFields: ArrayList<ValidatableTextInput>
    private val callback: ((m: M, v: View) -> Unit)?
    val data: M
    private val paymentCodes: List<PaymentCode>?

    private val childFragmentManager: FragmentManager

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val index: Int

    constructor(
        context: Context,
        data: M,
        index: Int,
        validationFields: ArrayList<ValidatableTextInput>,
        paymentCodes: List<PaymentCode>?,
        pin: String?,
        childFragmentManager: FragmentManager,
        callback: ((m: M, v: View) -> Unit)?
    ) : super(context) {
        this.data = data
        this.index = index
        this.validationFields = validationFields
        this.paymentCodes = paymentCodes
        this.childFragmentManager = childFragmentManager
        this.callback = callback
        // Inflating with this as root attaches the layout to the view, so the findViewById lookups
        // below must come after it.
        inflate(context, R.layout.inflows_statistics_item_layout, this)
        this.number = findViewById(R.id.title)
        this.delete = findViewById(R.id.delete)
        this.baseCode = findViewById(R.id.base_code_edit_text)
        this.invoiceNumber = findViewById(R.id.invoice_number_edit_text)
        this.invoiceYear = findViewById(R.id.invoice_year_edit_text)
        this.accountNumber = findViewById(R.id.statistics_account_edit_text)
        this.transactionDescription = findViewById(R.id.transaction_description_edit_text)
        this.amount = findViewById(R.id.amount_edit_text)

        this.baseCode.setHint(
            IPSDataMapper.translations.translate(
                "QuariTia.Statistics",
                "baseCode"
            )
        )

        // Each tap builds a new dialog from the payment codes, falling back to an empty list when
        // none were passed, so a null list opens an empty picker rather than failing.
        this.baseCode.setOnBottomSheetDropDownCallback {
            val outlineDropDownBottomSheetDialog = OutlineDropDownBottomSheetDialog.newInstance(
                this.paymentCodes.orEmpty(),
                baseCodeValue,
                true, IPSDataMapper.translations.translate("PaymentOrder.Landing", "searchCodes")
            )
            outlineDropDownBottomSheetDialog.setOutlineDropDownSpinnerSelectedListener(
                InflowsInvoiceSpinnerListener(
                    this,
                    baseCode
                )
            )
            // The dialog is shown through the child fragment manager passed in, with an empty tag.
            outlineDropDownBottomSheetDialog.show(this.childFragmentManager, "")
        }

        this.accountNumber.setAccountNumber(pin)
        this.accountNumber.setHint(
            IPSDataMapper.translations.translate(
                "Inflows.Statistics",
                "accountNumber"
            )
        )
        // Account number and description are display-only; the account is filled from pin and the
        // description from setPaymentPurpose.
        this.transactionDescription.disable()
        this.accountNumber.disable()
        // The layout editor preview skips the translated title and the delete wiring.
        if (!isInEditMode) {
            // The translated template gets a one-based number, so index 0 shows as 1 and index 2
            // as 3.
            number.text = String.format(
                IPSDataMapper.translations.translate(
                    "QuariTia.Statistics",
                    "dataNumber"
                ), index + 1
            )
            // Only entries after the first get the delete label made visible; index 0 keeps
            // whatever visibility the layout gives it.
            if (index != DEFAULT_INDEX) {
                delete.show()
            }
            delete.setOnClickListener {
                // Passes this entry's model and the tapped view, so the caller knows which entry
                // the tap belongs to.
                this.callback?.invoke(this.data, it)
            }
        }
        this.invoiceNumber.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
        this.invoiceNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Invoice numbers are capped at 30 characters here and years at 4 digits below, by length
        // filters.
        this.invoiceNumber.filters = arrayOf(InputFilter.LengthFilter(30))
        this.invoiceYear.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
        this.invoiceYear.inputType = InputType.TYPE_CLASS_NUMBER
        this.invoiceYear.filters = arrayOf(InputFilter.LengthFilter(4))
        this.amount.setSecondaryHint("0,00", false)
        this.amount.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
        this.amount.validators = listOf(NotEmptyValidator(this.amount.text))
        this.amount.filters = arrayOf(AmountInputFilter())
        // Only the amount is added to the shared validation list.
        validationFields.add(amount)
    }

    /**
     * Keeps the full purpose even when the displayed description is shortened.
     */
    private var paymentPurpose = ""

    fun setPaymentPurpose(purpose: String) {
        this.paymentPurpose = purpose
        // Purposes of 40 or more characters are cut to their first 40 followed by "...", so a
        // 55-character purpose shows 43 characters.
        this.transactionDescription.text = if (purpose.length >= 40) {
            purpose.substring(0, 40) + "..."
        } else {
            purpose
        }
        // Moves the cursor to the start so the beginning of the description, not its end, is what
        // the field shows.
        this.transactionDescription.editText.setSelection(0)
    }

    private fun setupPaymentCodeCodebookSpinner(paymentCode: PaymentCode) {
        baseCodeValue = paymentCode.code
        baseCode.setText(paymentCode.code, false)
        setPaymentPurpose(paymentCode.description)
    }

}
