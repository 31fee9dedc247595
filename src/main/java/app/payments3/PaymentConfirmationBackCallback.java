/*
 * Back-press handler for the payment order confirmation screen, enabled from construction, that
 * passes each back press to the fragment's confirmBackPressed.
 */
package app.payments3;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment;

public final class PaymentConfirmationBackCallback extends OnBackPressedCallback {
    public final PaymentOrderConfirmationFragment fragment;

    public PaymentConfirmationBackCallback(PaymentOrderConfirmationFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        PaymentOrderConfirmationFragment fragment = this.fragment;
        fragment.confirmBackPressed();
    }
}
