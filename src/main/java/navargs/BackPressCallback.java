/*
 * Handles back presses on the split transaction screen by calling DimensionUtils.navigateUp with
 * the fragment. It is constructed enabled, so it takes back presses as soon as it is registered.
 */
package navargs;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;

import utils.DimensionUtils;

public final class BackPressCallback extends OnBackPressedCallback {

    public final SplitTransactionFragment fragment;

    public BackPressCallback(SplitTransactionFragment splitTransactionFragment) {
        super(true);
        this.fragment = splitTransactionFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SplitTransactionFragment splitTransactionFragment = this.fragment;
        // getClass() only dereferences the fragment, which throws if it is null.
        splitTransactionFragment.getClass();
        DimensionUtils.navigateUp(-1,splitTransactionFragment,  false);
    }
}
