/*
 * Attachment returned by the server. Only the content may be null; the ID, name and size are
 * non-null, and the JSON keys are capitalized.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "AttachmentContent")
    val attachmentContent: String?,
    @Json(name = "AttachmentID")
    val attachmentID: Int,
    @Json(name = "AttachmentName")
    val attachmentName: String,
    @Json(name = "AttachmentSize")
    val attachmentSize: String
)
