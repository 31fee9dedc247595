package ui.turnover;

import androidx.activity.OnBackPressedCallback;

import navigation.FragmentNavigation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment;

public final class TurnoverBackCallback extends OnBackPressedCallback {
    public final CardTurnoverFragment fragment;

    public TurnoverBackCallback(CardTurnoverFragment fragment) {
        // Enabled from creation, so it handles back presses as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back moves one step up the navigation stack of this fragment.
        FragmentNavigation.findNavController(this.fragment).navigateUp();
    }
}
