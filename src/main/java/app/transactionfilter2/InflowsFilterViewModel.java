/*
 * Holds the initial and current inflows filter parameters for a screen; only the current one has a
 * checked getter.
 */
package app.transactionfilter2;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import kotlin.jvm.internal.Intrinsics;

public final class InflowsFilterViewModel extends ResourceViewModel {
    public TransactionFilter initialInflowsFilterParams;
    public TransactionFilter currentInflowsFilterParams;

    public final TransactionFilter getCurrentInflowsFilterParams() {
        TransactionFilter transactionFilter = this.currentInflowsFilterParams;
        if (transactionFilter != null) {
            return transactionFilter;
        }
        // Reading the current filter before it is assigned throws
        // UninitializedPropertyAccessException naming the field.
        Intrinsics.throwUninitializedPropertyAccessException("currentInflowsFilterParams");
        throw null;
    }
}
