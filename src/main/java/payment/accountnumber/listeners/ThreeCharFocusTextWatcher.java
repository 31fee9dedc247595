/*
 * Watches one part of a split account-number input. Once it holds exactly 3 characters, focus
 * moves to the editor's part2, and every edit clears any error shown on the editor.
 */
package payment.accountnumber.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class ThreeCharFocusTextWatcher implements TextWatcher {

    public final MonitoringEditText field;
    public final OutlineRoundedStyleableAccountNumberEditText accountNumberEditText;

    public ThreeCharFocusTextWatcher(MonitoringEditText monitoringEditText,
            OutlineRoundedStyleableAccountNumberEditText accountNumberEditText) {
        super();
        field = monitoringEditText;
        this.accountNumberEditText = accountNumberEditText;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean isTextLengthGood = false;
        if (s != null) {
            int len = s.length();
            // Exact match only: entering the third character triggers the jump, but a 4-character
            // paste or deleting from 3 down to 2 does not.
            if (len == 3) {
                isTextLengthGood = true;
            }
        }
        if (isTextLengthGood) {
            field.clearFocus();
            accountNumberEditText.views.part2.requestFocus();
        }
        // The error is cleared whether or not the length check passed, so any keystroke resets the
        // error state.
        if (accountNumberEditText.hasError) {
            accountNumberEditText.clearError();
        }
    }

}
