/*
 * Handles a click on the payment order screen's continue button by first rebuilding the validators
 * for the creditor model and reference fields. It then validates every input and counts the
 * failures, with a blank payment code counted as one more. On failure it scrolls to the first
 * invalid input. On success it either copies the form and order-detail XML into the fragment's
 * current order and passes its envelope to modifyOrder, or submits a new order through the
 * payments view model. The validators must be rebuilt before validation, because each one receives
 * the field's text as it stands at this click.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import session.SessionHolder
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import validation.ReferenceValidator
import xml.getNestedXmlValue
import xml.getXmlValue
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A function-typed object that is used directly as a View click callback; isEditOrder selects
 * between modifying an existing order and submitting a new one.
 */
internal class ContinueButtonClickHandler(
    private val fragment: PaymentOrderLandingFragment,
    private val isEditOrder: Boolean
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.amountInput.hideKeyboard()

        // The account input is validated only while the account checkbox is checked, and
        // validatableInputs is brought in line with the checkbox on every click.
        if (fragment.binding.accountCheckbox.isChecked) {
            fragment.validatableInputs.add(fragment.binding.accountInput)
        } else {
            fragment.validatableInputs.remove(fragment.binding.accountInput)
        }

        fragment.binding.apply {
            // The creditor model may hold at most 2 characters and is mandatory only when the
            // payment code is 253 or 254.
            creditorModelInput.validators =
                if (fragment.paymentCode == "253" || fragment.paymentCode == "254") {
                    listOf(
                        MaxLengthValidator(
                            creditorModelInput.text,
                            2
                        ),
                        NotEmptyValidator(
                            creditorModelInput.text
                        )
                    )
                } else {
                    listOf(MaxLengthValidator(creditorModelInput.text, 2))
                }

            // The reference rules tighten with the model: an empty model allows up to 23
            // characters, any model also makes the reference mandatory, and model "97" adds
            // ReferenceValidator, so model "97" with an empty reference fails.
            creditorReferenceInput.validators = if (creditorModelInput.text.isNotEmpty()) {
                if (creditorModelInput.text == "97") {
                    listOf(
                        MaxLengthValidator(
                            creditorReferenceInput.text,
                            23
                        ),
                        NotEmptyValidator(
                            creditorReferenceInput.text,
                            "mandatoryReferenceText"
                        ),
                        ReferenceValidator(
                            creditorReferenceInput.text
                        )
                    )
                } else {
                    listOf(
                        MaxLengthValidator(
                            creditorReferenceInput.text,
                            23
                        ),
                        NotEmptyValidator(
                            creditorReferenceInput.text,
                            "mandatoryReferenceText"
                        )
                    )
                }
            } else {
                listOf(MaxLengthValidator(creditorReferenceInput.text, 23))
            }
        }

        // Every input is validated rather than stopping at the first failure, so each field can
        // show its own error.
        var invalidInputs = 0
        fragment.validatableInputs.forEach {
            it.validate()
            if (!it.isValid) invalidInputs++
        }

        // The payment code comes from a spinner, not from validatableInputs, so it is checked here
        // and counted to block submission even when all text inputs pass.
        if (fragment.paymentCode.isBlank()) {
            fragment.binding.paymentCodeSpinner.showItemNotSelectedError(
                fragment.languageApi.translate(
                    "Validation",
                    "mandatoryText"
                )
            )
            invalidInputs++
        }

        if (invalidInputs != 0) {
            // If only the payment code failed, find returns null and no scroll happens.
            fragment.validatableInputs.find { !it.isValid }?.let { invalidInput ->
                // Debtor name or locality failed while the debtor section is hidden
                val enableInputs =
                    invalidInput is OutlineRoundedStyleableEditText &&
                            fragment.binding.debtorSection.visibility != View.VISIBLE &&
                            (invalidInput.id == fragment.binding.debtorNameInput.id ||
                                    invalidInput.id == fragment.binding.debtorLocalityInput.id)

                if (enableInputs) {
                    fragment.setInputsEnabled(true)
                }

                // After a 300 ms delay, the container scrolls to the invalid input's bottom edge
                // (its y plus its height).
                fragment.binding.scrollContainer.postDelayed({
                    fragment.binding.scrollContainer.scrollTo(
                        0,
                        ((invalidInput as View).y + invalidInput.height).toInt()
                    )
                }, 300L)
            }
        } else {
            if (isEditOrder) {
                fragment.currentOrder().apply {
                    // These !! calls throw NullPointerException if orderDetailXml lacks Order/Id
                    // or OrderEnvelope/OrderVersion, so edit mode needs both values present.
                    orderId = getNestedXmlValue(fragment.orderDetailXml, "Order", "Id")!!
                    orderVersion = getNestedXmlValue(
                        fragment.orderDetailXml,
                        "OrderEnvelope",
                        "OrderVersion"
                    )!!
                    // The Order/Type value, or "RSD" if it is missing, is used here and is read
                    // again for the guid check and for triggerFragmentFlavour.
                    currency = getNestedXmlValue(fragment.orderDetailXml, "Order", "Type")
                        ?: "RSD"
                    companyId = SessionHolder.legalEntityResult?.legalEntity
                        ?.companyIdentityNumber.toString()
                    orderTemplateId =
                        fragment.selectedTemplate?.predefinedCreditorId.toString()
                    debitAccount =
                        fragment.debitAccountViewModel().selectedAuthorizedDebitAccount
                    amount = fragment.binding.amountInput.amountValue.toString()
                    // Converts the date from day/month/year with slashes to the same order with
                    // dots.
                    paymentDate = reformatDate(
                        fragment.binding.paymentDateInput.text,
                        SimpleDateFormat("dd/MM/yyyy", Locale.US),
                        SimpleDateFormat("dd.MM.yyyy", Locale.US)
                    )
                    debtorName = fragment.binding.debtorNameInput.text
                    debtorAddress = fragment.binding.debtorAddressInput.text
                    debtorLocality = fragment.binding.debtorLocalityInput.text
                    debtorModel = fragment.binding.debtorModelInput.text
                    debtorReference = fragment.binding.debtorReferenceInput.text
                    paymentCode = fragment.paymentCode
                    paymentPurpose = fragment.binding.paymentPurposeInput.text
                    creditorName = fragment.binding.creditorNameInput.text
                    creditorAddress = fragment.binding.creditorAddressInput.text
                    creditorLocality = fragment.binding.creditorLocalityInput.text
                    creditAccount = fragment.binding.creditAccountInput.text
                    creditorModel = fragment.binding.creditorModelInput.text
                    creditorReference = fragment.binding.creditorReferenceInput.text
                    internalOrderNumber = fragment.binding.internalOrderNumberInput.text
                    urgentOrder = fragment.binding.urgentCheckbox.isChecked

                    // The guid is set only when an editOrder argument exists and the order type is
                    // EINVOICE; it is read as GuidKey from the item's orderContent, with null
                    // content treated as an empty string, and is null in every other case.
                    guid = fragment.arguments?.getParcelable<EditOrder>("editOrder")?.let {
                        if (getNestedXmlValue(
                                fragment.orderDetailXml,
                                "Order",
                                "Type"
                            ) == "EINVOICE"
                        ) {
                            getXmlValue(it.item.orderContent ?: "", "GuidKey")
                        } else {
                            null
                        }
                    }

                    // Runs after every field above is assigned and before orderEnvelopeXml is read
                    // in the modifyOrder call.
                    buildEnvelope()
                }

                fragment.ordersViewModel.value.modifyOrder(
                    envelope = fragment.currentOrder().orderEnvelopeXml,
                    triggerFragmentFlavour = getNestedXmlValue(
                        fragment.orderDetailXml,
                        "Order",
                        "Type"
                    ) ?: "RSD"
                )
            } else {
                fragment.paymentsViewModel().apply {
                    // Strips dots and then turns the comma into the decimal point, so "1.234,56"
                    // becomes "1234,56", then "1234.56", then 1234.56; the currency code comes
                    // from the DomesticCurrencyCodeNumber system parameter.
                    submitPaymentOrder(
                        amountValue = fragment.binding.amountInput.text.replace(".", "")
                            .replace(",", ".").toDouble(),
                        currencyNumericCode = fragment.systemParams.value.getParameterValue(
                            "DomesticCurrencyCodeNumber"),
                        creditAccountNumber = fragment.binding.creditAccountInput
                            .accountNumber
                    )
                }
            }
        }
    }
}
