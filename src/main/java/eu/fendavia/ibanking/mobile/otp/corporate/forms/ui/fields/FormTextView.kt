/*
 * Shows the field's label as styled, read-only text, with an optional separator. The field adds
 * nothing to the form's input: its value is always empty and it always passes validation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import bindings.TextBinding
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import forms.field.FormField

@SuppressLint("ViewConstructor")
class FormTextView(
    context: Context,
    formField: FormField,
    formViewAction: FormView.FormViewAction
) : FormView(context, formField, formViewAction) {

    lateinit var binding: TextBinding

    override fun initViews() {
        binding = TextBinding.inflate(LayoutInflater.from(context), this)
        binding.textView.apply {
            text = label
            setStyle("$styleName.TextView")
        }
        if (separator.isValidText()) {
            // Vertical orientation is set before addSeparator, so the text and the separator stack
            // top to bottom.
            orientation = VERTICAL
            addSeparator()
        }
        visibility = if (visible) VISIBLE else GONE
    }

    override fun getInputValue(): String = ""

    override fun isValid(): Boolean = true
}
