/*
 * Shows a form field as one checkbox. The field's options and style set its label, helper text,
 * alignment, starting state and separator, and its value is reported as the text "true" or
 * "false". initField builds the views and must run before isValid or getInputValue, since both
 * read the lateinit binding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.CheckboxBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import forms.field.FormField
import forms.listeners.FormCheckboxCheckedListener
import eu.CheckBoxStyle

@SuppressLint("ViewConstructor")
internal class FormCheckbox(
  context: Context,
  formField: FormField,
  formViewAction: FormView.FormViewAction,
) : FormView(context, formField, formViewAction) {
  /**
   * Set in initField; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: CheckboxBinding

  override fun initField() {
    // Inflated without attaching and then added by hand, so the returned view is the checkbox
    // layout root that bind expects.
    val view = LayoutInflater.from(context).inflate(R.layout.form_checkbox, this, false)
    addView(view)
    binding = CheckboxBinding.bind(view)
    visibility = if (hidden) View.GONE else View.VISIBLE
    binding.checkBox.text = rightLabel
    binding.helper.text = helper
    binding.checkBox.setOnCheckedChangeListener(FormCheckboxCheckedListener())
    val checkBoxStyle = styleApi.getStyle(CheckBoxStyle::class.java, "$styleName.CheckBox")
    // Style gravity words map to Gravity constants; any other word, such as "top", falls back to
    // START.
    checkBoxStyle?.gravity?.let { alignment ->
      binding.checkBox.gravity =
        when (alignment) {
          "bottom" -> Gravity.BOTTOM
          "center" -> Gravity.CENTER
          "fill" -> Gravity.FILL
          else -> Gravity.START
        }
    }
    // parseBoolean yields true only for "true" in any letter case, so values such as "yes" or "1"
    // leave the box unchecked.
    if (initialValue.isValidText()) {
      binding.checkBox.isChecked = java.lang.Boolean.parseBoolean(initialValue)
    }
    if (separator.isValidText()) {
      // Vertical orientation makes whatever addSeparator adds stack with the checkbox instead of
      // sitting beside it.
      orientation = LinearLayout.VERTICAL
      addSeparator()
    }
  }

  override fun isValid(): Boolean {
    // A required box is valid only when ticked; otherwise the field is valid and any earlier error
    // message is hidden.
    if (required && !binding.checkBox.isChecked) {
      binding.errorText.text = languageApi.getString("Validation", "mandatoryText")
      binding.errorText.show()
      return false
    } else {
      binding.errorText.hide()
      return true
    }
  }

  override fun getInputValue(): String {
    return binding.checkBox.isChecked.toString()
  }

  // Language-specific label first, then the generic one
  private val rightLabel: String
    get() =
      formField.options["${FormFieldProperty.RIGHT_LABEL.value}.${languageUtil.language}"]
        ?.toString()
        ?: formField.options[FormFieldProperty.RIGHT_LABEL.value]?.toString() ?: ""
}
