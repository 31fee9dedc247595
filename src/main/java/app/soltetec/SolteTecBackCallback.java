/*
 * Replaces the normal back action on SolteTecListFragment with navigation to
 * myFinancesMenuFragment; passing true to super enables it from construction.
 */
package app.soltetec;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment;

import utils.DimensionUtils;

public final class SolteTecBackCallback extends OnBackPressedCallback {
    public final SolteTecListFragment fragment;

    public SolteTecBackCallback(SolteTecListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SolteTecListFragment fragment = this.fragment;
        // Calling getClass() only forces a null check: a null fragment throws NullPointerException
        // here.
        fragment.getClass();
        DimensionUtils.navigate(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
    }


}
