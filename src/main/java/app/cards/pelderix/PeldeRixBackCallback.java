/*
 * Navigates up from the landing fragment when back is pressed.
 */
package app.cards.pelderix;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;

public final class PeldeRixBackCallback extends OnBackPressedCallback {
    public final PeldeRixOnCreditCardLandingFragment fragment;

    public PeldeRixBackCallback(PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment) {
        // Passing true enables the callback from construction, so once registered it takes back
        // presses in place of the default handling.
        super(true);
        this.fragment = peldeRixOnCreditCardLandingFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
