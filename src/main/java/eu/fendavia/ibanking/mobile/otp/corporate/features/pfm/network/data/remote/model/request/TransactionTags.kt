/*
 * Holds one required string transaction id, read and written under the JSON key
 * "fctTransactionID".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionTags(
    @Json(name = "fctTransactionID") val fctTransactionID: String
)
