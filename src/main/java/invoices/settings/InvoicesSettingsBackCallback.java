package invoices.settings;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment;

import navigation.FragmentNavigation;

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
        FragmentNavigation.findNavController(this.fragment).navigateUp();
    }
}
