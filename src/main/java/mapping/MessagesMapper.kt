/*
 * Turns mailbox responses into the items the screens show, one item per response in the same
 * order, by copying the listed fields by name with no conversion. Values and nulls therefore reach
 * the screens just as the response holds them. The two methods copy the same fields; the preview
 * mapping adds only attachmentList. An empty response list gives an empty list.
 */
package mapping

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.ThreadListWithFilterResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.ThreadPreviewWithFilterResponse

/** The mailbox's answers (thread list, thread previews) as the screens' items, field by field. */
class MessagesMapper {
    /**
     * map keeps order and size, so item i of the result comes from response i.
     */
    fun mapThreadList(response: List<ThreadListWithFilterResponse>): List<MessageListItem> = response.map {
        // Named arguments pair each item field with the response field of the same name. A field
        // added to both types is carried over only once it is listed here.
        MessageListItem(
            address = it.address,
            canReply = it.canReply,
            contentData = it.contentData,
            fromUserID = it.fromUserID,
            fromUserIdentifier = it.fromUserIdentifier,
            fromUserName = it.fromUserName,
            identifier = it.identifier,
            lastLogin = it.lastLogin,
            maxPageNumber = it.maxPageNumber,
            name = it.name,
            numberOfAttachments = it.numberOfAttachments,
            originalPostTypeID = it.originalPostTypeID,
            pageNumber = it.pageNumber,
            postCreatedDateTime = it.postCreatedDateTime,
            postID = it.postID,
            postStateCode = it.postStateCode,
            postStateID = it.postStateID,
            postTypeID = it.postTypeID,
            postTypeName = it.postTypeName,
            subject = it.subject,
            subsystemID = it.subsystemID,
            templateID = it.templateID,
            threadCreatedDateTime = it.threadCreatedDateTime,
            threadID = it.threadID,
            threadName = it.threadName,
            toUserID = it.toUserID,
            toUserIdentifier = it.toUserIdentifier,
            toUserName = it.toUserName,
            userID = it.userID,
        )
    }

    /**
     * Copies the same field list as mapThreadList, so a change to one list usually needs the same
     * change to the other.
     */
    fun mapThreadPreviewList(response: List<ThreadPreviewWithFilterResponse>): List<MessagePreviewItem> = response.map {
        // attachmentList is the one field copied here that mapThreadList leaves out.
        MessagePreviewItem(
            address = it.address,
            canReply = it.canReply,
            contentData = it.contentData,
            fromUserID = it.fromUserID,
            fromUserIdentifier = it.fromUserIdentifier,
            fromUserName = it.fromUserName,
            identifier = it.identifier,
            lastLogin = it.lastLogin,
            maxPageNumber = it.maxPageNumber,
            name = it.name,
            numberOfAttachments = it.numberOfAttachments,
            originalPostTypeID = it.originalPostTypeID,
            pageNumber = it.pageNumber,
            postCreatedDateTime = it.postCreatedDateTime,
            postID = it.postID,
            postStateCode = it.postStateCode,
            postStateID = it.postStateID,
            postTypeID = it.postTypeID,
            postTypeName = it.postTypeName,
            subject = it.subject,
            subsystemID = it.subsystemID,
            templateID = it.templateID,
            threadCreatedDateTime = it.threadCreatedDateTime,
            threadID = it.threadID,
            threadName = it.threadName,
            toUserID = it.toUserID,
            toUserIdentifier = it.toUserIdentifier,
            toUserName = it.toUserName,
            userID = it.userID,
            attachmentList = it.attachmentList,
        )
    }
}
