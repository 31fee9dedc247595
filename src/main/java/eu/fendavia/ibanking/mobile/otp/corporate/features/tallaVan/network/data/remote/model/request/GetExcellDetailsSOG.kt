/*
 * Moshi request with a nullable Long that maps to the JSON name transactionID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetExcellDetailsSOG(
    @Json(name = "transactionID")
    val transactionId: Long?
)
