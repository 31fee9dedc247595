/*
 * Fetches listed transaction data for a ListedDataV2 request and posts Loading on
 * transactionsState, then Success with the response data or Error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2

internal suspend fun PfmCategoriesViewModel.runListedDataV2(listedDataV2: ListedDataV2) {
    transactionsState.postValue(OperationResult.Loading)

    val result =
        repository.listedDataV2(listedDataV2)

    if (result.isSuccess()) {
        transactionsState.postValue(OperationResult.Success(result.data))
    } else {
        // When a failure has no error, transactionsState is left at Loading.
        result.error?.let { error ->
            transactionsState.postValue(OperationResult.Error(error = error))
        }
    }
}
