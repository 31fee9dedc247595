/*
 * Handles back presses on the beneficiaries list by passing the held fragment to
 * DimensionUtils.navigateBack with -1 and false, in place of the default back behavior.
 */
package app.nav.beneficiaries;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment;

import utils.DimensionUtils;

public final class BeneficiariesBackCallback extends OnBackPressedCallback {
    public final BeneficiariesListFragment fragment;

    public BeneficiariesBackCallback(BeneficiariesListFragment fragment) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BeneficiariesListFragment fragment = this.fragment;
        DimensionUtils.navigateBack(-1, fragment, false);
    }
}
