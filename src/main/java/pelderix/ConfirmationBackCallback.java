/*
 * Sends system back presses on the PeldeRix credit card confirmation screen to that fragment's
 * confirmOnBackPressed.
 */
package pelderix;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation.PeldeRixOnCreditCardConfirmationFragment;

public final class ConfirmationBackCallback extends OnBackPressedCallback {
    public final PeldeRixOnCreditCardConfirmationFragment fragment;

    public ConfirmationBackCallback(PeldeRixOnCreditCardConfirmationFragment peldeRixOnCreditCardConfirmationFragment) {
        // Passing true makes the callback enabled from the moment it is registered, so it takes
        // back presses at once instead of letting default navigation run.
        super(true);
        this.fragment = peldeRixOnCreditCardConfirmationFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        PeldeRixOnCreditCardConfirmationFragment fragment = this.fragment;
        fragment.confirmOnBackPressed();
    }
}
