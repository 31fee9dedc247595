/*
 * Connects the input step's Cyteto calls to the rest of enrollment and keeps the loading indicator
 * in step with them. When user data succeeds, it asks the step's session view model for a session
 * ID and SMS code, built from values the step already holds. When the coverage trace succeeds, it
 * only hides loading. Errors hide loading and, when a message exists, show a dialog whose callback
 * belongs to the call that failed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID;

import app.network.NetworkError;

import app.core2.OperationResult;

import checks.RuntimeChecks;

import dialogs.DialogHelper;

/**
 * Observer for Cyteto calls on the input step. 0 handles the user-data result; any other id
 * handles the coverage trace result. Each error dialog carries its own callback from the step.
 */
public final class CytetoUserDataObserver implements Observer {
    /**
     * Picks the branch. Only 0 is special; every other value runs the coverage-trace handling.
     */
    public final int observerId;
    /**
     * The input screen whose fields, labels, view models and loading state every branch uses.
     */
    public final EnrollmentIndependentlyInputStep step;

    @Override
    public final void onChanged(Object obj) {
        // Each observer id handles the result of a different request
        switch (observerId) {
            case 0:
                EnrollmentIndependentlyInputStep inputStep = this.step;
                OperationResult operationResult = (OperationResult) obj;
                int stepIndex = EnrollmentIndependentlyInputStep.defaultStepIndex;
                // Checks the step reference before either branch touches it.
                RuntimeChecks.checkNotNullParameter(inputStep, "this$0");
                if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // Loading is hidden for each error; an error with a null message ends here
                    // without a dialog, so its callback never runs.
                    inputStep.hideLoading();
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        // Title and button come from the "General" label group. The callback is
                        // the user-data error one, so dismissing this dialog runs that step logic.
                        DialogHelper.showDialogWithCallback(inputStep, inputStep.getLabel("General", "error"), errorMessage, inputStep.getLabel("General", "ok"), new EnrollmentIndependentlyInputStep$onSetCytetoUserDataError$1$1(inputStep), 8);
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Success) {
                    ((GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel) inputStep.generateSessionIDViewModel$delegate.getValue()).generateSessionIDAndSmsCodeByContentForPrincipalID(new GenerateSessionIDAndSmsCodeByContentForPrincipalID(inputStep.securityUserId, inputStep.ticket, inputStep.getMobileNumber()));
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    inputStep.showLoading();
                    return;
                } else {
                    return;
                }
            default:
                EnrollmentIndependentlyInputStep inputStep2 = this.step;
                OperationResult operationResult2 = (OperationResult) obj;
                int stepIndex2 = EnrollmentIndependentlyInputStep.defaultStepIndex;
                RuntimeChecks.checkNotNullParameter(inputStep2, "this$0");
                if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult2).error;
                    inputStep2.hideLoading();
                    String errorMessage2 = networkError2.message;
                    if (errorMessage2 != null) {
                        // Same shape as case 0, but with the coverage-trace callback, so
                        // dismissing this dialog runs different step logic.
                        DialogHelper.showDialogWithCallback(inputStep2, inputStep2.getLabel("General", "error"), errorMessage2, inputStep2.getLabel("General", "ok"), new EnrollmentIndependentlyInputStep$onCoverageTraceError$1$1(inputStep2), 8);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Success) {
                    // The flow stops here on success: loading is hidden and no further request
                    // starts.
                    inputStep2.hideLoading();
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    inputStep2.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }

    public CytetoUserDataObserver(EnrollmentIndependentlyInputStep step, int observerId) {
        this.observerId = observerId;
        this.step = step;
    }
}
