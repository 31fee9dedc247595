package app.cards.details;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment;

import navigation.FragmentNavigation;

/**
 * Navigates up from the card details screen.
 */
public final class CardDetailsBackCallback extends OnBackPressedCallback {
    public final CardsDetailsFragment fragment;

    /**
     * Enabled from creation, so it handles every back press while registered.
     */
    public CardDetailsBackCallback(CardsDetailsFragment cardsDetailsFragment) {
        super(true);
        this.fragment = cardsDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Same navController call as action 0 of CardDetailsClickListener.
        FragmentNavigation.navController(this.fragment).navigateUp();
    }
}
