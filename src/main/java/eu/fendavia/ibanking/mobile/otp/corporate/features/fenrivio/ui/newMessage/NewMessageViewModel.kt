package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson
import kotlinx.coroutines.launch
import app.messages.MessageApi
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel

class NewMessageViewModel(
    private val messageApi: MessageApi,
) : ResourceViewModel<Nothing?>() {
    /**
     * All three posts follow the same path: show loading, make the call, then navigate on success
     * or report the error message.
     */
    fun postComment(commentJson: PostCommentJson) {
        // Work runs in viewModelScope, so clearing the ViewModel cancels a pending request and
        // drops its result.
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
            // Complaints go through sendComment rather than postComment.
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
            // Suggestions go through editComment.
            val post = messageApi.editComment(postCommentJson)

            if (post.isSuccess()){
                liveData.postValue(OperationResult.Success(null))
            } else
                postError(post.error)
        }
    }
}
