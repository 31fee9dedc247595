/*
 * Routes option ids picked on the fast-pay screen. "addNewBeneficiary" calls the fragment's
 * navigateToManageBeneficiary. "manageBeneficiary" opens the beneficiaries navigation graph
 * through the fragment's navigation view model. Any other id does nothing.
 */
package app.fastpay.ui;

import navigation.NavigationActions;

import app.barcode.ViewInflater;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment;

import app.dialog.StringCallback;


import kotlin.jvm.internal.Intrinsics;

public final class FastPayOptionListener implements StringCallback {
    public final FastPayFragment fragment;

    public FastPayOptionListener(FastPayFragment fastPayFragment) {
        this.fragment = fastPayFragment;
    }

    @Override
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        // Because this test is negated, addNewBeneficiary skips both branches and reaches the code
        // at the end; matching is exact and case-sensitive.
        if (!Intrinsics.areEqual(optionId, "addNewBeneficiary")) {
            if (Intrinsics.areEqual(optionId, "manageBeneficiary")) {
                FastPayFragment fastPayFragment = this.fragment;
                NavigationActions.navigateToGraph(R.id.beneficiaries_nav_graph, fastPayFragment.navigationViewModel.getValue());
                return;
            }
            return;
        }
        FastPayFragment fastPayFragment = this.fragment;
        fastPayFragment.navigateToManageBeneficiary();
    }
}
