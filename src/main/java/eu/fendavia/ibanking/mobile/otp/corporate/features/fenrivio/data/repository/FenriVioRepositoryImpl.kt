package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData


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

import kotlinx.coroutines.flow.Flow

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
    override suspend fun getUnreadPostCount(): DataResource<UnreadPostCountResponse> =
        object : DataResolver<UnreadPostCountResponse>(dispatcher) {
            override suspend fun fetch(): UnreadPostCountResponse =
                dataSource.getUnreadPostCount()
        }.build().getResource()

    override suspend fun postComment(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.sendPost(requestData)
        }.build().getResource()

    override suspend fun updatePostStatus(requestData: UpdatePostStatusList): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.updatePostStatus(requestData)
        }.build().getResource()

    override suspend fun getThreadPreview(
        requestData: ThreadPreviewWithFilter,
    ): DataResource<out List<MessagePreviewItem>> =
        object : DataResolver<List<MessagePreviewItem>>(dispatcher) {
            override suspend fun fetch(): List<MessagePreviewItem> = dataSource.getThreadPreviews(requestData)
        }.build().getResource()

    /**
     * Suggestions and complaints share the PostCommentJson body with postComment but go to
     * different calls: sendComment here, sendReply below, sendPost for postComment.
     */
    override suspend fun editComment(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.sendComment(requestData)
        }.build().getResource()

    /**
     * Routed through sendReply, not sendPost or sendComment.
     */
    override suspend fun sendComment(requestData: PostCommentJson): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.sendReply(requestData)
        }.build().getResource()

    override suspend fun deleteThreads(requestData: DeleteThreadList): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.deleteThreads(requestData)
        }.build().getResource()

    /**
     * The attachment comes back as one value in the resource, with no paging or streaming.
     */
    override suspend fun downloadAttachment(requestData: AttachmentDownload): DataResource<Attachment> =
        object : DataResolver<Attachment>(dispatcher) {
            override suspend fun fetch(): Attachment = dataSource.downloadAttachment(requestData)
        }.build().getResource()

    /**
     * Despite the name, this sends the data source's markAllPostsRead request and takes no
     * arguments.
     */
    override suspend fun refreshMessages(): DataResource<out ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.markAllPostsRead()
        }.build().getResource()

    /**
     * Not suspending: this only builds the paged stream. The lambda makes a new
     * PageKeyedMessagesPagingSource on every call, each bound to the same request, so a fresh
     * source never reuses an earlier one.
     */
    override fun getThreadList(
        request: ThreadListWithFilterList,
    ): Flow<PagingData<MessageListItem>> = Pager(
        PagingConfig(pageSize = 10),
        pagingSourceFactory = { PageKeyedMessagesPagingSource(request) },
    ).flow
}
