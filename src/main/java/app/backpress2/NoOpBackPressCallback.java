package app.backpress2;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackPressCallback extends OnBackPressedCallback {
    public NoOpBackPressCallback() {
        // Passing true enables the callback at creation, so it takes back presses as soon as it is
        // registered.
        super(true);
    }

    // Consumes the back press without doing anything.
    @Override
    public final void handleOnBackPressed() {
    }
}
