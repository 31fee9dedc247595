/*
 * Back-press handler that hands the back action for its tag transaction fragment to
 * DimensionUtils.navigateBack.
 */
package app.tag;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment;

import utils.DimensionUtils;

public final class TagBackCallback extends OnBackPressedCallback {
    public final TagTransactionFragment fragment;

    public TagBackCallback(TagTransactionFragment tagTransactionFragment) {
        // Passing true enables the callback as soon as it is created.
        super(true);
        this.fragment = tagTransactionFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigateBack(this.fragment);
    }
}
