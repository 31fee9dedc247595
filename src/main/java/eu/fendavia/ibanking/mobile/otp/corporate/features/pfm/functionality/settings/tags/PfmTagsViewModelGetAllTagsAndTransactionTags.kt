/*
 * Loads all tags and the tags of one transaction, and publishes both together in
 * transactionTagsResult. It goes to Loading, then to Success holding a PfmTagsData built from the
 * two responses. If either request fails, it goes to Error instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TransactionTags
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tagdata.PfmTagsData

internal suspend fun PfmTagsViewModel.getAllTagsAndTransactionTags(transactionId: String) {
    coroutineScope {
        transactionTagsResult.value = OperationResult.Loading
        // Both requests run concurrently
        val response = async { repository.getAllTags() }
        val transactionResponse =
            async { repository.getTransactionTags(TransactionTags(transactionId)) }
        // Both results are awaited before either is checked. A failure of the first request is
        // reported only after the second one has also finished.
        val result = response.await()
        val transactionResult = transactionResponse.await()
        if (result.isSuccess() && transactionResult.isSuccess()) {
            // Each transaction tag becomes a PfmTag holding only tagId, value and
            // tagTransactionID. If the response data is null, the list stays null.
            val transformTransactionTagList =
                transactionResult.data?.map {
                    PfmTag(
                        tagId = it.tagId,
                        value = it.value,
                        tagTransactionID = it.tagTransactionID,
                    )
                }

            // tags is the full tag list and transactionTags is the converted list for this
            // transaction, so the screen can compare the two.
            transactionTagsResult.value =
                OperationResult.Success(
                    PfmTagsData(
                        tags = result.data,
                        transactionTags = transformTransactionTagList,
                    ),
                )
        } else {
            // The all-tags error is read first. If only the transaction-tags request fails,
            // its error is used instead.
            transactionTagsResult.value =
                (result.error ?: transactionResult.error)?.let { OperationResult.Error(it) }
        }
    }
}
