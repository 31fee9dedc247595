/*
 * Remote operations on message threads: deleting threads, downloading attachments, filtered thread
 * previews, unread counts, marking posts read, sending posts, comments and replies, and changing
 * post status. Each method takes a Continuation and returns Object, the Java form of a Kotlin
 * suspend function. It either returns the result at once or returns a suspension marker and
 * resumes the continuation later. Write operations hand back the raw ResponseBody, while reads
 * return typed models.
 */
package fenrivio;

import kotlin.coroutines.Continuation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse;

import java.util.List;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;

import okhttp3.ResponseBody;

public interface FenriVioApi {
    Object deleteThreads(DeleteThreadList deleteThreadList, Continuation<? super ResponseBody> continuation);

    Object downloadAttachment(AttachmentDownload attachmentDownload, Continuation<? super Attachment> continuation);

    Object getThreadPreviews(ThreadPreviewWithFilter threadPreviewWithFilter, Continuation<? super List<MessagePreviewItem>> continuation);

    Object getUnreadPostCount(Continuation<? super UnreadPostCountResponse> continuation);

    Object markAllPostsRead(Continuation<? super ResponseBody> continuation);

    /**
     * sendComment, sendPost and sendReply all take the same PostCommentJson body, so the method
     * called decides which operation runs, not the payload type.
     */
    Object sendComment(PostCommentJson postCommentJson, Continuation<? super ResponseBody> continuation);

    Object sendPost(PostCommentJson postCommentJson, Continuation<? super ResponseBody> continuation);

    Object sendReply(PostCommentJson postCommentJson, Continuation<? super ResponseBody> continuation);

    Object updatePostStatus(UpdatePostStatusList updatePostStatusList, Continuation<? super ResponseBody> continuation);
}
