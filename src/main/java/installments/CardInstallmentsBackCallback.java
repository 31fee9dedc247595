/*
 * Sends the system back press on the card installments screen to DimensionUtils.navigateBack with
 * that fragment. The callback is created enabled, so once registered it takes back presses until
 * it is disabled.
 */
package installments;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment;

import utils.DimensionUtils;

public final class CardInstallmentsBackCallback extends OnBackPressedCallback {
    public final CardInstallmentsFragment fragment;

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigateBack(this.fragment);
    }

    public CardInstallmentsBackCallback(CardInstallmentsFragment cardInstallmentsFragment) {
        super(true);
        this.fragment = cardInstallmentsFragment;
    }
}
