/*
 * Handles back presses for the loan transactions screen by asking the navigation controller found
 * from the given fragment to move one destination up.
 */
package animators;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;

public final class LoanTransactionsBackCallback extends OnBackPressedCallback {
    public final LoanTransactionsFragment fragment;

    public LoanTransactionsBackCallback(LoanTransactionsFragment fragment) {
        // Enabled from creation, so once registered it takes every back press.
        super(true);

        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
