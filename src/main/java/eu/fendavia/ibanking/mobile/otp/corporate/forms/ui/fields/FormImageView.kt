/*
 * Shows an image, named by the field's default option, as a form item that submits an empty value
 * and never fails validation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.StyledImageBinding
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import forms.field.FormField

/**
 * Image view form view.
 */
@SuppressLint("ViewConstructor")
class FormImageView(
    context: Context,
    formField: FormField,
    formViewAction: FormView.FormViewAction,
) : FormView(
    context,
    formField,
    formViewAction
) {

    lateinit var binding: StyledImageBinding

    final override fun initViews() {

        binding = StyledImageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.imageView.loadImage(imageName)

    }

    override fun getInputValue(): String {
        return ""
    }

    final override fun isValid(): Boolean {
        return true
    }

    /**
     * Empty when the default option is missing, in which case loadImage receives an empty name.
     */
    private val imageName: String
        get() = formField.options[FormFieldProperty.DEFAULT.value]?.toString() ?: ""
}
