package invoices2;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment;

import invoices3.InvoicesFilterViewModel;

/**
 * Back handler for the received invoices screen. It resets the filter and then navigates.
 */
public final class InvoicesReceivedBackCallback extends OnBackPressedCallback {
    public final InvoicesReceivedFragment fragment;

    public InvoicesReceivedBackCallback(InvoicesReceivedFragment invoicesReceivedFragment) {
        // Passing true enables the callback from the start, so it takes every back press while it
        // is registered.
        super(true);
        this.fragment = invoicesReceivedFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InvoicesReceivedFragment invoicesReceivedFragment = this.fragment;
        // Reset the filter to its initial state before navigating back.
        InvoicesFilterViewModel filterViewModel = invoicesReceivedFragment.getFilterViewModel();
        InvoicesFilter invoicesFilter = invoicesReceivedFragment.getFilterViewModel().getInitialInvoicesFilter();
        // A plain field write, so this line on its own notifies no observer. A copy, as in
        // initCurrentFilter, so later edits of the current filter leave the initial one unchanged.
        filterViewModel.currentInvoicesFilter = new InvoicesFilter(invoicesFilter.getFromDate(), invoicesFilter.getToDate(), invoicesFilter.getMaxMonthDifference(), invoicesFilter.getInvoiceStatus(), invoicesFilter.getPaymentStatus(), invoicesFilter.getDocumentType(), invoicesFilter.getSupplierDocumentContract());
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
