/*
 * Routes the system back press to the order details fragment's confirmOnBackPressed instead of the
 * default back navigation.
 */
package app.lanvalin;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment) {
        // The callback starts enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.fragment = quariTiaOrderDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.confirmOnBackPressed();
    }

    public final QuariTiaOrderDetailsFragment fragment;
}
