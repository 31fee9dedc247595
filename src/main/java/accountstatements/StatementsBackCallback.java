/*
 * Handles back presses on the statements screen: it navigates the fragment's nav controller up
 * first, then resets the shared view model's filter state.
 */
package accountstatements;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment;

public final class StatementsBackCallback extends OnBackPressedCallback {

    public final AccountStatementsFragment fragment;

    public StatementsBackCallback(AccountStatementsFragment fragment) {
        // Passing true enables the callback at once, so it takes every back press while it is
        // registered.
        super(true);
        this.fragment = fragment;
    }
    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();

        // Restore the default filter and flag it as changed
        fragment.getViewModel().currentFilter = fragment.getViewModel().defaultFilter;
        fragment.getViewModel().filterChanged = Boolean.TRUE;
    }
}
