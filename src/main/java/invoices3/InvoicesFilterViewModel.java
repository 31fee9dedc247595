/*
 * Holds two invoice filters: an initial one that callers must assign first, and a current one
 * built from it. initCurrentFilter creates the current filter as a new InvoicesFilter with every
 * value taken from the initial filter, but only when no current filter exists yet. Reading either
 * filter before it is set throws.
 */
package invoices3;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter;

import kotlin.jvm.internal.Intrinsics;

public final class InvoicesFilterViewModel extends ResourceViewModel {
    public InvoicesFilter currentInvoicesFilter;
    public InvoicesFilter initialInvoicesFilter;

    public final void initCurrentFilter() {
        // On repeat calls an existing current filter is kept, so changes to it are not reset to
        // the initial values.
        if (this.currentInvoicesFilter == null) {
            // This throws if initialInvoicesFilter was never assigned, so it must be set before
            // this call.
            InvoicesFilter initialFilter = getInitialInvoicesFilter();
            this.currentInvoicesFilter = new InvoicesFilter(initialFilter.getFromDate(), initialFilter.getToDate(), initialFilter.getMaxMonthDifference(), initialFilter.getInvoiceStatus(), initialFilter.getPaymentStatus(), initialFilter.getDocumentType(), initialFilter.getSupplierDocumentContract());
        }
    }

    public final InvoicesFilter getCurrentInvoicesFilter() {
        InvoicesFilter invoicesFilter = this.currentInvoicesFilter;
        if (invoicesFilter != null) {
            return invoicesFilter;
        }
        // Reading before initCurrentFilter or a direct assignment throws
        // UninitializedPropertyAccessException naming currentInvoicesFilterParam.
        Intrinsics.throwUninitializedPropertyAccessException("currentInvoicesFilterParam");
        throw null;
    }

    public final InvoicesFilter getInitialInvoicesFilter() {
        InvoicesFilter invoicesFilter = this.initialInvoicesFilter;
        if (invoicesFilter != null) {
            return invoicesFilter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("initialInvoicesFilterParams");
        throw null;
    }
}
