/*
 * A back-press handler that, when triggered, moves the exchange-rate screen one step up its
 * navigation graph.
 */
package app.exchangerate;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment;

public final class ExchangeRateBackCallback extends OnBackPressedCallback {

    public final ExchangeRateFragment exchangeRateFragment;

    public ExchangeRateBackCallback(ExchangeRateFragment exchangeRateFragment) {
        // Passing true creates the callback enabled, so it takes back presses as soon as it is
        // registered.
        super(true);

        this.exchangeRateFragment = exchangeRateFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Resolves the NavController that owns the held fragment and pops to the parent
        // destination.
        NavHostFragment.findNavController(exchangeRateFragment).navigateUp();
    }
}
