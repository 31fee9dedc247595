/*
 * Request body with four nullable strings, each null by default, mapped to JSON keys of the same
 * names; ActivateCardOTPV4JsonAdapter reads and writes it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateCardOTPV4(
    @Json(name = "cardId")
    val cardId: String? = null,
    @Json(name = "applicationType")
    val applicationType: String? = null,
    @Json(name = "responseCode")
    val responseCode: String? = null,
    @Json(name = "ticket")
    val ticket: String? = null
)
