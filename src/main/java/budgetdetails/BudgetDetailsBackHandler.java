/*
 * Back-press callback that is enabled from construction and moves the held budget-details fragment
 * one level up its navigation graph.
 */
package budgetdetails;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.BudgetDetailsFragment;

public final class BudgetDetailsBackHandler extends OnBackPressedCallback {

    public final BudgetDetailsFragment fragment;

    public BudgetDetailsBackHandler(BudgetDetailsFragment budgetDetailsFragment) {
        // true makes the callback active as soon as it is registered.
        super(true);
        this.fragment = budgetDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
