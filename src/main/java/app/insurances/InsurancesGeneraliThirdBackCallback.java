/*
 * Handles the system back press on the third insurance step by going straight to the insurance
 * list instead of popping one screen. It makes the same DimensionUtils.navigate call as
 * ActionClickListener case 1.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliThirdFragment;

import utils.DimensionUtils;

/**
 * Returns to the insurances list on back press.
 */
public final class InsurancesGeneraliThirdBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliThirdFragment fragment;

    /**
     * super(true) enables the callback as soon as it is built, so once registered it takes every
     * back press until it is disabled.
     */
    public InsurancesGeneraliThirdBackCallback(InsurancesGeneraliThirdFragment insurancesGeneraliThirdFragment) {
        super(true);
        this.fragment = insurancesGeneraliThirdFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliThirdFragment insurancesGeneraliThirdFragment = this.fragment;
        DimensionUtils.navigate(insurancesGeneraliThirdFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
