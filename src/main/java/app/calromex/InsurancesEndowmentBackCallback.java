/*
 * Back-press handler for the endowment insurance screen that, instead of the default back action,
 * makes the same navigateTo call to the insurance list that the click handler uses for insurance
 * screens.
 */
package app.calromex;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment;

public final class InsurancesEndowmentBackCallback extends OnBackPressedCallback {
    public final InsurancesEndowmentFragment fragment;

    public InsurancesEndowmentBackCallback(InsurancesEndowmentFragment insurancesEndowmentFragment) {
        // Passing true enables the callback from creation, so it takes back presses as soon as it
        // is registered.
        super(true);
        this.fragment = insurancesEndowmentFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InsurancesEndowmentFragment insurancesEndowmentFragment = this.fragment;
        // getClass() throws NullPointerException on a null fragment, failing before navigation
        // starts.
        insurancesEndowmentFragment.getClass();
        DimensionUtils.navigateTo(insurancesEndowmentFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
