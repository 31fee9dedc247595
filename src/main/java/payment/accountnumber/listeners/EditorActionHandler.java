/*
 * Dispatches keyboard editor actions for one of two layouts, chosen by mode. Mode 0 treats the
 * layout as an account-number editor and moves focus from part1 to part2 on the IME next action.
 * Any other mode treats it as a plain outlined editor and delegates to its static
 * handleEditorAction, returning that result.
 */
package payment.accountnumber.listeners;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int mode;
    public final LinearLayout layout;

    /**
     * The layout's real type must match the mode, because onEditorAction casts it and a mismatch
     * throws ClassCastException.
     */
    public EditorActionHandler(LinearLayout accountNumberEditText, int mode) {
        this.mode = mode;
        layout = accountNumberEditText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                OutlineRoundedStyleableAccountNumberEditText accountNumberEditText = (OutlineRoundedStyleableAccountNumberEditText) layout;
                int defStyleAttr = OutlineRoundedStyleableAccountNumberEditText.DEF_STYLE_ATTR;
                boolean handled = false;
                // 5 is the IME "next" action: move from the first part to the second
                if (actionId == 5) {
                    ((MonitoringEditText) accountNumberEditText.views.part1).clearFocus();
                    ((MonitoringEditText) accountNumberEditText.views.part2).requestFocus();
                    handled = true;
                }
                // True only for the next action, so all other actions keep their default handling.
                return handled;

            default:
                OutlineRoundedStyleableEditText editText = (OutlineRoundedStyleableEditText) layout;
                return OutlineRoundedStyleableEditText.handleEditorAction(editText, v, actionId, event);
        }
    }
}
