/*
 * Clears any error on the IBAN or account number field each time it is invoked; the Boolean
 * argument is ignored, so every call clears it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal class IbanChangeAction(
    private val beneficiaryIBANorACCOUNTNumberField: OutlineRoundedStyleableEditText,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        beneficiaryIBANorACCOUNTNumberField.clearError()
    }
}
