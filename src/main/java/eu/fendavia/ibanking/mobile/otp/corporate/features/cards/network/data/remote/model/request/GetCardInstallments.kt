/*
 * Model with a nullable grid name, a card id with no default, and a filter map that defaults to a
 * new empty LinkedHashMap.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardInstallments(
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "cardId")
    val cardId: String?,
    @Json(name = "filterParam")
    val filterParam: MutableMap<String, String?> = LinkedHashMap()
)
