/*
 * Request body with two required strings, productCodeCore and orderTypeName, plus a
 * cardFilterNumber that has a default and may be omitted when constructing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedActiveCreditCardsV4(
    @Json(name = "productCodeCore")
    val productCodeCore: String,
    @Json(name = "orderTypeName")
    val orderTypeName: String,
    @Json(name = "cardFilterNumber")
    val cardFilterNumber: String = ""
)
