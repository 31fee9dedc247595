/*
 * Intercepts the system back press for the confirmation screen and hands it to the fragment's
 * confirmOnBackPressed instead of the default back action.
 */
package app.evnetor;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation.EvneTorConfirmationFragment;

public final class EvneTorBackCallback extends OnBackPressedCallback {
    public final EvneTorConfirmationFragment fragment;

    public EvneTorBackCallback(EvneTorConfirmationFragment fragment) {
        // Created enabled, so once registered it takes every back press until it is disabled.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        this.fragment.confirmOnBackPressed();
    }
}
