/*
 * Moves focus backwards between the parts of a split account-number input when the delete key is
 * pressed on an empty part. The mode given at construction picks the target: 0 sends focus to the
 * editor's part2, and any other value sends it to part1. In both cases the cursor lands at the end
 * of the target's text, and the key event is never consumed.
 */
package payment.accountnumber.listeners;

import android.view.KeyEvent;
import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class BackspaceFocusKeyListener implements View.OnKeyListener {

    /**
     * Selects the target part: 0 means part2, and every other value means part1.
     */
    public final int mode;
    public final MonitoringEditText field;
    public final OutlineRoundedStyleableAccountNumberEditText accountNumberEditText;

    public BackspaceFocusKeyListener(MonitoringEditText monitoringEditText,
            OutlineRoundedStyleableAccountNumberEditText accountNumberEditText, int mode) {
        this.mode = mode;
        field = monitoringEditText;
        this.accountNumberEditText = accountNumberEditText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        MonitoringEditText field;

        switch (mode) {
            case 0: {
                field = this.field;
                OutlineRoundedStyleableAccountNumberEditText editText = accountNumberEditText;

                // backspace pressed on an empty field moves back to the previous part
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    CharSequence text = field.getText();
                    boolean isEmpty = true;
                    // The condition reduces to text being non-null with length zero. A null text,
                    // or any text with characters, does nothing, so the first backspace deletes
                    // normally and only the next one on the emptied field jumps.
                    if (text != null && (text.length() != 0 ? false : isEmpty)) {

                        field.clearFocus();
                        MonitoringEditText previous = editText.views.part2;
                        previous.requestFocus();
                        // Placing the cursor after the last character lets further backspaces keep
                        // deleting from the end of the previous part.
                        previous.setSelection(String.valueOf(previous.getText()).length());
                    }
                }
                break;
            }
            default: {
                field = this.field;
                OutlineRoundedStyleableAccountNumberEditText editText = accountNumberEditText;

                // backspace pressed on an empty field moves back to the previous part
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    CharSequence text = field.getText();
                    boolean isEmpty = true;
                    if (text != null && (text.length() != 0 ? false : isEmpty)) {

                        field.clearFocus();
                        MonitoringEditText previous = editText.views.part1;
                        previous.requestFocus();
                        previous.setSelection(String.valueOf(previous.getText()).length());
                    }
                }
                break;
            }
        }
        // Not consuming the key lets the field's own delete handling run as well.
        return false;

    }
}
