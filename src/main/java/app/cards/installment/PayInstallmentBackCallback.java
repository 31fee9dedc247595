/*
 * Back-press handler for the installment payment fragment that is registered as enabled through
 * super(true) and passes each back press to DimensionUtils.navigateBack with that fragment.
 */
package app.cards.installment;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment;

public final class PayInstallmentBackCallback extends OnBackPressedCallback {
    public final PayCardInstallmentFragment fragment;

    public PayInstallmentBackCallback(PayCardInstallmentFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigateBack(fragment);
    }
}
