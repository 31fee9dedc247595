/*
 * Sends the system back press on the order confirmation screen to the fragment's own confirmation
 * handling.
 */
package app.tallavan.ui;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment;

/**
 * Handles the back navigation event on the foreign payment order confirmation screen.
 */
public final class QuariTiaConfirmationBackCallback extends OnBackPressedCallback {
    public final QuariTiaOrderConfirmationFragment fragment;

    public QuariTiaConfirmationBackCallback(QuariTiaOrderConfirmationFragment fragment) {
        // Passing true enables the callback from the start, so once registered it takes back
        // presses instead of the default back navigation.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.confirmOnBackPressed();
    }
}
