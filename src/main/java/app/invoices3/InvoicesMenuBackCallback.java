/*
 * Enabled back-press callback that forwards each back event, while it is registered, to
 * InvoicesMenuFragment.navigateBack with the fragment given at construction.
 */
package app.invoices3;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu.InvoicesMenuFragment;

public final class InvoicesMenuBackCallback extends OnBackPressedCallback {
    public final InvoicesMenuFragment fragment;

    public InvoicesMenuBackCallback(InvoicesMenuFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InvoicesMenuFragment.navigateBack(this.fragment);
    }
}
