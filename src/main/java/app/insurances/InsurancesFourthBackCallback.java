/*
 * Handles the system back press on the fourth Generali insurance step by calling
 * DimensionUtils.navigateTo with the insurance list destination, instead of returning to the third
 * step.
 */
package app.insurances;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFourthFragment;

public final class InsurancesFourthBackCallback extends OnBackPressedCallback {
    public final InsurancesGeneraliFourthFragment fragment;

    public InsurancesFourthBackCallback(InsurancesGeneraliFourthFragment insurancesGeneraliFourthFragment) {
        // True registers the callback as enabled from the start, so it overrides the default back
        // behaviour while attached.
        super(true);
        this.fragment = insurancesGeneraliFourthFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesGeneraliFourthFragment insurancesGeneraliFourthFragment = this.fragment;
        int i = InsurancesGeneraliFourthFragment.DEFAULT_FLAG;
        // Dereferences the fragment, so a null fragment stops here with a NullPointerException
        // instead of inside navigateTo.
        insurancesGeneraliFourthFragment.getClass();
        DimensionUtils.navigateTo(insurancesGeneraliFourthFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
