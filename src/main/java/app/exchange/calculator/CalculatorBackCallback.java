/*
 * Intercepts the back press on the currency calculator screen and hands navigation to the shared
 * DimensionUtils.navigateBack helper. The card details listener uses the same call to return to an
 * earlier turnover screen.
 */
package app.exchange.calculator;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment;

import utils.DimensionUtils;

/**
 * Navigates back from the exchange office calculator screen.
 */
public final class CalculatorBackCallback extends OnBackPressedCallback {
    public final SoldaZoCalculatorFragment fragment;

    public CalculatorBackCallback(SoldaZoCalculatorFragment soldaZoCalculatorFragment) {
        // Enabled at construction, so the callback takes back presses as soon as it is registered.
        super(true);
        this.fragment = soldaZoCalculatorFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SoldaZoCalculatorFragment fragment = this.fragment;
        fragment.getClass();
        DimensionUtils.navigateBack(-1, fragment, false);
    }
}
