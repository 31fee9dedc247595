/*
 * Declares the messaging operations: deleting threads, fetching thread lists and previews,
 * posting, editing and sending comments, downloading attachments, counting unread posts,
 * refreshing messages and updating post status. Each one-shot call wraps its outcome in a
 * DataResource, while the thread list is exposed as a paged stream.
 */
package app.messages;

import androidx.paging.PagingData;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import java.util.List;

public interface MessageApi {

    /**
     * Methods taking a trailing Continuation and returning Object are Kotlin suspend functions
     * seen from Java: they return either the DataResource or the coroutine suspension marker, and
     * in the second case resume the continuation later.
     */
    Object deleteThreads(DeleteThreadList deleteThreadList, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object downloadAttachment(AttachmentDownload attachmentDownload, Continuation<? super DataResource<Attachment>> continuation);

    /**
     * editComment, postComment and sendComment share the PostCommentJson request and a raw
     * ResponseBody result, so the types alone do not tell them apart.
     */
    Object editComment(PostCommentJson postCommentJson, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object getThreadPreview(ThreadPreviewWithFilter threadPreviewWithFilter, Continuation<? super DataResource<? extends List<MessagePreviewItem>>> continuation);

    /**
     * Not suspending: returns a Flow whose PagingData pages are loaded as the flow is collected.
     */
    Flow<PagingData<MessageListItem>> getThreadList(ThreadListWithFilterList threadListWithFilterList);

    Object getUnreadPostCount(Continuation<? super DataResource<UnreadPostCountResponse>> continuation);

    Object postComment(PostCommentJson postCommentJson, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object refreshMessages(Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object sendComment(PostCommentJson postCommentJson, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object updatePostStatus(UpdatePostStatusList updatePostStatusList, Continuation<? super DataResource<? extends ResponseBody>> continuation);
}
