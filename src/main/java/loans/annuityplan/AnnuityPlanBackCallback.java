package loans.annuityplan;

import androidx.activity.OnBackPressedCallback;

import navigation.FragmentNavigation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;

/**
 * Enabled from construction, so back presses reach the fragment's nav controller instead of the
 * default back handling.
 */
public final class AnnuityPlanBackCallback extends OnBackPressedCallback {
    public final LoansAnnuityPlanFragment fragment;

    public AnnuityPlanBackCallback(LoansAnnuityPlanFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentNavigation.findNavController(fragment).navigateUp();
    }
}
