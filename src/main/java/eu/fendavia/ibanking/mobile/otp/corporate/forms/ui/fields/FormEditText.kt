/*
 * Builds a styled text input for a form field from its schema and can pair it with a slider whose
 * range comes from option labels. initViews inflates the layout and shows the starting value
 * through the overridable setDisplayedValue. It then applies the style, hint and read-only or
 * label mode, posts back on Done and shows server errors. Subclasses call it first, then change
 * input type or visibility. getInputValue reads the text back without padding or suffix.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import databinding.FormEditTextBinding
import dimens.toPixel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldType
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditTextStyle
import forms.field.FormField
import forms.listeners.FormSliderTouchListener
import forms.listeners.FormSliderValueListener

/**
 * Text field form view.
 */
@SuppressLint("ViewConstructor")
open class FormEditText(context: Context, formField: FormField, formViewAction: FormView.FormViewAction) :
    FormView(context, formField, formViewAction) {

    lateinit var binding: FormEditTextBinding

    /**
     * Set once the first focus has cleared the text, so later focus changes keep what the user
     * typed.
     */
    private var textCleared = false

    override fun initViews() {
        binding = FormEditTextBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = if (hidden.not()) VISIBLE else GONE

        binding.editText.apply {

            setDisplayedValue()

            isEnabled = readonly.not()

            // A style named from the form and field names takes precedence over the generic
            // styleName; for example, form "Pay" with field "amount" looks up
            // "Pay.FormView.amount".
            val formFieldStyle = "${formField.formData.name}.FormView.${formField.name}"

            val styleExists = styleExists(formFieldStyle)

            if (styleExists) {
                styleApi
                    .find(OutlineRoundedStyleableEditTextStyle::class.java, formFieldStyle)?.let {
                        // Only a style with a top margin moves the root. The root keeps the edit
                        // text's left, right and bottom margins, or 0 when the edit text has no
                        // margin params, and takes the style's top margin in pixels. Nothing
                        // changes unless the root's own params support margins.
                        it.marginTop?.let { marginTop ->

                            val rootLayout = binding.root
                            val start = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                                ?: 0
                            val marginTopPadding = marginTop.toPixel
                            val end = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                                ?: 0
                            val bottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0

                            if (rootLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                                (rootLayout.layoutParams as ViewGroup.MarginLayoutParams)
                                    .setMargins(start, marginTopPadding, end, bottom)
                                rootLayout.requestLayout()
                            }
                        }
                    }
                setStyle(formFieldStyle)

            } else if (styleExists(styleName)) {

                setStyle(styleName)
            }
            setHint(label)


            // Read-only label mode shows the value as plain multi-line text, with no background
            // and no focus.
            if (mode == "label" && readonly) {
                setContainerBackground(null)
                editText.isFocusable = false
                editText.setSingleLine(false)
            }

            if (withPostback) {
                setTextOnEditorActionCallback { actionId ->
                    when (actionId) {
                        // Only the Done action triggers a postback; other editor actions do
                        // nothing.
                        EditorInfo.IME_ACTION_DONE -> {
                            triggerPostback(this@FormEditText)
                        }
                    }
                }
            }

            // The first time the field gains focus, its text is cleared, including the prefilled
            // value and suffix.
            setTextOnFocusChangeCallback { hasFocus ->
                when {
                    hasFocus && textCleared.not() -> {
                        setText("")
                        textCleared = true
                    }
                }
            }

            //if there are server errors
            @Suppress("UNCHECKED_CAST")
            val errors = formField.schema[FormFieldProperty.SERVER_ERRORS.value] as? List<String>
            if (!errors.isNullOrEmpty()) {
                var serverError = ""
                // Each message ends with a newline, so ["A", "B"] is shown as "A\nB\n".
                errors.forEach { serverError += "$it\n" }
                setError(serverError)
            }
        }

        binding.slider.apply {
            this.visibility = if (isSlider()) VISIBLE else GONE

            // Non-slider fields, and sliders with no option labels, keep plain editable text.
            if (isSlider().not() || sliderValues.isEmpty()) return@apply

            // Text input is turned off, so the value changes only through the slider listeners.
            binding.editText.editText.isEnabled = false

            // The first and last option labels set the range; for example, ["1", "5", "10"] gives
            // 1 to 10.
            valueFrom = sliderValues.first().toFloat()
            valueTo = sliderValues.last().toFloat()

            // If the initial value is not a number, the slider stays at its default position.
            runCatching {
                value = initialValue.toFloat()
            }

            addOnChangeListener(FormSliderValueListener(this@FormEditText))
            addOnSliderTouchListener(FormSliderTouchListener(this@FormEditText))

            imageApi.loadImageWithCallback("ic_slider_krug.png") {
                it ?: return@loadImageWithCallback
                setCustomThumbDrawable(it)
            }
        }

        // Vertical orientation stacks the separator below the field.
        if (separator.isValidText()) {
            orientation = VERTICAL
            addSeparator()
        }
    }

    // Localized option labels first, then the default ones
    @Suppress("UNCHECKED_CAST")
    private val sliderValues: ArrayList<String>
        get() = formField.schema[FormFieldProperty.OPTION_LABELS.value + "." + languageUtil.language] as? ArrayList<String>
            ?: formField.schema[FormFieldProperty.OPTION_LABELS.value] as? ArrayList<String>
            ?: ArrayList()

    /**
     * True only when the schema's slider entry reads "true", ignoring case; a missing entry or any
     * other value gives false.
     */
    fun isSlider() = (formField.schema[FormFieldProperty.SLIDER.value]?.toString()?.toBoolean() ?: false)

    final override fun onAttached() {
        binding.editText.clearError()
    }

    override fun setError(error: String) {
        super.setError(error)
        binding.editText.setError(error)
    }

    /**
     * For example, "  150 kg " with suffix "kg" becomes "150".
     */
    override fun getInputValue(): String {
        // Leading and trailing whitespace is never submitted.
        // The display suffix is not part of the value.
        return binding.editText.text.trim().removeSuffix(" $suffix").trim()
    }

    /**
     * Method used to update the view elements with the appropriate value
     */
    open fun setDisplayedValue() {
        // INTEGER fields drop any fraction, so "12.7" shows as "12". A value that can't be parsed
        // falls back to the raw initial value without a suffix.
        runCatching {
            if (formField.type == FormFieldType.INTEGER.value) {
                binding.editText.setText(initialValue.toFloat().toInt().toString())
            } else {
                binding.editText.setText("$initialValue $suffix")
            }
        }.onFailure {
            binding.editText.setText(initialValue)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Empty when the schema has no mode, so only an explicit "label" mode enters the label branch.
     */
    private val mode: String
        get() = formField.schema[FormFieldProperty.MODE.value]?.toString() ?: ""

}
