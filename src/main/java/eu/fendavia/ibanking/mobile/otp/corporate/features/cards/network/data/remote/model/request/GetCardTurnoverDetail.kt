package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "cardId" here, unlike "cardID" in GetCardBrisaVia.
 */
@JsonClass(generateAdapter = true)
data class GetCardTurnoverDetail(
  @Json(name = "gridName") val gridName: String,
  @Json(name = "transactionID") val transactionID: String,
  @Json(name = "cardId") val cardId: String = "",
)
