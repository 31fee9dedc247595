/*
 * Handles the back button for a CardTurnoverFragment by navigating up in its NavController;
 * super(true) makes it enabled from the start, so it intercepts back presses once registered.
 */
package ui.turnover;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment;

public final class TurnoverBackCallback extends OnBackPressedCallback {
    public final CardTurnoverFragment fragment;

    public TurnoverBackCallback(CardTurnoverFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
