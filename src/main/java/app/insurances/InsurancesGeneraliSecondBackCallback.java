/*
 * Handles the system back press on the second insurance step by going straight to the insurance
 * list instead of popping one screen. It makes the same DimensionUtils.navigate call as
 * ActionClickListener case 0.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment;

import utils.DimensionUtils;

/**
 * Returns to the insurances list on back press.
 */
public final class InsurancesGeneraliSecondBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliSecondFragment fragment;

    /**
     * super(true) enables the callback as soon as it is built, so once registered it takes every
     * back press until it is disabled.
     */
    public InsurancesGeneraliSecondBackCallback(InsurancesGeneraliSecondFragment insurancesGeneraliSecondFragment) {
        super(true);
        this.fragment = insurancesGeneraliSecondFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliSecondFragment insurancesGeneraliSecondFragment = this.fragment;
        DimensionUtils.navigate(insurancesGeneraliSecondFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
