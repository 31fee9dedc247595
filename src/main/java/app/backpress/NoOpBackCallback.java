/*
 * Enabled back-press callback whose empty handler consumes each back event while it is registered.
 */
package app.backpress;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {
    public NoOpBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
