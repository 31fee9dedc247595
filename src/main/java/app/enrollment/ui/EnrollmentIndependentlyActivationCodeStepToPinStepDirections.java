/*
 * Describes the navigation from the activation-code step to the PIN step of independent
 * enrollment: a fixed action id plus an argument bundle built from a title, a hotpCode and a
 * licence activation response. The step counters are constants, so every instance carries step 4
 * of 4. getArguments writes the counters together with the three constructor values, and equals,
 * hashCode and toString cover the same five values.
 */
package app.enrollment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentIndependentlyActivationCodeStepToPinStepDirections implements NavDirections {
    public final int actionId;
    /**
     * Both counters are fixed at 4 and are written to every bundle, so the target step always sees
     * step 4 of 4.
     */
    public final int activeStep = 4;
    public final int numberOfSteps = 4;
    public final String title;
    public final String hotpCode;
    public final ActivateLicenceResponse activateLicence;


    public EnrollmentIndependentlyActivationCodeStepToPinStepDirections(String title, String hotpCode, ActivateLicenceResponse activateLicence) {
        this.title = title;
        this.hotpCode = hotpCode;
        this.activateLicence = activateLicence;
        // Resource id of the navigation action; it is the same for every instance, so equals and
        // hashCode leave it out.
        this.actionId = R.id.action_enrollmentIndependentlyActivationCodeStep_to_enrollmentIndependentlyPinStep;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("activeStep", this.activeStep);
        bundle.putInt("numberOfSteps", this.numberOfSteps);
        bundle.putString("title", this.title);
        bundle.putString("hotpCode", this.hotpCode);
        // The type is tested on each call: Parcelable is preferred, Serializable is the fallback,
        // and if the type is neither, the activateLicence key is left out of the bundle.
        if (Parcelable.class.isAssignableFrom(ActivateLicenceResponse.class)) {
            bundle.putParcelable("activateLicence", this.activateLicence);
        } else if (Serializable.class.isAssignableFrom(ActivateLicenceResponse.class)) {
            // The cast through Object lets the response be passed as Serializable.
            bundle.putSerializable("activateLicence", (Serializable) (Object) this.activateLicence);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnrollmentIndependentlyActivationCodeStepToPinStepDirections)) {
            return false;
        } else {
            EnrollmentIndependentlyActivationCodeStepToPinStepDirections otherDirections = (EnrollmentIndependentlyActivationCodeStepToPinStepDirections)other;
            if (this.activeStep != otherDirections.activeStep) {
                return false;
            } else if (this.numberOfSteps != otherDirections.numberOfSteps) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, otherDirections.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hotpCode, otherDirections.hotpCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.activateLicence, otherDirections.activateLicence);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Worked example: the counters give 4 * 31 + 4 = 128 before the title, hotpCode and
        // licence hashes are folded in with the same multiply-by-31 step; a null licence adds 0.
        return (((this.activeStep * 31 + this.numberOfSteps) * 31 + this.title.hashCode()) * 31 + this.hotpCode.hashCode()) * 31 + (this.activateLicence == null ? 0 : this.activateLicence.hashCode());
    }

    @Override
    public final String toString() {
        int activeStep = this.activeStep;
        int numberOfSteps = this.numberOfSteps;
        String title = this.title;
        String hotpCode = this.hotpCode;
        ActivateLicenceResponse activateLicence = this.activateLicence;
        return "ActionEnrollmentIndependentlyActivationCodeStepToEnrollmentIndependentlyPinStep(activeStep=" +
            activeStep +
            ", numberOfSteps=" +
            numberOfSteps +
            ", title=" +
            title +
            ", hotpCode=" +
            hotpCode +
            ", activateLicence=" +
            activateLicence +
            ")";
    }
}
