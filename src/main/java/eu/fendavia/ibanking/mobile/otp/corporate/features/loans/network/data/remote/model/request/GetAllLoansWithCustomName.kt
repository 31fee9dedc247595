/*
 * JSON payload that sends the sid property under the key "status", with an optional gridName
 * defaulting to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllLoansWithCustomName(
    @Json(name = "status") val sid: String,
    @Json(name = "gridName") val gridName: String? = null,
)
