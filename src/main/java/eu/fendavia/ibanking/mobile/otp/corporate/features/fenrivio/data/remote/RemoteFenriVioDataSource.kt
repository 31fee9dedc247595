/*
 * Implements FenriVioApi by forwarding each call, with its argument, to one MailboxService
 * request. No method catches exceptions, retries or caches, so service failures reach the caller
 * directly. Only getThreadPreviews and downloadAttachment reshape what the service returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote

import app.fenrivio.api.MailboxService
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse
import mapping.MessagesMapper
import fenrivio.FenriVioApi

/**
 * Adapts MailboxService to FenriVioApi. Responses pass through unchanged, except thread
 * previews, which go through the mapper.
 */
class RemoteFenriVioDataSource(
      private val service: MailboxService,
      private val mapper: MessagesMapper
) : FenriVioApi {

    override suspend fun getUnreadPostCount(): UnreadPostCountResponse {
        return service.getUnreadPostCount()
    }

    override suspend fun sendPost(json: PostCommentJson): okhttp3.ResponseBody {
        return service.postComment(json)
    }

    override suspend fun updatePostStatus(list: UpdatePostStatusList): okhttp3.ResponseBody {
        return service.updatePostStatus(list)
    }

    override suspend fun getThreadPreviews(
            filter: ThreadPreviewWithFilter
    ): List<MessagePreviewItem> {
        // Callers never see the raw service response, only the MessagePreviewItem values from
        // mapThreadPreviewList.
        val response = service.getThreadPreviews(filter)
        return mapper.mapThreadPreviewList(response)
    }

    /**
     * This goes to postSuggestion, not to the postComment endpoint that sendPost uses, so callers
     * pick the endpoint by the method they call.
     */
    override suspend fun sendComment(json: PostCommentJson): okhttp3.ResponseBody {
        return service.postSuggestion(json)
    }

    /**
     * This goes to the service's postComplaint endpoint with the same PostCommentJson body type.
     */
    override suspend fun sendReply(json: PostCommentJson): okhttp3.ResponseBody {
        return service.postComplaint(json)
    }

    override suspend fun deleteThreads(list: DeleteThreadList): okhttp3.ResponseBody {
        return service.deleteThreads(list)
    }

    /**
     * Only the first returned attachment is used: any further ones are dropped, and an empty list
     * gives null.
     */
    override suspend fun downloadAttachment(download: AttachmentDownload): Attachment? {
        val response = service.downloadAttachments(download)
        return if (response.isNotEmpty()) {
            response[0]
        } else {
            null
        }
    }

    /**
     * This calls the service's registerUser with no argument and returns its response body as is.
     */
    override suspend fun markAllPostsRead(): okhttp3.ResponseBody {
        return service.registerUser()
    }

}
