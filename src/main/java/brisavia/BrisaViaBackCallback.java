/*
 * Back-press handler that starts enabled and answers each back press by calling navigateUp on the
 * fragment's navigation controller, so the default back handling does not run while it is enabled.
 */
package brisavia;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment;

public final class BrisaViaBackCallback extends OnBackPressedCallback {
    public final AccountBrisaViaFragment fragment;

    public BrisaViaBackCallback(AccountBrisaViaFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
