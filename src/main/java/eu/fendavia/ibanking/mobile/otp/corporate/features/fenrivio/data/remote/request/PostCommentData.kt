/*
 * Holds comment data with four required strings (languageCulture, contentType, subject and post).
 * In Kotlin constructor calls, templateID defaults to 2 and threadID to 0 when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentData(
    @Json(name = "templateID") val templateID: Long = 2,
    @Json(name = "threadID") val threadID: Long = 0,
    @Json(name = "languageCulture") val languageCulture: String,
    @Json(name = "contentType") val contentType: String,
    @Json(name = "subject") val subject: String,
    @Json(name = "post") val post: String
)
