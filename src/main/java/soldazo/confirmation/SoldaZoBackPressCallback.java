/*
 * Registers the callback as enabled from construction through super(true). While it stays enabled,
 * each back press it receives asks the confirmation fragment to show its back-confirmation dialog
 * instead of performing the default back navigation.
 */
package soldazo.confirmation;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment;

public final class SoldaZoBackPressCallback extends OnBackPressedCallback {

    public final SoldaZoConfirmationFragment fragment;


    public SoldaZoBackPressCallback(SoldaZoConfirmationFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.showBackConfirmationDialog();
    }
}
