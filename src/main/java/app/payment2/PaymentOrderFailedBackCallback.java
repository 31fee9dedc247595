/*
 * Overrides back on the payment order failure screen. Pressing back navigates to the dashboard nav
 * graph through the fragment's view model instead of returning to the previous screen.
 */
package app.payment2;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.failure.PaymentOrderFailedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import navigation.NavigationActions;

public final class PaymentOrderFailedBackCallback extends OnBackPressedCallback {
    public final PaymentOrderFailedFragment fragment;

    public PaymentOrderFailedBackCallback(PaymentOrderFailedFragment paymentOrderFailedFragment) {
        // Passing true creates the callback enabled, so it takes over back as soon as it is
        // registered.
        super(true);
        this.fragment = paymentOrderFailedFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavigationActions.navigateToGraph(R.id.dashboard_nav_graph, this.fragment.getViewModel());
    }
}
