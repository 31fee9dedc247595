/*
 * On focus loss, left-pads the non-empty text of one account-number part with zeros to 13
 * characters. The editor's part2Watcher is detached around the rewrite and reattached afterwards,
 * and gaining focus does nothing.
 */
package payment.accountnumber.listeners;

import android.text.Editable;
import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;

public final class ZeroPaddingFocusListener implements View.OnFocusChangeListener {

    public final MonitoringEditText field;
    public final OutlineRoundedStyleableAccountNumberEditText accountNumberEditText;

    public ZeroPaddingFocusListener(MonitoringEditText monitoringEditText,
            OutlineRoundedStyleableAccountNumberEditText accountNumberEditText) {
        super();
        field = monitoringEditText;
        this.accountNumberEditText = accountNumberEditText;
    }

    public void onFocusChange(View view, boolean focus) {
        MonitoringEditText field = this.field;
        OutlineRoundedStyleableAccountNumberEditText accountNumberEditText = this.accountNumberEditText;

        if (!focus) {

            // the watcher is detached so that padding the text does not trigger it
            field.removeTextChangedListener(accountNumberEditText.part2Watcher);
            Editable part2Text = field.getText();

            boolean isEnable = true;

            if (part2Text != null) {
                // Empty text is left as is, so an untouched part does not become thirteen zeros.
                if (part2Text.toString().length() <= 0) {
                    isEnable = false;
                }
                if (isEnable) {

                    String cleanPart2 = part2Text.toString();

                    // left-pad with zeros to 13 digits
                    StringBuilder zeroPadded = new StringBuilder();
                    // partLength is fixed before the loop, which appends zeros until there are 13
                    // minus that length of them. For example, "12345" gets 8 zeros and becomes
                    // "0000000012345", while text of 13 or more characters gets none and stays
                    // unchanged.
                    for (int partLength = cleanPart2.length(); zeroPadded.length() < 13 - partLength; ) {
                        zeroPadded.append("0");
                    }
                    zeroPadded.append(cleanPart2);

                    field.setText(zeroPadded.toString());
                }
            }
            // Reattached on every focus loss, even when the text was null or empty, so each
            // removal above is paired with an add.
            field.addTextChangedListener(accountNumberEditText.part2Watcher);

        }
    }
}
