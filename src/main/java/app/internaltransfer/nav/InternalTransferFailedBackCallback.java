/*
 * Enabled back-press callback with an empty handler, so while it is registered back presses are
 * swallowed.
 */
package app.internaltransfer.nav;

import androidx.activity.OnBackPressedCallback;

public final class InternalTransferFailedBackCallback extends OnBackPressedCallback {
    public InternalTransferFailedBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
