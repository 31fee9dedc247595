/*
 * Shows read-only HTML text with clickable links as a form item that submits an empty value and
 * always passes validation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import databinding.HtmlTextViewBinding
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import forms.field.FormField

/**
 * HTML text view form view.
 */
@SuppressLint("ViewConstructor")
class FormHtmlTextView(context: Context, formField: FormField, formViewAction: FormView.FormViewAction) :
    FormView(context, formField, formViewAction) {

    lateinit var binding: HtmlTextViewBinding

    final override fun initViews() {

        binding = HtmlTextViewBinding.inflate(LayoutInflater.from(context), this)
        visibility = if (visible) VISIBLE else GONE

        // If the label is present let's use it, otherwise set the initial data directly from the input type
        val htmlContent = label.takeIf { it.isNullOrEmpty().not() } ?: initialValue

        // With neither a label nor an initial value, the view is hidden, overriding the visibility
        // set above.
        if (htmlContent.isNullOrEmpty()) hide()

        binding.textView.apply {
            text = Html.fromHtml(htmlContent)
            setStyle(styleName)
            linksClickable = true
            // LinkMovementMethod makes the links in the parsed HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Vertical orientation stacks the separator under the text.
        if (separator.isValidText()) {
            orientation = VERTICAL
            addSeparator()
        }
    }

    /**
     * Submits nothing, because the text is display-only.
     */
    override fun getInputValue(): String {
        return ""
    }

    final override fun isValid(): Boolean {
        return true
    }
}
