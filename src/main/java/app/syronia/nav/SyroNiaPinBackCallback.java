/*
 * Enabled back-press handler that replaces the default Back on the PIN input fragment with a call
 * to DimensionUtils.navigateBack for that fragment.
 */
package app.syronia.nav;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaPinInputFragment;

import utils.DimensionUtils;

public final class SyroNiaPinBackCallback extends OnBackPressedCallback {

    public final SyroNiaPinInputFragment fragment;

    public SyroNiaPinBackCallback(SyroNiaPinInputFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigateBack(this.fragment);
    }
}
