/*
 * Holds enrollment screen state as an AndroidX ViewModel: an insertion-ordered map of selections,
 * and the chosen enrollment type, which starts as INDEPENDENTLY.
 */
package app.enrollment.viewmodel;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model.EnrollmentType;

import java.util.LinkedHashMap;

public final class EnrollmentViewModel extends ViewModel {

    public final LinkedHashMap selections;

    public EnrollmentType enrollmentType;

    public EnrollmentViewModel() {
        this.selections = new LinkedHashMap<>();
        this.enrollmentType = EnrollmentType.INDEPENDENTLY;
    }
}
