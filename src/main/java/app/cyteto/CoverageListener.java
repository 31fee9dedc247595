/*
 * Passes the outcome of a coverage check to the enrollment step's listener while
 * SdkState.coverageInFlight is set, then clears that flag so later callbacks are ignored.
 * onSuccess carries an AuthError, which is forwarded and reported as "COVERAGE" without a login
 * hint. onError carries the ApiResponse itself.
 */
package app.cyteto;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import callbacks.ResponseListener;
import callbacks.ResultCallback;
import com.cyteto.mobile.sdk.android.IPConfiguration;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep.EnrollmentIndependentlyInputStep$checkCytetoCoverage$coverageCallback$1;
import auth.AuthError;
import response.ApiResponse;
import response.AuthResult;

public final class CoverageListener implements ResultCallback<ApiResponse> {
    public final ResponseListener listener;
    public final Context context;

    public CoverageListener(FragmentActivity fragmentActivity, EnrollmentIndependentlyInputStep$checkCytetoCoverage$coverageCallback$1 enrollmentIndependentlyInputStep$checkCytetoCoverage$coverageCallback$1) {
        this.listener = enrollmentIndependentlyInputStep$checkCytetoCoverage$coverageCallback$1;
        this.context = fragmentActivity;
    }

    @Override
    public final void onSuccess(AuthError authError) {

        if (!SdkState.coverageInFlight) {
            return;
        }
        // Here the listener runs before the flag is cleared, unlike in AuthListener. If the
        // listener starts a new coverage check, the next line resets the flag for it.
        this.listener.onError(authError.getErrorInfo());
        SdkState.coverageInFlight = false;
        Context context = this.context;
        IPConfiguration.i.getInstance().getClass();

        String message = authError.getErrorMessage();
        String str2 = authError.code + "|" + (authError.detail == null ? "" : authError.detail);
        ErrorReporter.report(context, "COVERAGE", message, str2, null);
    }

    @Override
    public final void onError(AuthResult result) {
        // Any AuthResult other than ApiResponse throws ClassCastException here.
        ApiResponse apiResponse = (ApiResponse) result;
        if (SdkState.coverageInFlight) {
            this.listener.onResult(apiResponse);
            SdkState.coverageInFlight = false;
        }
    }
}
