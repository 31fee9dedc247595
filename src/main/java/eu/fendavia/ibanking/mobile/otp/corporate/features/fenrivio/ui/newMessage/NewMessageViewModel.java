/*
 * Holds the message API and dispatchers that the posting coroutines use. postComplaint and
 * postSuggestion differ only in the coroutine body they start with the request. Each starts on
 * this view model's scope with the main dispatcher. NewMessageClickListener reads dispatchers
 * directly to start postComment the same way.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage;


import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.messages.MessageApi;
import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;

public final class NewMessageViewModel extends ResourceViewModel {
    public final AppDispatchers dispatchers;
    /**
     * The message API used by the posting coroutine bodies.
     */
    public final MessageApi repository;

    public final void postComplaint(PostCommentJson postCommentJson) {
        AmountFormatter.launch$default(ViewModelKt.getViewModelScope(this), this.dispatchers.main, null, new NewMessageViewModel$postComplaint$1(this, postCommentJson, null), 2);
    }

    public final void postSuggestion(PostCommentJson postCommentJson) {
        AmountFormatter.launch$default(ViewModelKt.getViewModelScope(this), this.dispatchers.main, null, new NewMessageViewModel$postSuggestion$1(this, postCommentJson, null), 2);
    }

    public NewMessageViewModel(MessageApi messageApi, AppDispatchers appDispatchers) {
        this.repository = messageApi;
        this.dispatchers = appDispatchers;
    }
}
