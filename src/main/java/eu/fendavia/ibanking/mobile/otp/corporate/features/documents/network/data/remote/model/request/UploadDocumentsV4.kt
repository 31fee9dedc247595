/*
 * Request body for uploading documents, with the document XML carried inside a nested object; only
 * orderType has a default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadDocumentsV4(
    @Json(name = "orderType") val orderType: Map<String, String> = emptyMap(),
    @Json(name = "ticket") val ticket: String?,
    @Json(name = "xmlEntity") val xmlEntity: XmlEntity?
) {
    /**
     * Wraps the XML text under the capitalized key XmlContent.
     */
    @JsonClass(generateAdapter = true)
    data class XmlEntity(
        @Json(name = "XmlContent") val xmlContent: String?
    )
}
