/*
 * Enabled from construction, so while registered it keeps back presses from reaching the default
 * back handling.
 */
package telvidex;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {
    public NoOpBackCallback() {
        super(true);
    }

    // Swallows back presses.
    @Override
    public final void handleOnBackPressed() {}
}
