/*
 * Declares the mailbox calls as suspending Retrofit POST endpoints, each at a relative path under
 * one service, so the Retrofit instance that builds it supplies the host. Calls that return
 * ResponseBody hand the raw body back for the caller to read or discard. The others rely on that
 * instance's converter to turn the reply into typed objects or lists. Comment, suggestion and
 * complaint posts all send the same PostCommentJson body type and differ only in path.
 */
package app.fenrivio.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.ThreadListWithFilterResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.ThreadPreviewWithFilterResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface MailboxService {

    /**
     * Sends a POST with no body; the count comes back converted into UnreadPostCountResponse.
     */
    @POST("Protected/Services/MailboxService.svc/UnreadPostCount")
    suspend fun getUnreadPostCount(): UnreadPostCountResponse

    @POST("Protected/Services/MailboxService.svc/PostCommentJson")
    suspend fun postComment(@Body request: PostCommentJson): ResponseBody

    @POST("Protected/Services/MailboxService.svc/UpdatePostStatusList")
    suspend fun updatePostStatus(@Body request: UpdatePostStatusList): ResponseBody

    @POST("Protected/Services/MailboxService.svc/ThreadPreviewWithFilterForChannelWithAttachments")
    suspend fun getThreadPreviews(@Body request: ThreadPreviewWithFilter): List<ThreadPreviewWithFilterResponse>

    @POST("Protected/Services/MailboxService.svc/PostSuggestion")
    suspend fun postSuggestion(@Body request: PostCommentJson): ResponseBody

    @POST("Protected/Services/MailboxService.svc/PostComplaint")
    suspend fun postComplaint(@Body request: PostCommentJson): ResponseBody

    /**
     * The returned ResponseBody is a closeable stream, so whoever receives it from any of these
     * calls has to consume or close it.
     */
    @POST("Protected/Services/MailboxService.svc/DeleteThreadList")
    suspend fun deleteThreads(@Body request: DeleteThreadList): ResponseBody

    @POST("Protected/Services/MailboxService.svc/AttachmentDownload")
    suspend fun downloadAttachments(@Body request: AttachmentDownload): List<Attachment>

    /**
     * Like the unread count call, this POST carries no request body.
     */
    @POST("Protected/Services/MailboxService.svc/RegisterUser")
    suspend fun registerUser(): ResponseBody

    /**
     * The reply must be a JSON array for the converter to produce the list.
     */
    @POST("Protected/Services/MailboxService.svc/ThreadListWithFilterList")
    suspend fun getThreadList(@Body request: ThreadListWithFilterList): List<ThreadListWithFilterResponse>
}
