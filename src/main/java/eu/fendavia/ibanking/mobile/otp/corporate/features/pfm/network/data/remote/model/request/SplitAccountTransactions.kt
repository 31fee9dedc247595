/*
 * Defines the request that asks for the splits of one transaction, and a view-model extension that
 * loads them into splitTransactionsLiveData as Loading, then Success with the data or Error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core2.OperationResult
import navargs.SplitTransactionsViewModel

@JsonClass(generateAdapter = true)
data class SplitAccountTransactions(
    @Json(name = "transactionID") val transactionID: String
)

suspend fun SplitTransactionsViewModel.splitAccountTransactions(transactionId: String) {
    splitTransactionsLiveData.value = OperationResult.Loading

    val result = repository.splitAccountTransactions(SplitAccountTransactions(transactionId))

    if (result.isSuccess()) {
        // Results are assigned to value rather than posted, so this must run on the main thread.
        splitTransactionsLiveData.value = OperationResult.Success(result.data)
    } else {
        // A failure with no error object leaves the state at Loading.
        result.error?.let {
            splitTransactionsLiveData.value = OperationResult.Error(it)
        }
    }
}
