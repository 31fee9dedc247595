/*
 * JSON payload with a required accountNumber and an optional gridName that defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoanDetailsSOG(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "gridName") val gridName: String? = null,
)
