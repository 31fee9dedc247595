/*
 * Handles the system back press on the first Generali insurance step by calling
 * DimensionUtils.navigateTo with the insurance list destination, rather than leaving the flow in
 * the default way.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFirstFragment;

public final class InsurancesFirstBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliFirstFragment fragment;

    public InsurancesFirstBackCallback(InsurancesGeneraliFirstFragment insurancesGeneraliFirstFragment) {
        // True makes the callback start enabled, so once registered it receives back presses
        // without a later setEnabled call.
        super(true);
        this.fragment = insurancesGeneraliFirstFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliFirstFragment insurancesGeneraliFirstFragment = this.fragment;
        // A null fragment throws a NullPointerException here, before navigateTo is reached.
        insurancesGeneraliFirstFragment.getClass();
        DimensionUtils.navigateTo(insurancesGeneraliFirstFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
