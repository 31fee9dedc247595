/*
 * Holds an amount and its currency read from JSON; either field may be missing or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyCalculatedAmount(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "Currency")
    val currency: String?,

    )
