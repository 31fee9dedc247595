/*
 * Limits the text field to whole-number input and lets a dependency write a value straight into
 * it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.content.Context
import android.text.InputType
import forms.field.FormField

/**
 * Integer text field form view.
 */
class FormIntegerEditText(context: Context, formField: FormField, formViewAction: FormView.FormViewAction) :
    FormEditText(context, formField, formViewAction) {

    final override fun initViews() {
        super.initViews()
        binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    final override fun updateVisibility(
        value: String,
        fieldName: String,
        propertyToSet: String?
    ) {
        // A "sameDayValue" update copies the given value into the text; the base implementation
        // handles every other property.
        if (propertyToSet == "sameDayValue") {
            binding.editText.setText(value)
        } else {
            super.updateVisibility(value, fieldName, propertyToSet)
        }
    }
}
