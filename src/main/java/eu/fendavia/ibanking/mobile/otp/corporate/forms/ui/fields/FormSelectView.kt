/*
 * Shows a form field as a drop-down of option keys paired with translated labels, and exposes the
 * chosen key as the field's value. initViews picks labels and keys for the current language, fills
 * the spinner and applies initialValue. Each later selection reaches updateSelectedOption through
 * the listener, then clears the error and triggers a postback. isValid and getInputValue both read
 * the selectedOption that updateSelectedOption keeps.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import app.ui.adapters.DropdownAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.viewbinding.ViewBindings
import app.binding.SpinnerBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner
import forms.field.FormField

@SuppressLint("ViewConstructor")
class FormSelectView(
    context: Context,
    formField: FormField,
    formViewAction: FormView.FormViewAction
) : FormView(context, formField, formViewAction) {

    lateinit var binding: SpinnerBinding
    /**
     * Key and label pair; null when nothing is selected or the spinner was never filled.
     */
    private var selectedOption: Pair<String, String>? = null

    fun updateSelectedOption() {
        // The safe cast means any item that is not a Pair leaves selectedOption null and blanks
        // the shown text.
        selectedOption = binding.spinner.selectedItem as? Pair<String, String>
        val selectedTitle = selectedOption?.second.orEmpty()
        binding.spinner.setText(selectedTitle, false)
    }

    override fun initViews() {
        val layout = LayoutInflater.from(context).inflate(R.layout.form_select_view, this, false)
        addView(layout)
        val spinner = ViewBindings.findChildViewById<OutlineRoundedDropDownSpinner>(layout, R.id.form_spinner)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.form_spinner)
            )
        binding = SpinnerBinding(spinner)
        visibility = if (visible) VISIBLE else GONE

        // The key with "." and the language code appended is tried first, then the plain key; keys
        // are looked up the same way.
        val labels = (formField.options[FormFieldProperty.OPTION_LABELS.value + "." + languageUtil.language]
            ?: formField.options[FormFieldProperty.OPTION_LABELS.value]) as? List<*>

        val keys = (formField.schema[FormFieldProperty.ENUM.value + "." + languageUtil.language]
            ?: formField.schema[FormFieldProperty.ENUM.value]) as? List<*>

        // Numeric enum keys come in as doubles; they are turned into integer strings
        @Suppress("UNCHECKED_CAST")
        val keyList = if ((keys as List<Any>).firstOrNull() is Double) {
            (keys as List<Double>).map { it.toInt().toString() }.toList()
        } else {
            keys
        }

        binding.spinner.apply {
            setHint(label)
            isEnabled = !readonly

            setonItemSelectionListener(object : Spinner.OnItemSelectionListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                    fromUser: Boolean
                ) {
                    updateSelectedOption()
                    clearError()
                    triggerPostback(this@FormSelectView)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

            // Without labels or keys no adapter is set, so selectedOption stays null and a
            // required field fails isValid.
            if (labels != null && labels.isNotEmpty() && keyList.isNotEmpty()) {
                // Labels and keys are paired by position: label i gets key i.
                val data = labels.mapIndexed { index, s -> Pair(keyList[index], s as String) }
                adapter = DropdownAdapter(context, R.layout.forms_spinner_item_layout, data, 2)
                val indexOfInitialValue = data.indexOfFirst { it.first == initialValue }
                // An unmatched initialValue gives -1, which is raised to 0. Keys ["1","2"] with
                // initialValue "2" give index 1, and an initialValue that is not valid text also
                // gives 0.
                val initialIndex = if (initialValue.isValidText()) indexOfInitialValue.coerceAtLeast(0) else 0
                setSelection(initialIndex, false)
                // Brings selectedOption and the shown text in line with the initial selection at
                // once.
                updateSelectedOption()
            }
        }
    }

    override fun isValid(): Boolean {
        return when {
                (required && selectedOption == null) -> {
                    // The same translated account-choice message is shown for every field.
                    val error = languageApi.getTranslation("Forms", "chooseAccountError")
                    binding.spinner.showItemNotSelectedError(error)
                    false
                }

                else -> {
                    binding.spinner.clearError()
                    true
                }
            }
    }

    override fun getInputValue(): String {
        // Returns the key, not the label, or an empty string when nothing is selected.
        return selectedOption?.first.orEmpty()
    }
}
