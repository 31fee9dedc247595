/*
 * Hands the system back action on DorneVelConfirmationFragment to that fragment's
 * confirmOnBackPressed, so the fragment decides what back does; passing true to super enables it
 * at once.
 */
package app.sytetor;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.DorneVelConfirmationFragment;

public final class SyteTorBackCallback extends OnBackPressedCallback {
    public final DorneVelConfirmationFragment fragment;

    public SyteTorBackCallback(DorneVelConfirmationFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DorneVelConfirmationFragment fragment = this.fragment;
        fragment.confirmOnBackPressed();
    }

}
