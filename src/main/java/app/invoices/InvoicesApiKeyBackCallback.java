/*
 * Back-press handler for the invoices API key screen that sends the user to the other-menu
 * destination rather than simply popping the previous entry.
 */
package app.invoices;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment;

import utils.DimensionUtils;

public final class InvoicesApiKeyBackCallback extends OnBackPressedCallback {

    public final InvoicesApiKeyFragment fragment;

    public InvoicesApiKeyBackCallback(InvoicesApiKeyFragment fragment) {
        // Enabled from creation, so every back press goes to handleOnBackPressed while the
        // callback is registered.
        super(true);

        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Return to the other menu screen
        DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
