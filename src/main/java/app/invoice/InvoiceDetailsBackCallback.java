/*
 * Sends the system back press on the invoice details screen to the navigation controller that owns
 * the fragment, so back moves up one destination in the nav graph.
 */
package app.invoice;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.InvoiceDetailsFragment;

public final class InvoiceDetailsBackCallback extends OnBackPressedCallback {
    public final InvoiceDetailsFragment fragment;

    public InvoiceDetailsBackCallback(InvoiceDetailsFragment invoiceDetailsFragment) {
        super(true);
        this.fragment = invoiceDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
