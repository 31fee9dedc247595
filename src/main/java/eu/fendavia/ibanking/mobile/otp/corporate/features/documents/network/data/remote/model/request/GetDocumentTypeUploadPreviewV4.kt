/*
 * Holds the request body for a document upload preview, which Moshi maps to JSON under the keys
 * given per field; only principalId has no default and must be supplied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDocumentTypeUploadPreviewV4(
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "orderType") val orderType: Map<String, String> = emptyMap(),
    @Json(name = "principalID") val principalId: Int,
    @Json(name = "ticket") val ticket: String? = null
)
