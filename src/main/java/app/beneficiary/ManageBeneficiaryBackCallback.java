/*
 * Forwards the system back press to the beneficiary fragment's own back navigation, so the
 * fragment decides where the user returns to.
 */
package app.beneficiary;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;

public final class ManageBeneficiaryBackCallback extends OnBackPressedCallback {
    public final ManageBeneficiaryFragment fragment;

    public ManageBeneficiaryBackCallback(ManageBeneficiaryFragment manageBeneficiaryFragment) {
        // Passing true enables the callback at once, so it intercepts back presses from
        // registration onward.
        super(true);
        this.fragment = manageBeneficiaryFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ManageBeneficiaryFragment manageBeneficiaryFragment = this.fragment;
        ManageBeneficiaryFragment.Companion companion = ManageBeneficiaryFragment.Companion;
        manageBeneficiaryFragment.navigateBack();
    }
}
