/*
 * Holds one entry of a thread list response; @Json maps each PascalCase JSON key to a camelCase
 * property. Only maxPageNumber, numberOfAttachments, postID, postStateID, subject and threadID are
 * non-null. Every other property can come back null, whether its key is absent or explicitly null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use ThreadListWithFilterResponseJsonAdapter for this class.
 * Renaming a key or changing a property's nullability here must be matched in that adapter's
 * options list, branches and null checks.
 */
@JsonClass(generateAdapter = true)
class ThreadListWithFilterResponse(

    @Json(name = "Address") val address: String?,
    @Json(name = "CanReply") val canReply: Boolean?,
    @Json(name = "ContentData") val contentData: String?,
    @Json(name = "FromUserID") val fromUserID: Int?,
    @Json(name = "FromUserIdentifier") val fromUserIdentifier: String?,
    @Json(name = "FromUserName") val fromUserName: String?,
    @Json(name = "Identifier") val identifier: String?,
    @Json(name = "LastLogin") val lastLogin: String?,
    @Json(name = "MaxPageNumber") val maxPageNumber : Int,
    @Json(name = "Name") val name: String?,
    @Json(name = "NumberOfAttachments") val numberOfAttachments : Int,
    @Json(name = "OriginalPostTypeID") val originalPostTypeID: Int?,
    @Json(name = "PageNumber") val pageNumber: Int?,
    @Json(name = "PostCreatedDateTime") val postCreatedDateTime: String?,
    @Json(name = "PostID") val postID : Int,
    @Json(name = "PostStateCode") val postStateCode: String?,
    @Json(name = "PostStateID") val postStateID : Int,
    @Json(name = "PostTypeID") val postTypeID: Int?,
    @Json(name = "PostTypeName") val postTypeName: String?,
    @Json(name = "Subject") val subject : String,
    @Json(name = "SubsystemID") val subsystemID: Int?,
    @Json(name = "TemplateID") val templateID: Int?,
    @Json(name = "ThreadCreatedDateTime") val threadCreatedDateTime: String?,
    @Json(name = "ThreadID") val threadID : Int,
    @Json(name = "ThreadName") val threadName: String?,
    @Json(name = "ToUserID") val toUserID: Int?,
    @Json(name = "ToUserIdentifier") val toUserIdentifier: String?,
    @Json(name = "ToUserName") val toUserName: String?,
    @Json(name = "UserID") val userID: Int?
)
