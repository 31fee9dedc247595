/*
 * Focus callback for the mobile number field: on gaining focus it puts the cursor after the text,
 * and on losing focus does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal class InitMobileNoFocusListener(private val input: OutlineRoundedStyleableEditText): (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean){
        if (hasFocus) {
            // The text length is used as the selection index, so the cursor lands at the end.
            val position = input.text.length
            input.editText.setSelection(position)
        }
    }
}
