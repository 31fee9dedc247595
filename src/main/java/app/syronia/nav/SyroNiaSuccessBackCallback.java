/*
 * Enabled back-press handler that replaces the default Back on the success screen with the
 * fragment's own navigateToLogin.
 */
package app.syronia.nav;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaSuccessFragment;

public final class SyroNiaSuccessBackCallback extends OnBackPressedCallback {
    public final SyroNiaSuccessFragment fragment;

    public SyroNiaSuccessBackCallback(SyroNiaSuccessFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.navigateToLogin();
    }
}
