/*
 * Intercepts the system back press for InsurancesListFragment and navigates to the otherMenu
 * destination through DimensionUtils.navigateTo, instead of the default back behaviour.
 */
package app.insurances.ui;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment;

import utils.DimensionUtils;

public final class InsurancesBackCallback extends OnBackPressedCallback {
    public final InsurancesListFragment fragment;

    public InsurancesBackCallback(InsurancesListFragment insurancesListFragment) {
        // Enabled from construction, so once registered it consumes every back press until it is
        // disabled or removed.
        super(true);
        this.fragment = insurancesListFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        InsurancesListFragment fragment = this.fragment;
        fragment.getClass();
        DimensionUtils.navigateTo(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
