/*
 * Enabled back callback that consumes every back press and does nothing with it.
 */
package ui.callbacks2;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {
    public NoOpBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
