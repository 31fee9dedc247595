/*
 * Upload request body made of an order-type map defaulting to empty, an optional ticket, and an
 * optional nested XmlEntity whose content string uses the capitalised JSON key XmlContent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadDocumentsV4(
    @Json(name = "orderType")
    val orderType: Map<String, String> = emptyMap(),
    @Json(name = "ticket")
    val ticket: String?,
    @Json(name = "xmlEntity")
    val xmlEntity: XmlEntity?,
) {
    @JsonClass(generateAdapter = true)
    data class XmlEntity(
        @Json(name = "XmlContent")
        val xmlContent: String?,
    )
}
