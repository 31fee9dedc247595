/*
 * Moves focus from the second part of a split account-number input to the third when the IME next
 * action fires, consuming only that action.
 */
package payment.accountnumber.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class FieldNavigationEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * The split editor whose views hold the parts this listener moves focus between.
     */
    public final OutlineRoundedStyleableAccountNumberEditText editText;

    public FieldNavigationEditorActionListener(
            OutlineRoundedStyleableAccountNumberEditText editText) {
        super();
        this.editText = editText;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        OutlineRoundedStyleableAccountNumberEditText editText = this.editText;
        boolean handled = false;
        // The IME "next" action moves from the second part to the third
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            editText.views.part2.clearFocus();
            editText.views.part3.requestFocus();
            handled = true;
        }
        // Returning true marks the next action as consumed, so the focus set above is not
        // overridden by the default handling; every other action returns false and is handled
        // normally.
        return handled;
    }
}
