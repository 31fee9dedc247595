/*
 * Back-press handler for CardBrisaViaFragment that moves up one level in the fragment's navigation
 * graph instead of running the default back action.
 */
package app.lanvotia;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia.CardBrisaViaFragment;

public final class CardBrisaViaBackCallback extends OnBackPressedCallback {
    public final CardBrisaViaFragment fragment;

    public CardBrisaViaBackCallback(CardBrisaViaFragment fragment) {
        // Enabled from construction, so it takes the back press as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        CardBrisaViaFragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        navController.navigateUp();
    }
}
