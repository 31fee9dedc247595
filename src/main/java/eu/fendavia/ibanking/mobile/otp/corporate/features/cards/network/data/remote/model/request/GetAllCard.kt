/*
 * Request body carrying an optional gridName string that defaults to null, serialized through
 * GetAllCardJsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllCard(
    @Json(name = "gridName")
    val gridName: String? = null
)
