/*
 * Model with one required string, orderTypeName, kept under the same JSON key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedActiveDebitCardsV4(
    @Json(name = "orderTypeName")
    val orderTypeName: String
)
