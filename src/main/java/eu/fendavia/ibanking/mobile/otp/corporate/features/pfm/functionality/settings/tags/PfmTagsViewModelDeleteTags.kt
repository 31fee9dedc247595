/*
 * Deletes the given tags through the repository in one request. deleteResult goes to Loading, then
 * to Success or Error. A matching success or failure event is written to events.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteTags
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag

internal suspend fun PfmTagsViewModel.deleteTags(tags: List<PfmTag>) {
    deleteResult.value = OperationResult.Loading
    val result = repository.deleteTags(DeleteTags(tags = tags))
    if (result.isSuccess()) {
        deleteResult.value = OperationResult.Success(null)
        // deleteResult is set before the event, so any reader reacting to the event already sees
        // the final result.
        events.value = PfmTagDeletingSucceed
    } else {
        result.error?.let {
            deleteResult.value = OperationResult.Error(it)
            events.value = PfmTagDeletingFailed(it)
        }
    }
}
