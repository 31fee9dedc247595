package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.repository

import androidx.paging.f_2

import c2.b0_2
import c2.c0_2

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.PageKeyedMessagesPagingSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse

import kotlinx.coroutines.CoroutineDispatcher

import fenrivio.FenriVioApi

import app.messages.MessageApi

import app.flow.operators.b_2

import okhttp3.ResponseBody

// Each request runs the data source call through a DataResolver on the given dispatcher
// and returns the resolved DataResource.
internal class FenriVioRepositoryImpl(
    private val dataSource: FenriVioApi,
    private val dispatcher: CoroutineDispatcher,
) : MessageApi {

    /**
     * The data source call runs inside the resolver built on the injected dispatcher, not on the
     * caller's context. Every request method below follows this same pattern.
     */
    override suspend fun unreadPostCount(): DataResource<UnreadPostCountResponse> =
        object : DataResolver<UnreadPostCountResponse>(dispatcher) {
            override suspend fun c(): UnreadPostCountResponse =
                dataSource.getUnreadPostCount()
        }.a().d()

    override suspend fun postComment(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.sendPost(requestData)
        }.a().d()

    override suspend fun updatePostStatusList(requestData: UpdatePostStatusList): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.updatePostStatus(requestData)
        }.a().d()

    override suspend fun threadPreviewWithFilter(
        requestData: ThreadPreviewWithFilter,
    ): DataResource<out List<MessagePreviewItem>> =
        object : DataResolver<List<MessagePreviewItem>>(dispatcher) {
            override suspend fun c(): List<MessagePreviewItem> = dataSource.getThreadPreviews(requestData)
        }.a().d()

    /**
     * Suggestions and complaints share the PostCommentJson body with postComment but go to
     * different calls: sendComment here, sendReply below, sendPost for postComment.
     */
    override suspend fun postSuggestion(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.sendComment(requestData)
        }.a().d()

    /**
     * Routed through sendReply, not sendPost or sendComment.
     */
    override suspend fun postComplaint(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.sendReply(requestData)
        }.a().d()

    override suspend fun deleteThreadList(requestData: DeleteThreadList): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.deleteThreads(requestData)
        }.a().d()

    /**
     * The attachment comes back as one value in the resource, with no paging or streaming.
     */
    override suspend fun attachmentDownload(requestData: AttachmentDownload): DataResource<Attachment> =
        object : DataResolver<Attachment>(dispatcher) {
            override suspend fun c(): Attachment = dataSource.downloadAttachment(requestData)
        }.a().d()

    /**
     * Despite the name, this sends the data source's markAllPostsRead request and takes no
     * arguments.
     */
    override suspend fun registerUser(): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun c(): ResponseBody = dataSource.markAllPostsRead()
        }.a().d()

    /**
     * Not suspending: this only builds the paged stream. The lambda makes a new
     * PageKeyedMessagesPagingSource on every call, each bound to the same request, so a fresh
     * source never reuses an earlier one.
     */
    override fun threadListWithFilter(
        request: ThreadListWithFilterList,
    ): b_2<c0_2<MessageListItem>> = f_2(
        b0_2(),
        { PageKeyedMessagesPagingSource(request) },
    ).a
}
