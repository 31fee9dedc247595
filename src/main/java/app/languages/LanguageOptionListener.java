/*
 * Reacts to a chosen option id by finding the language whose code equals it in the view's loaded
 * list. It shows that language in the view and, when its code is non-null, asks the view to post a
 * language configuration change. Only the first match is used, and an id that matches no language
 * does nothing.
 */
package app.languages;

import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse;

import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView;

import app.dialog.StringCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageOptionListener implements StringCallback {
    public final LanguagesView view;

    public LanguageOptionListener(LanguagesView view) {
        this.view = view;
    }

    @Override
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        LanguagesView languagesView = this.view;
        Iterable languages = languagesView.languages;
        // The view's languages list must be set before any option is chosen; otherwise an
        // uninitialized-property exception is thrown.
        if (languages == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languages");
            throw null;
        }
        for (GetSupportedLanguagesResponse.Language language : (Iterable<GetSupportedLanguagesResponse.Language>) languages) {
            if (!Intrinsics.areEqual(language.getCode(), optionId)) {
                continue;
            }
            languagesView.showLanguage(language, -1);
            String code = language.getCode();
            if (code != null) {
                languagesView.tryToPostLanguageConfigurationChangedEvent(code);
            }
            break;
        }
    }
}
