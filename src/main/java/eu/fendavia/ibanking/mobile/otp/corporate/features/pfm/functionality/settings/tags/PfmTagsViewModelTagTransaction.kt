/*
 * Sends a tag-transaction request through the repository and reports the outcome in successResult.
 * It shows Loading while waiting, then Success with the returned data, or Error with the response
 * error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction

internal suspend fun PfmTagsViewModel.tagTransaction(request: TagTransaction) {
    successResult.value = OperationResult.Loading
    val result = repository.tagTransaction(request)
    if (result.isSuccess()) {
        successResult.value = OperationResult.Success(result.data)
    } else {
        result.error?.let { successResult.value = OperationResult.Error(it) }
    }
}
