/*
 * Loads every tag from the repository into pfmTags. It goes to Loading, then to Success with the
 * returned data or to Error with the response error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import app.core2.OperationResult

internal suspend fun PfmTagsViewModel.getTags() {
    pfmTags.value = OperationResult.Loading
    val response = repository.getAllTags()
    if (response.isSuccess()) {
        pfmTags.value = OperationResult.Success(response.data)
    } else {
        response.error?.let { pfmTags.value = OperationResult.Error(it) }
    }
}
