/*
 * Holds the body for deleting a split transaction by id, and a view-model extension that sends it,
 * moving statusLiveData from Loading to a null success or the posted error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core2.OperationResult
import errorhandling.postError
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

@JsonClass(generateAdapter = true)
data class DeleteSplitTransaction(
    @param:Json(name = "transactionID")
    val transactionID: String
)

suspend fun SplitTransactionsViewModel.deleteSplitTransaction(transactionId: String) {
    statusLiveData.value = OperationResult.Loading

    val result = repository.deleteSplitTransaction(DeleteSplitTransaction(transactionId))

    if (result.isSuccess()) {
        postSuccess(null, statusLiveData)
    } else {
        // A failure without an error object leaves statusLiveData at Loading.
        result.error?.let {
            postError(it, statusLiveData)
        }
    }
}
