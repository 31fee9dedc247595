/*
 * Back-press callback, enabled from construction, that keeps the details fragment and on each back
 * press tells that fragment's NavController to navigate up one level.
 */
package app.tallavan.nav;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailsFragment;

public final class ExchangeDetailsBackCallback extends OnBackPressedCallback {
    public final ExchangeDetailsFragment fragment;

    public ExchangeDetailsBackCallback(ExchangeDetailsFragment exchangeDetailsFragment) {
        super(true);
        this.fragment = exchangeDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
