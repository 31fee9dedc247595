/*
 * Request payload that pairs a required social identity number with an optional grid name, which
 * defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CasAlias(
    @Json(name = "socialIdentityNumber") val socialIdentityNumber: String,
    @Json(name = "gridName") val gridName: String? = null
)
