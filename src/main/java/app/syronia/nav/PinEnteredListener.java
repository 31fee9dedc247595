/*
 * Reacts to a completed PIN entry by moving focus back to the PIN view held in the bound screen
 * layout.
 */
package app.syronia.nav;

import app.binding.ScreenLayoutBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;

import kotlin.jvm.internal.Intrinsics;

public final class PinEnteredListener implements PinView.OnPinEnteredListener {

    public final ScreenLayoutBinding binding;

    public PinEnteredListener(ScreenLayoutBinding screenLayoutBinding) {
        this.binding = screenLayoutBinding;
    }

    @Override
    public final boolean onPinEntered(String pin) {
        // A null pin throws here, before focus changes.
        Intrinsics.checkNotNullParameter(pin, "pin");

        ((PinView) this.binding.lnceView).requestFocus();
        return false;
    }
}
