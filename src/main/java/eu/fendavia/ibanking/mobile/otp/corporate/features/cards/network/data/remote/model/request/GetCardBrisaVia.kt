/*
 * Request body with a required card ID under the JSON key "cardID" and an optional grid name that
 * defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardBrisaVia(
  @Json(name = "cardID") val cardId: String,
  @Json(name = "gridName") val gridName: String? = null
)
