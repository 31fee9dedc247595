/*
 * Keeps a text field in the form but never shows it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.content.Context
import forms.field.FormField

/**
 * Hidden text field form view.
 */
class FormHiddenEditText(context: Context, formField: FormField, formViewAction: FormView.FormViewAction) :
    FormEditText(context, formField, formViewAction) {

    final override fun initViews() {
        super.initViews()
        visibility = GONE
    }

    /**
     * Left empty so dependency updates can't make the field visible.
     */
    final override fun updateVisibility(value: String, fieldName: String, propertyToSet: String?) {
    }
}
