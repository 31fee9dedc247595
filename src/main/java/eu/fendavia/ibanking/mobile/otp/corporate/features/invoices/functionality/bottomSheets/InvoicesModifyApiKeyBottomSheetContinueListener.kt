/*
 * Click handler for the continue action of InvoicesModifyApiKeyBottomSheet. It validates every
 * edit text on the sheet and counts the failures. When no field failed and the switch is on, it
 * passes the input field's text to onKeyChanged and dismisses. When the switch is off, it shows an
 * error on titleText.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showError

internal class InvoicesModifyApiKeyBottomSheetContinueListener(
    private val sheet: InvoicesModifyApiKeyBottomSheet,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        sheet.binding.run {
            val switch = (toggleSwitch as SwitchCompat).isChecked
            var failureCounter = 0

            // forEach never stops early, so every field is validated even after one has failed.
            sheet.editTexts.forEach { editText ->
                editText.validate()
                if (!editText.isValid()) {
                    failureCounter++
                }
            }

            // With two fields, one of them invalid, and the switch on, the counter is 1, so
            // neither branch runs and the sheet stays open.
            if (failureCounter == 0 && switch) {
                sheet.onKeyChanged?.invoke((inputField as OutlineRoundedStyleableEditText).text)
                sheet.dismiss()
            } else if (!switch) {
                titleText.showError()
            }
        }

    }
}
