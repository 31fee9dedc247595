/*
 * Request body for a limit update: order type, ticket and amount, all non-null strings, amount
 * included.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLimitOTPV4(
    @Json(name = "orderType") val orderType: String,
    @Json(name = "ticket") val ticket: String,
    @Json(name = "amount") val amount: String
)
