/*
 * Request body for updating a card limit. filterParam has no default, so its JSON key is required
 * when decoding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCardLimitOTPV4(
    @Json(name = "cardId")
    val cardId: String? = null,
    @Json(name = "filterParam")
    val filterParam: Map<String, String>
)
