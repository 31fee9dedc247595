/*
 * Maps one document entry from JSON, where each of the content type, the id (of any JSON type) and
 * the name may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentListResponse(
    @Json(name = "DocumentContentType")
    val documentContentType: String?,
    @Json(name = "DocumentId")
    val documentId: Any?,
    @Json(name = "DocumentName")
    val documentName: String?
)
