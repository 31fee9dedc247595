/*
 * Extension on ManageBeneficiaryViewModel that checks via its repository whether a creditor
 * template exists for the principal, calling postLoading first, then postResource with the result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist

internal suspend fun ManageBeneficiaryViewModel.creditorExists(request: IsCreditorTemplateForPrincipalExist) {
    // Runs before the suspending repository call, so it takes effect while that request is still
    // pending.
    postLoading()
    postResource(repository
        .isCreditorTemplateForPrincipalExist(request))
}
