/*
 * This back-press handler is enabled from construction by super(true). It pops one entry from the
 * settings fragment's navigation back stack in place of the default back behaviour.
 */
package invoices.settings;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment;


/**
 * Back on the e-invoice settings screen returns to the screen before it.
 */
public final class InvoicesSettingsBackCallback extends OnBackPressedCallback {
    public final InvoicesSettingsFragment fragment;

    public InvoicesSettingsBackCallback(InvoicesSettingsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
