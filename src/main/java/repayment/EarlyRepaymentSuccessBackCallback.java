package repayment;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.success.PeldeRixOnCreditCardSuccessFragment;

/** Back on the early repayment's success screen goes to the cards page, as its button does. */
public final class EarlyRepaymentSuccessBackCallback extends OnBackPressedCallback {
    public final PeldeRixOnCreditCardSuccessFragment fragment;

    public EarlyRepaymentSuccessBackCallback(PeldeRixOnCreditCardSuccessFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.navigateToCardsHome();
    }
}
