/*
 * Renders a form field as a column of radio buttons, one per optionLabels entry, and keeps the
 * chosen option key as the field's value. initViews builds the rows and wires each button's click
 * to selectOption. selectOption is the one place that updates checked states, stores the key and
 * notifies formViewAction. onValueChanged sends initialValue through the same path, and
 * getInputValue reads the stored key back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import forms.field.FormField

@SuppressLint("ViewConstructor")
class FormRadio(
    context: Context,
    formField: FormField,
    formViewAction: FormView.FormViewAction
) : FormView(context, formField, formViewAction) {

    lateinit var binding: LayoutBinding
    /**
     * Each button sits in its own LinearLayout row, not a RadioGroup, so selectOption keeps only
     * one checked by comparing each button's tag with the key.
     */
    private lateinit var radioButtons: ArrayList<RadioButton>
    /**
     * Holds the option key, not the label, and stays empty until an option is chosen.
     */
    private lateinit var selectedRadioButton: String

    fun selectOption(key: String) {
        selectedRadioButton = key
        radioButtons.forEach {
            it.isChecked = it.tag == key
        }

        // A hidden field still stores the key but reports nothing; a visible one passes the new
        // key and the field name on.
        if (visibility == VISIBLE) formViewAction.onFieldChanged(selectedRadioButton, formField.name)
    }

    override fun initViews() {
        // Both lateinit fields must be set before any selectOption call, because reading an unset
        // lateinit property throws.
        radioButtons = arrayListOf()
        selectedRadioButton = ""
        val layout =
            LayoutInflater.from(context).inflate(R.layout.form_radio, this, false)
        addView(layout)
        val radioContainer = ViewBindings.findChildViewById<LinearLayout>(layout, R.id.radio_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.radio_container)
            )
        binding = LayoutBinding(radioContainer)
        visibility = if (visible) VISIBLE else GONE
        // A field with exactly this name is hidden whatever visible says.
        if (formField.name == "RealizationOption") {
            visibility = GONE
        }
        optionLabels.forEach { entry ->
            val viewToAdd = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = DimensionUtils.dpToPx(8)
                }
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.radio_button_bg
                )
            }

            val radioButton = LayoutInflater.from(viewToAdd.context).inflate(
                R.layout.form_radio_button, viewToAdd, false
            ) as RadioButton
            radioButton.apply {
                text = entry.value
                tag = entry.key
                radioButtons.add(this)
                setOnClickListener {
                    selectOption(entry.key)
                }
            }
            viewToAdd.addView(radioButton)
            binding.layout.addView(viewToAdd)

            // A lone option is selected without a tap: one entry "A" leaves selectedRadioButton as
            // "A".
            if (optionLabels.size == 1) selectOption(entry.key)
        }
    }

    override fun getInputValue(): String {
        return selectedRadioButton
    }

    override fun onValueChanged() {
        if (initialValue.isValidText()) selectOption(initialValue)
    }
}
