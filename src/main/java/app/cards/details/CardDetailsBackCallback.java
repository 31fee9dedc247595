/*
 * Handles the system back press on the card details screen by popping one destination from that
 * fragment's navigation controller.
 */
package app.cards.details;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment;


/**
 * Navigates up from the card details screen.
 */
public final class CardDetailsBackCallback extends OnBackPressedCallback {
    public final CardsDetailsFragment fragment;

    public CardDetailsBackCallback(CardsDetailsFragment cardsDetailsFragment) {
        // Passing true enables the callback at once, so it takes back presses from registration
        // on.
        super(true);
        this.fragment = cardsDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
