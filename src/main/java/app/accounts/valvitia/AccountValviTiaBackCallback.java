/*
 * Handles the system back press for AccountValviTiaFragment by navigating one step up in that
 * fragment's navigation graph.
 */
package app.accounts.valvitia;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.valviTia.AccountValviTiaFragment;

public final class AccountValviTiaBackCallback extends OnBackPressedCallback {

    public final AccountValviTiaFragment fragment;

    public AccountValviTiaBackCallback(AccountValviTiaFragment fragment) {
        // Built enabled, so it intercepts back presses as soon as it is added to a dispatcher.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
