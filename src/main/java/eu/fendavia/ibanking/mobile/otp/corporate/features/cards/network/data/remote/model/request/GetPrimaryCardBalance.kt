/*
 * Request body whose card ID, under the key "cardID", is nullable but has no default, and whose
 * grid name defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPrimaryCardBalance(
  @Json(name = "cardID") val cardID: String?,
  @Json(name = "gridName") val gridName: String? = null,
)
