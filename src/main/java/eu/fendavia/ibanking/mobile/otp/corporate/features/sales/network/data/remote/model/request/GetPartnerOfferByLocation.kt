/*
 * Holds the location search filters: language code, client categories, a center point as latitude
 * and longitude, a partner company id and a maximum distance, all read and written by the
 * generated Moshi adapter under the same key names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * clientCategory is the only property with a default (an empty list); the coordinates and distance
 * are nullable and stay null when absent.
 */
@JsonClass(generateAdapter = true)
data class GetPartnerOfferByLocation(
    @Json(name = "languageCode")
    val languageCode: String?,
    @Json(name = "clientCategory")
    val clientCategory: List<String> = emptyList(),
    @Json(name = "centerLatitude")
    val centerLatitude: Double?,
    @Json(name = "centerLongitude")
    val centerLongitude: Double?,
    @Json(name = "partnerCompanyID")
    val partnerCompanyID: String?,
    @Json(name = "maxDistance")
    val maxDistance: Double?
)
