/*
 * Defines the JSON body for creating split transactions, and a view-model extension that sends it
 * and reports through createResultLiveData. The live data is set to Loading, then the repository
 * is called, and on success a null success is posted, otherwise the error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core2.OperationResult
import errorhandling.postError
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

@JsonClass(generateAdapter = true)
data class CreateSplitTransaction(
    @Json(name = "transactions") val transactions: List<Split>,
) {
    @JsonClass(generateAdapter = true)
    data class Split(
        @Json(name = "Subcategory") val subcategory: String,
        @Json(name = "SubcategoryID") val subcategoryID: Int,
        @Json(name = "Amount") val amount: String,
        @Json(name = "Value") val value: Double,
        @Json(name = "FctTransactionID") val fctTransactionID: String,
    )
}

suspend fun SplitTransactionsViewModel.createSplitTransaction(request: CreateSplitTransaction) {
    createResultLiveData.value = OperationResult.Loading

    val result = repository.createSplitTransaction(request)

    if (result.isSuccess()) {
        postSuccess(null, createResultLiveData)
    } else {
        // A failed result with a null error posts nothing, leaving the state at Loading.
        result.error?.let {
            postError(it, createResultLiveData)
        }
    }
}
