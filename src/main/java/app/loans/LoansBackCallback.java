/*
 * Back-press handler for the loans list that is enabled as soon as it is created and sends the
 * user to the other-menu destination.
 */
package app.loans;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment;

import utils.DimensionUtils;

public final class LoansBackCallback extends OnBackPressedCallback {
    public final LoansListFragment fragment;

    public LoansBackCallback(LoansListFragment loansListFragment) {
        super(true);
        this.fragment = loansListFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        LoansListFragment loansListFragment = this.fragment;
        // Acts only as a null check: a null fragment throws NullPointerException here.
        loansListFragment.getClass();
        DimensionUtils.navigate(loansListFragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
