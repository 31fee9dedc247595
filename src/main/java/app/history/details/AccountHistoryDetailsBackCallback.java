package app.history.details;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment;

/**
 * While registered, back pops the transaction details off the nav controller's back stack.
 */
public final class AccountHistoryDetailsBackCallback extends OnBackPressedCallback {
    public final AccountHistoryDetailsFragment fragment;

    public AccountHistoryDetailsBackCallback(AccountHistoryDetailsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
