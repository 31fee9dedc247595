/*
 * Spinner selection listener for the languages screen. It ignores the reported position and id and
 * reads the selected language back from the view instead. It then shows that language and posts a
 * configuration change for its code when the code is non-null.
 */
package app.languages;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse;

import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner;

public final class LanguageSpinnerListener implements Spinner.OnItemSelectionListener {
    public final LanguagesView view;

    public LanguageSpinnerListener(LanguagesView view) {
        this.view = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean fromUser) {
        GetSupportedLanguagesResponse.Language selectedLanguage = this.view.getSelectedLanguage();
        LanguagesView languagesView = this.view;
        languagesView.showLanguage(selectedLanguage, -1);
        String code = selectedLanguage.getCode();
        if (code != null) {
            languagesView.tryToPostLanguageConfigurationChangedEvent(code);
        }
    }

    /**
     * Losing the selection leaves the shown language and the configuration unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
