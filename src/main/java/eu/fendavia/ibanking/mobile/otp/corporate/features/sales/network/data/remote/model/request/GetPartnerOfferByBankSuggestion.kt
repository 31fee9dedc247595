/*
 * Carries a language code, a list of client categories, from and to date strings and a partner
 * company id, and Moshi's generated adapter maps each property to its same-named key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only clientCategory has a default, so a missing key gives an empty list, while the nullable
 * properties have no default.
 */
@JsonClass(generateAdapter = true)
data class GetPartnerOfferByBankSuggestion(
    @Json(name = "languageCode")
    val languageCode: String?,
    @Json(name = "clientCategory")
    val clientCategory: List<String> = emptyList(),
    @Json(name = "dateFrom")
    val dateFrom: String?,
    @Json(name = "dateTo")
    val dateTo: String?,
    @Json(name = "partnerCompanyID")
    val partnerCompanyID: String?
)
