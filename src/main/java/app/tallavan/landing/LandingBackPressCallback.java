/*
 * Catches the system back press on the order landing screen and sends the user to the payments
 * menu instead of taking the default back step.
 */
package app.tallavan.landing;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment;

/**
 * Back press callback for the foreign payment landing screen.
 */
public final class LandingBackPressCallback extends OnBackPressedCallback {

    public final QuariTiaOrderLandingFragment fragment;

    public LandingBackPressCallback(QuariTiaOrderLandingFragment fragment) {
        // Built enabled, so it takes effect as soon as it is added to a dispatcher.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.navigateToPaymentsMenu();
    }
}
