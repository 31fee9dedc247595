/*
 * Holds four nullable string fields; each @Json name pins its JSON key, so the property names can
 * change without altering the serialized form.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadSignedOrderPackagesV4(
    @Json(name = "zippedContent") val zippedContent: String?,
    @Json(name = "flowOrderType") val flowOrderType: String?,
    @Json(name = "authenticationType") val authenticationType: String?,
    @Json(name = "ticket") val ticket: String?
)
