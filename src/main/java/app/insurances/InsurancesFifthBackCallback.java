/*
 * Handles the system back press on the fifth Generali insurance step by calling
 * DimensionUtils.navigateTo with the insurance list destination, instead of returning to the
 * previous step.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFifthFragment;

public final class InsurancesFifthBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliFifthFragment fragment;

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliFifthFragment insurancesGeneraliFifthFragment = this.fragment;
        int i = InsurancesGeneraliFifthFragment.zeroValue;
        // Dereferences the fragment, so a null fragment fails here with a NullPointerException
        // before any navigation starts.
        insurancesGeneraliFifthFragment.getClass();
        DimensionUtils.navigateTo(insurancesGeneraliFifthFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }

    public InsurancesFifthBackCallback(InsurancesGeneraliFifthFragment insurancesGeneraliFifthFragment) {
        // Passing true creates the callback enabled, so it takes back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.fragment = insurancesGeneraliFifthFragment;
    }
}
