/*
 * A display-only form field that shows an expandable text. initViews inflates a layout whose root
 * must be an ExpandableTextView and gives it the field's label together with an expanded label.
 * When a separator is configured, it also switches the view to vertical orientation and adds the
 * separator. The expanded label is read from the field's options, preferring the key for the
 * current language. The field reports no input value and always passes validation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.ExpandableTextView
import forms.field.FormField
import app.binding.ExpandableTextBinding

@SuppressLint("ViewConstructor")
class FormExpandTextView(context: Context, formField: FormField, formViewAction: FormViewAction) :
    FormView(context, formField, formViewAction) {

    lateinit var binding: ExpandableTextBinding

    override fun initViews() {
        val customView =
            LayoutInflater.from(context).inflate(R.layout.form_expand_text_view, this, false)
        addView(customView)
        // The cast throws ClassCastException unless the inflated layout's root is an
        // ExpandableTextView.
        binding = ExpandableTextBinding(customView as ExpandableTextView)
        binding.expandableText.setText(label, labelExpanded)
        if (separator.isValidText()) {
            // Orientation is set before addSeparator, so anything that call adds stacks vertically
            // rather than beside the text.
            orientation = LinearLayout.VERTICAL
            addSeparator()
        }
    }

    // Localized value first, then the untranslated one
    private val labelExpanded: String
        get() {
            // With language "en" and a property name P, the keys tried are "P.en", then "P", and
            // failing both the label is empty.
            return formField.options["${FormFieldProperty.LABEL_EXPANDED.value}.${languageUtil.language}"]?.toString()
                ?: formField.options[FormFieldProperty.LABEL_EXPANDED.value]?.toString()
                ?: ""
        }

    override fun getInputValue(): String = ""

    override fun isValid(): Boolean {
        return true
    }
}
