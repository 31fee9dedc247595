/*
 * Request body holding filter parameters, which default to a new empty mutable map on each
 * instance, and an optional grid name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardTurnover(
  @Json(name = "filterParam") val filterParam: MutableMap<String, Any?> = mutableMapOf(),
  @Json(name = "gridName") val gridName: String? = null
)
