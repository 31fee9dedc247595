/*
 * While enabled, replaces the default back navigation on the failed repayment screen by calling
 * the fragment's navigateToCards.
 */
package cards.repaymentfailure;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.failure.PeldeRixOnCreditCardFailedFragment;

public final class PeldeRixFailedBackCallback extends OnBackPressedCallback {
    public final PeldeRixOnCreditCardFailedFragment fragment;

    public PeldeRixFailedBackCallback(PeldeRixOnCreditCardFailedFragment peldeRixOnCreditCardFailedFragment) {
        // True enables the callback immediately.
        super(true);
        this.fragment = peldeRixOnCreditCardFailedFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.navigateToCards();
    }
}
