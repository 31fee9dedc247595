/*
 * Back handler for the inflows screen, enabled from creation. It navigates one step up and then
 * sets the filter view model's current inflow filter back to its stored initial filter. It keeps
 * the fragment so it can reach both the nav controller and the filter view model.
 */
package app.nav.inflows;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import app.transactionfilter2.InflowsFilterViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class InflowsBackCallback extends OnBackPressedCallback {
    public final InflowsFragment fragment;

    public InflowsBackCallback(InflowsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
        InflowsFragment inflowsFragment = this.fragment;
        InflowsFilterViewModel inflowsFilterViewModel = inflowsFragment.getFilterViewModel();
        // Resets the current filter to the initial one when leaving the screen
        TransactionFilter transactionFilter = this.fragment.getFilterViewModel().initialInflowsFilterParams;
        // initialInflowsFilterParams must have been assigned before back is pressed. If it is
        // still null, the Kotlin helper below throws UninitializedPropertyAccessException and the
        // current filter is left as it was, although navigation has already happened.
        if (transactionFilter != null) {
            inflowsFilterViewModel.getClass();
            inflowsFilterViewModel.currentInflowsFilterParams = transactionFilter;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("initialInflowsFilterParams");
        throw null;
    }
}
