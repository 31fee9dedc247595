/*
 * Handles two kinds of click on the new-message screen, chosen by the type value given at
 * construction: one hides the keyboard, the other checks the form and posts a comment. Both text
 * fields must be non-empty before anything is sent. The request is built from the two field texts,
 * the session ticket, the selected language, the thread id from the navigation arguments and the
 * fragment's attachment list. The request is then handed to the view model's postComment coroutine
 * body.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage;

import android.text.Html;
import android.view.View;


import androidx.lifecycle.ViewModelKt;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import app.core2.AmountFormatter;
import app.core2.LanguagePreferences;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.util.ArrayList;

import session.SessionHolder;

import hashing.HashUtils;

public final class NewMessageClickListener implements View.OnClickListener {
    // 0 hides the keyboard, any other value validates the form and posts the comment
    public final int type;
    /**
     * Source of the binding, language texts, preferences, navigation arguments, attachments and
     * view model that the click reads.
     */
    public final NewMessageFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ViewExtensionsKt.hideKeyboard((StyleableConstraintLayout) fragment.binding.root);
                return;
            default:
                int errorCount;
                // Each empty field gets an error and loses focus, and errorCount ends at 0, 1 or
                // 2. For example, an empty title with a filled body gives 1, so nothing is sent.
                if (((OutlineRoundedStyleableEditText) fragment.binding.titleButton).getText().length() == 0) {
                    ((OutlineRoundedStyleableEditText) fragment.binding.titleButton)
                            .setError(fragment.getLanguageApi().getString("FenriVio", "requiredField"));
                    ((OutlineRoundedStyleableEditText) fragment.binding.titleButton).clearTextFocus();
                    errorCount = 1;
                } else {
                    ((OutlineRoundedStyleableEditText) fragment.binding.titleButton).clearError();
                    errorCount = 0;
                }
                if (((OutlineRoundedStyleableEditText) fragment.binding.listTitleText).getText().length() == 0) {
                    ((OutlineRoundedStyleableEditText) fragment.binding.listTitleText)
                            .setError(fragment.getLanguageApi().getString("FenriVio", "requiredField"));
                    ((OutlineRoundedStyleableEditText) fragment.binding.listTitleText).clearTextFocus();
                    errorCount++;
                } else {
                    ((OutlineRoundedStyleableEditText) fragment.binding.listTitleText).clearError();
                }
                if (errorCount == 0) {
                    // Without a legal entity result in the session, or without a ticket on it, the
                    // click ends here with no message.
                    SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                    if (setLegalEntityResult != null) {
                        String ticket = setLegalEntityResult.getTicket();
                        if (ticket != null) {
                            String text = ((OutlineRoundedStyleableEditText) fragment.binding.titleButton).getText();
                            // The body text is HTML-escaped first, so markup typed by the user
                            // stays literal text. The wrapping span markers are themselves given
                            // in escaped form.
                            String body = HashUtils.concat("&lt;span&gt;",
                                    Html.escapeHtml(((OutlineRoundedStyleableEditText) fragment.binding.listTitleText).getText()),
                                    "&lt;/span&gt;");
                            String language = ((LanguagePreferences) fragment.languagePreferences.getValue()).getLanguage();
                            long threadId = fragment.getNavArgs().threadId;
                            // The thread id comes from the screen's navigation arguments. The
                            // constant 0L, the content-type string, 1 and null are passed as they
                            // are.
                            PostCommentData data = new PostCommentData(0L, threadId, language,
                                    "Content-Type:multipart/form-data", text, body, 1, null);
                            ArrayList attachments = fragment.attachments;
                            PostCommentJson json = new PostCommentJson(data, ticket, attachments);
                            NewMessageViewModel viewModel = (NewMessageViewModel) fragment.viewModel.getValue();
                            // The view model's scope and main dispatcher go with the postComment
                            // body and the built request.
                            AmountFormatter.launch$default(ViewModelKt.getViewModelScope(viewModel),
                                    viewModel.dispatchers.main, null,
                                    new NewMessageViewModel$postComment$1(viewModel, json, null), 2);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Keep the same type mapping as the field comment when adding click modes.
     */
    public NewMessageClickListener(NewMessageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
