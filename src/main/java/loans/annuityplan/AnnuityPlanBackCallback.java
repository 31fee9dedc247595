/*
 * Back-press handler, enabled as soon as it is built, that moves the annuity plan fragment's
 * NavController up one destination.
 */
package loans.annuityplan;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;

public final class AnnuityPlanBackCallback extends OnBackPressedCallback {
    public final LoansAnnuityPlanFragment fragment;

    public AnnuityPlanBackCallback(LoansAnnuityPlanFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // The boolean from navigateUp is ignored, so when there is nothing to go up to, the press
        // is still consumed and nothing happens.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
