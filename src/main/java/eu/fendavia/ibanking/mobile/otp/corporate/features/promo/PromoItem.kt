/*
 * Holds one promotional entry's image, title, subtitle and offer name, which Moshi maps to JSON
 * keys of the same names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoItem(
    @Json(name = "image") val image: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "offerName") var offerName: String
)
