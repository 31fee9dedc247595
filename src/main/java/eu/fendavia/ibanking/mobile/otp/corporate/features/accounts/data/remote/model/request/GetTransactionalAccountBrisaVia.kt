/*
 * Request body with a required account number and a grid name that falls back to a fixed preset
 * string when absent from the JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionalAccountBrisaVia(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "gridName") val gridName: String = "RetailAccountBrisaViaPreviewFlat",
)
