/*
 * Turns the text field into a decimal number input, and into an amount input when the schema marks
 * it as one. The base initViews calls setDisplayedValue, so the amount-aware override here runs
 * inside super.initViews. That happens before the number input type, the amount style and the
 * filter are applied. For amounts, the value is held in the widget's amountValue. getInputValue
 * returns it, and the validators added in onValidatorsChanged check it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import amountinput.AmountInputFilter
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import forms.field.FormField
import parsing.parseBigDecimal
import app.validation.AmountNotZeroValidator
import app.validation.DependencyAmountMaximumValidator
import java.math.BigDecimal

class FormFloatEditText(
    context: Context,
    formField: FormField,
    formViewAction: FormView.FormViewAction,
) : FormEditText(context, formField, formViewAction) {

    final override fun initViews() {
        super.initViews()

        // Number keyboard with a decimal separator. For amounts, the filter added below shapes the text.
        binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        // Replaces the base visibility, so a field marked not visible stays gone even when it
        // isn't hidden.
        visibility = if (visible && hidden.not()) VISIBLE else GONE

        if (isAmount()) {

            binding.editText.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            binding.editText.setFilters(arrayOf<InputFilter>(AmountInputFilter()))
        }
    }

    final override fun onValidatorsChanged(validators: MutableList<Validator>) {
        // Dependency name and rule come from the field's options, not from the schema.
        val dependencyPropertyName =
            formField.options[FormFieldProperty.DEPENDENCIES.value]?.toString() // dependency name
        val dependencyRule =
            formField.options[FormFieldProperty.DEPENDENCY_RULE.value]

        // The maximum check is added only when a view with the named field exists and gives a
        // value. The first match is used, and its text goes through formatAmount and then
        // parseAmount first.
        if (dependencyPropertyName != null && dependencyRule == "maximum") {

            val view = formViewAction.views.firstOrNull { it.formField.name == dependencyPropertyName }
            val value = view?.getInputValue()
            if (value != null) {
                validators.addAll(
                    listOf(
                        DependencyAmountMaximumValidator(
                            binding.editText.amountValue,
                            value.formatAmount().parseAmount()
                        )
                    )
                )
            }

        }

        // A required amount must also be non-zero.
        if (isAmount() && required) {
            validators.addAll(listOf(AmountNotZeroValidator(binding.editText.amountValue)))
        }
    }

    fun isAmount(): Boolean {
        return (formField.schema[FormFieldProperty.IS_AMOUNT.value]?.toString()?.toBoolean() ?: false)
    }

    override fun getInputValue(): String {
        // Amounts skip the suffix trimming and return the widget's amount as text.
        return if (isAmount()) binding.editText.amountValue.toString()
        else super.getInputValue()
    }

    final override fun setDisplayedValue() {
        if (isAmount()) {
            val amount = initialValue.parseBigDecimal() ?: BigDecimal.ZERO
            // compareTo ignores scale, so "0.00" counts as zero. A zero or unparsable value shows
            // a "0,00" secondary hint instead of a value.
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                binding.editText.setSecondaryHint("0,00", false)
            } else {
                binding.editText.setAmountValue(amount)
            }
        } else {
            super.setDisplayedValue()
        }
    }
}
