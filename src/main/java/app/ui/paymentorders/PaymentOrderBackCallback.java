package app.ui.paymentorders;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment;


/**
 * Back-key handler for the payment order details screen. It makes the same navigateUp() call as
 * ClickHandler case 0.
 */
public final class PaymentOrderBackCallback extends OnBackPressedCallback {
    public final PaymentOrderDetailsFragment fragment;

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }

    public PaymentOrderBackCallback(PaymentOrderDetailsFragment paymentOrderDetailsFragment) {
        // true makes the callback enabled as soon as it is created.
        super(true);
        this.fragment = paymentOrderDetailsFragment;
    }
}
