/*
 * Handles the system back action on the payment orders list by sending the user to the payments
 * menu destination through the shared navigate helper. The callback holds the fragment it
 * navigates from, and it is active as soon as it is registered.
 */
package app.payments.navigation;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment;

import utils.DimensionUtils;

public final class PaymentOrdersBackCallback extends OnBackPressedCallback {
    public final PaymentOrdersFragment fragment;

    public PaymentOrdersBackCallback(PaymentOrdersFragment paymentOrdersFragment) {
        // Passing true creates the callback already enabled, so it takes over back presses without
        // a separate setEnabled call.
        super(true);
        this.fragment = paymentOrdersFragment;
    }

    @Override  // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        PaymentOrdersFragment fragment = this.fragment;
        // Navigates back to the payments menu
        DimensionUtils.navigate(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
    }
}
