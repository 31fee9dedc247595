/*
 * Back-press handler for this fragment that replaces the default Back with a navigation call
 * targeting the token menu destination.
 */
package app.syronia.nav;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaFragment;

import utils.DimensionUtils;

public final class SyroNiaBackCallback extends OnBackPressedCallback {

    public final SyroNiaFragment fragment;

    public SyroNiaBackCallback(SyroNiaFragment fragment) {
        // Passing true registers the callback as enabled, so it intercepts Back as soon as it is
        // added.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigate(this.fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
    }
}
