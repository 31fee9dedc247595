/*
 * Reacts to a completed PIN on the enrollment PIN step by refocusing the step's PinView and
 * returning false.
 */
package app.screens;

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;

import databinding.EnrollmentIndependentlyPinStepBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentPinListener implements PinView.OnPinEnteredListener {
    public final EnrollmentIndependentlyPinStep step;

    @Override
    public final boolean onPinEntered(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        EnrollmentIndependentlyPinStepBinding enrollmentIndependentlyPinStepBinding = this.step.binding;
        // binding is read when the PIN is entered, so the step's view binding must be set by then;
        // while it is null, Intrinsics throws UninitializedPropertyAccessException naming binding.
        if (enrollmentIndependentlyPinStepBinding != null) {
            ((PinView) enrollmentIndependentlyPinStepBinding.pinView).requestFocus();
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, since the call above always throws; it only satisfies Java's need for the
        // method to end in a return or throw.
        throw null;
    }

    public EnrollmentPinListener(EnrollmentIndependentlyPinStep enrollmentIndependentlyPinStep) {
        this.step = enrollmentIndependentlyPinStep;
    }
}
