/*
 * Holds an attachment as three required strings under the capitalised JSON keys FileName,
 * ContentType and Content. The secondary constructor turns raw bytes into single-line Base64 for
 * Content.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostAttachment(
    @Json(name = "FileName") val fileName: String,
    @Json(name = "ContentType") val contentType: String,
    @Json(name = "Content") val content: String
) {
    /** A picked file's bytes, sent as Base64. */
    constructor(fileName: String, contentType: String, content: ByteArray) :
        this(fileName, contentType, android.util.Base64.encodeToString(content, android.util.Base64.NO_WRAP))
}
