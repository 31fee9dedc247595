/*
 * Sends user-written messages through MessageApi and reports progress on the liveData inherited
 * from ResourceViewModel. Every public entry point needs the session's legal-entity ticket;
 * without it nothing is posted and no loading state is emitted. Thread replies go through
 * postComment, and shake reports go through postComplaint or postSuggestion. Each of these three
 * launches in viewModelScope, emits loading, calls one API method, then emits Success(null) or the
 * call's error. The text always becomes an HTML-escaped body between entity-encoded span tags.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage

import android.text.Html
import androidx.lifecycle.viewModelScope
import app.core2.LanguagePreferences
import app.messages.nav.NewMessageFragmentArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentData
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson
import kotlinx.coroutines.launch
import app.messages.MessageApi
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel
import session.SessionHolder

class NewMessageViewModel(
    private val messageApi: MessageApi,
    private val languagePreferences: LanguagePreferences,
) : ResourceViewModel<Nothing?>() {
    /**
     * Posts a new message, or a reply to navArgs' thread, with the session's ticket. The text is
     * HTML-escaped and wrapped in entity-encoded span markers. Without a ticket nothing is sent.
     */
    fun sendMessage(navArgs: NewMessageFragmentArgs, subject: String, text: String, attachments: List<PostAttachment>) {
        val ticket = SessionHolder.legalEntityResult?.ticket ?: return
        val body = "&lt;span&gt;" + Html.escapeHtml(text) + "&lt;/span&gt;"
        postComment(
            PostCommentJson(
                PostCommentData(
                    threadID = navArgs.threadID.toLong(),
                    languageCulture = languagePreferences.language,
                    contentType = "Content-Type:multipart/form-data",
                    subject = subject,
                    post = body
                ),
                ticket,
                attachments
            )
        )
    }

    /** A shake report's form: its text and subject, what it reports and the files attached. */
    data class MessageInput(
        val threadID: String,
        val text: String,
        val subject: String,
        val category: String,
        val channel: String,
        val type: String,
        val attachments: List<PostAttachment>?
    )

    /** A shake report of a problem, sent to the bank as a complaint with the session's ticket. */
    fun sendMessage(input: MessageInput) {
        /**
         * A blank or non-numeric threadID becomes 0, so "12" gives 12 and "x" gives 0. Null
         * attachments are sent as an empty list. A missing ticket ends the call before
         * postComplaint, so no loading state is emitted.
         */
        val json = reportJson(input.subject, input.text, input.attachments.orEmpty(), input.threadID.toLongOrNull() ?: 0) ?: return
        postComplaint(json)
    }

    /** A shake report from the suggestions tab (isProblem false: a suggestion, else a complaint). */
    fun send(attachments: List<PostAttachment>, subject: String, text: String, isProblem: Boolean) {
        // Reports from the suggestions tab are never tied to a thread, so their threadID is always
        // 0.
        val json = reportJson(subject, text, attachments, 0) ?: return
        if (isProblem) postComplaint(json) else postSuggestion(json)
    }

    /**
     * Builds the same payload as the reply overload, including the fixed contentType string, but
     * takes threadID as given. It returns null when the session has no legal-entity result or no
     * ticket.
     */
    private fun reportJson(subject: String, text: String, attachments: List<PostAttachment>, threadID: Long): PostCommentJson? {
        val ticket = SessionHolder.legalEntityResult?.ticket ?: return null
        val body = "&lt;span&gt;" + Html.escapeHtml(text) + "&lt;/span&gt;"
        return PostCommentJson(
            PostCommentData(
                threadID = threadID,
                languageCulture = languagePreferences.language,
                contentType = "Content-Type:multipart/form-data",
                subject = subject,
                post = body
            ),
            ticket,
            attachments
        )
    }

    /**
     * Results arrive only through liveData. Each call launches its own coroutine, so repeated
     * calls can interleave their loading and result states.
     */
    fun postComment(commentJson: PostCommentJson) {
        viewModelScope.launch {
            postLoading()
            val post = messageApi.postComment(commentJson)

            if (post.isSuccess()){
                liveData.postValue(OperationResult.Success(null))
            } else
                postError(post.error)
        }
    }

    fun postComplaint(complaintJsonJson: PostCommentJson) {
        viewModelScope.launch {
            postLoading()
            val post = messageApi.sendComment(complaintJsonJson)

            if (post.isSuccess()){
                liveData.postValue(OperationResult.Success(null))
            } else
                postError(post.error)
        }
    }

    fun postSuggestion(postCommentJson: PostCommentJson) {
        viewModelScope.launch {
            postLoading()
            // Suggestions go through editComment, unlike complaints (sendComment) and replies
            // (postComment), so the three share one payload shape but reach different API methods.
            val post = messageApi.editComment(postCommentJson)

            if (post.isSuccess()){
                liveData.postValue(OperationResult.Success(null))
            } else
                postError(post.error)
        }
    }
}
