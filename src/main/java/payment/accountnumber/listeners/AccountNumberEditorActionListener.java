/*
 * Handles the keyboard editor action for an account-number input split into parts, which it
 * reaches through the editor's views. On the IME next action it clears focus from part3, and it
 * never consumes the event.
 */
package payment.accountnumber.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class AccountNumberEditorActionListener implements TextView.OnEditorActionListener {

    public final OutlineRoundedStyleableAccountNumberEditText editText;

    public AccountNumberEditorActionListener(
            OutlineRoundedStyleableAccountNumberEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        OutlineRoundedStyleableAccountNumberEditText editText = this.editText;

        // On the IME "next" action the last part only gives up focus
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            editText.views.part3.clearFocus();
        }
        // Returning false in every case leaves the action unconsumed, so the framework still
        // applies its default handling after focus is cleared.
        return false;
    }
}
