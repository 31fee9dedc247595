package app.invoices;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter;

import utils.DimensionUtils;

import invoices3.InvoicesFilterViewModel;

/**
 * Enabled from construction, so back on the invoices screen always runs this handler while it is
 * registered.
 */
public final class InvoicesBackCallback extends OnBackPressedCallback {

    public final InvoicesFragment fragment;

    public InvoicesBackCallback(InvoicesFragment fragment) {
        super(true);

        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Restore the initial filter before leaving the screen
        InvoicesFilterViewModel viewModel = fragment.getViewModel();
        InvoicesFilter initialInvoicesFilter = fragment.getViewModel().getInitialInvoicesFilter();

        // Must happen before navigating, so a later return to the invoices screen starts from the
        // initial filter instead of the last edited one.
        // A copy, as in initCurrentFilter, so later edits of the current filter leave the initial
        // one unchanged.
        viewModel.currentInvoicesFilter = new InvoicesFilter(initialInvoicesFilter.getFromDate(), initialInvoicesFilter.getToDate(), initialInvoicesFilter.getMaxMonthDifference(), initialInvoicesFilter.getInvoiceStatus(), initialInvoicesFilter.getPaymentStatus(), initialInvoicesFilter.getDocumentType(), initialInvoicesFilter.getSupplierDocumentContract());

        DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
