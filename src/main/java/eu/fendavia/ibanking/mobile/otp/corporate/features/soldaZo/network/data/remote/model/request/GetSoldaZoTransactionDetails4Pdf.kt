/*
 * Moshi request body naming a SoldaZo type and core order number; each field falls back to an
 * empty string when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSoldaZoTransactionDetails4Pdf(
    @Json(name = "typeSoldaZo") val typeSoldaZo: String? = "",
    @Json(name = "orderNumberCore") val orderNumberCore: String? = "")
