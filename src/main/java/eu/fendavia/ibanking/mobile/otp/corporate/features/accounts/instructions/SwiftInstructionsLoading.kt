/*
 * Extension that loads SWIFT instructions for one account and currency on a
 * SwiftInstructionsViewModel, running in the caller's coroutine.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetSwiftInstructionSOGRequest

suspend fun SwiftInstructionsViewModel.loadSwiftInstructions(
    gridName: String?,
    productCoreID: String?,
    currencyCode: String,
    accountNumber: String,
    filterParam: Map<String, String>
) {
    // Loading is posted before the request is built and sent, and the repository result follows
    // via postResource.
    postLoading()
    val request = GetSwiftInstructionSOGRequest(
        gridName,
        productCoreID,
        currencyCode,
        accountNumber,
        filterParam,
    )
    postResource(repository.getSwiftInstructions(request))
}
