/*
 * Defines the JSON body for updating split transactions, and a view-model extension that sends it,
 * reporting through saveResultLiveData as Loading, then a null success or the posted error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core2.OperationResult
import errorhandling.postError
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

/** @noinspection ALL*/@JsonClass(generateAdapter = true)
data class UpdateSplitTransaction (
    @Json(name = "transactions")
    val transactions: List<Split>,
) {

    /**
     * Unlike the create request's Split, Amount is a Double and FctTransactionID an Int, so the
     * two bodies send these keys as different JSON types.
     */
    @JsonClass(generateAdapter = true)
    data class Split(
        @Json(name = "Subcategory")
        val subcategory: String,

        @Json(name = "SubcategoryID")
        val subcategoryID: Int,

        @Json(name = "Amount")
        val amount: Double,

        @Json(name = "Value")
        val value: Double,

        @Json(name = "FctTransactionID")
        val fctTransactionID: Int
    )
}

suspend fun SplitTransactionsViewModel.updateSplitTransaction(request: UpdateSplitTransaction) {
    // Loading is set before the suspend call, so observers see it at once; assigning value needs
    // the main thread.
    saveResultLiveData.value = OperationResult.Loading

    val result = repository.updateSplitTransaction(request)

    if (result.isSuccess()) {
        postSuccess(null, saveResultLiveData)
    } else {
        // If the failed result carries no error, nothing is posted and the state stays Loading.
        result.error?.let {
            postError(it, saveResultLiveData)
        }
    }
}
