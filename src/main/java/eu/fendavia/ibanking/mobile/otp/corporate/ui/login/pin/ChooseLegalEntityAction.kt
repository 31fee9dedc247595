/*
 * Returns a handler that passes the chosen legal entity to the view model, with a null second
 * argument.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity

fun PinLoginFragment.chooseLegalEntityAction(): (LegalEntity) -> Unit = { legalEntity ->
    getViewModel().selectLegalEntity(legalEntity, null)
}
