/*
 * Handles the system back press on the insurance success screen by going to the insurance list, so
 * back does not return into the finished flow. The navigate arguments match the other insurance
 * back callbacks.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSuccessFragment;

import utils.DimensionUtils;

/**
 * Returns to the insurances list on back press.
 */
public final class InsurancesGeneraliSuccessBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliSuccessFragment fragment;

    /**
     * super(true) makes the callback active as soon as it is built, so once registered it
     * overrides the default back behaviour until it is disabled.
     */
    public InsurancesGeneraliSuccessBackCallback(InsurancesGeneraliSuccessFragment insurancesGeneraliSuccessFragment) {
        super(true);
        this.fragment = insurancesGeneraliSuccessFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliSuccessFragment insurancesGeneraliSuccessFragment = this.fragment;
        DimensionUtils.navigate(insurancesGeneraliSuccessFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
