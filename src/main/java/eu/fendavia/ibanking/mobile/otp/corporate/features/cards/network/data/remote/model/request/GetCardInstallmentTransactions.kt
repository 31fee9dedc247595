/*
 * Same shape as GetCardFutureInstallments: nullable grid name, required nullable card id, and a
 * filter map defaulting to a new empty LinkedHashMap.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardInstallmentTransactions(
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "cardId")
    val cardId: String?,
    @Json(name = "filterParam")
    val filterParam: MutableMap<String, String?> = LinkedHashMap(),
)
