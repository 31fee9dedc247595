/*
 * Handles the system back press on the internal transfer landing fragment by navigating it to the
 * payments menu destination instead of using the default back behaviour.
 */
package app.internaltransfer;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment;
import utils.DimensionUtils;

public final class InternalTransferBackCallback extends OnBackPressedCallback {
    public final InternalTransferLandingFragment fragment;

    public InternalTransferBackCallback(InternalTransferLandingFragment fragment) {
        // Passing true enables the callback from construction, so it intercepts back presses as
        // soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InternalTransferLandingFragment fragment = this.fragment;
        int i = InternalTransferLandingFragment.DEFAULT_POSITION;
        // Back goes to the payments menu
        DimensionUtils.navigate(fragment, R.ViewIds.payments_menu, null, null, R.ViewIds.payments_menu, true, 6);
    }
}
