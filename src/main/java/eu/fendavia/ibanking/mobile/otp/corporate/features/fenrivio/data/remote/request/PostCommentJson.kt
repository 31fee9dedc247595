/*
 * Bundles a comment's data with a ticket string and optional attachments, which default to an
 * empty list when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentJson (
    @Json(name = "commentData")
    val commentData: PostCommentData,
    @Json(name = "ticket")
    val ticket: String,
    @Json(name = "attachments")
    val attachments: List<PostAttachment> = emptyList()
)
