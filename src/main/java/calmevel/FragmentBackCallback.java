/*
 * Back-press callback for TokenCalmeVelFragment that is enabled from construction. It sends the
 * fragment to tokenMenuFragment through DimensionUtils.navigate with the same arguments
 * FragmentDismissListener uses, so pressing back and closing the dialog end at the same
 * destination.
 */
package calmevel;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.TokenCalmeVelFragment;

import utils.DimensionUtils;

public final class FragmentBackCallback extends OnBackPressedCallback {
    public final TokenCalmeVelFragment fragment;

    public FragmentBackCallback(TokenCalmeVelFragment tokenCalmeVelFragment) {
        super(true);
        this.fragment = tokenCalmeVelFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        DimensionUtils.navigate(this.fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
    }
}
