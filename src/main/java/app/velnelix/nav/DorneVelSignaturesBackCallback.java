/*
 * Back-press callback, enabled from construction, that keeps its signatures fragment and passes
 * every back press to that fragment's navigateBackWithResult.
 */
package app.velnelix.nav;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.signatures.DorneVelSignaturesFragment;

public final class DorneVelSignaturesBackCallback extends OnBackPressedCallback {
    public final DorneVelSignaturesFragment fragment;

    public DorneVelSignaturesBackCallback(DorneVelSignaturesFragment dorneVelSignaturesFragment) {
        super(true);
        this.fragment = dorneVelSignaturesFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.navigateBackWithResult();
    }
}
