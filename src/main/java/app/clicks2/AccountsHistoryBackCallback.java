/*
 * Enabled as soon as it is built, this callback answers a back press on the accounts history
 * screen by moving the fragment's navigation controller up one destination.
 */
package app.clicks2;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment;

public final class AccountsHistoryBackCallback extends OnBackPressedCallback {
    public final AccountsHistoryFragment fragment;

    public AccountsHistoryBackCallback(AccountsHistoryFragment accountsHistoryFragment) {
        // Passing true makes it active at once, with no separate call to enable it.
        super(true);
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
