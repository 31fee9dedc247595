/*
 * Watches one part of a split account-number input. At exactly 2 characters the part only loses
 * focus and no next part is requested; every edit clears any error on the editor.
 */
package payment.accountnumber.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class TwoCharClearFocusTextWatcher implements TextWatcher {

    public final MonitoringEditText field;
    public final OutlineRoundedStyleableAccountNumberEditText accountNumberEditText;

    public TwoCharClearFocusTextWatcher(MonitoringEditText monitoringEditText,
            OutlineRoundedStyleableAccountNumberEditText accountNumberEditText) {
        super();
        field = monitoringEditText;
        this.accountNumberEditText = accountNumberEditText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean isTextLengthTwo = false;

        if (s != null) {
            int len = s.length();
            if (len == 2) {
                isTextLengthTwo = true;
            }
        }

        // Unlike the three- and thirteen-character watchers, nothing here requests focus for
        // another part.
        if (isTextLengthTwo) {
            field.clearFocus();
        }

        // Checked on every change regardless of length, so the error disappears on the first edit.
        if (accountNumberEditText.hasError) {
            accountNumberEditText.clearError();
        }

    }
}
