package app.backpress3;

import androidx.activity.OnBackPressedCallback;

/**
 * Created enabled, so while registered it swallows every back press.
 */
public final class EmptyBackCallback extends OnBackPressedCallback {
    public EmptyBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // no-op: do nothing when back pressed
    }
}
