/*
 * Holds two required integers, postID and attachmentID, and a nullable ticket string, each under a
 * JSON key of the same name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentDownload(
    @Json(name = "postID") val postID: Int,
    @Json(name = "attachmentID") val attachmentID: Int,
    @Json(name = "ticket") val ticket: String?
)
