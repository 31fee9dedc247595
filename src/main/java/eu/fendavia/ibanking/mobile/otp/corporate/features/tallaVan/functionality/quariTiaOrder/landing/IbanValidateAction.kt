/*
 * Checks the IBAN or account number field. A value longer than 10 characters that starts with "RS"
 * triggers a bank-detail lookup on the view model. A value of 10 characters or fewer gets the
 * invalid IBAN error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal class IbanValidateAction(
    private val beneficiaryIBANorACCOUNTNumberField: OutlineRoundedStyleableEditText,
    private val fragment: QuariTiaOrderLandingFragment,
) : Function0<Unit> {

    override fun invoke() {
        if (beneficiaryIBANorACCOUNTNumberField.text.length > 10) { // Checking if is valid IBAN
            // A longer value with any other prefix does nothing here, neither a lookup nor an
            // error.
            if (beneficiaryIBANorACCOUNTNumberField.text.substring(0, 2)
                == "RS"
            ) {
                fragment.viewModel.getBankDetailByIBAN(beneficiaryIBANorACCOUNTNumberField.text)
            }
        } else {
            beneficiaryIBANorACCOUNTNumberField.setError(
                fragment.languageApi.getString(
                    "QuariTia.Landing",
                    "invalidIBAN"
                )
            )
        }
    }
}
