/*
 * Takes the input step from the online login ticket through to the activation-code screen, and
 * observerId selects the result type. The login-ticket result stores the ticket on the step and
 * starts either the phone check or, directly, the session-ID and SMS-code request. The session
 * result stores smsSessionId and, when navigateToActivation is set, navigates with ticket,
 * session, user and input values in a bundle. The step's ticket, securityUserId and smsSessionId
 * fields are the shared state: this code writes them, and later requests and
 * CytetoUserDataObserver read them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep;

import androidx.lifecycle.Observer;

import android.os.Bundle;

import androidx.navigation.NavController;

import ext.FragmentExtensions;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CheckPhoneNumberAndGetSessionNumberSOGViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse;

import app.network.NetworkError;

import databinding.InputStepBinding;

import bundles.Bundles;

import core.Coroutines;
import app.core2.OperationResult;

import checks.RuntimeChecks;

import dialogs.DialogHelper;

/**
 * Observer for input-step results, chosen by observerId. 0 handles the online login-ticket
 * response. 1 handles the session-ID and SMS-code response. Any other id handles the Cyteto
 * auth trace result.
 */
public final class InputStepObserver implements Observer {
    /**
     * 0 handles the login-ticket response, 1 the session-ID response, and any other value the
     * auth-trace result.
     */
    public final int observerId;
    /**
     * The input screen holding the shared ticket, securityUserId and smsSessionId fields that
     * these branches write and read.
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
                // Checks the step reference before any branch uses it.
                RuntimeChecks.checkNotNullParameter(inputStep, "this$0");
                if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // Loading is hidden before the error appears through the step's own error
                    // display; an error without a message ends silently.
                    inputStep.hideLoading();
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        EnrollmentIndependentlyInputStep.access$showError(inputStep, errorMessage);
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Success) {
                    LoginTicketOnlineResponse loginTicketOnlineResponse = (LoginTicketOnlineResponse) ((OperationResult.Success) operationResult).value;
                    if (loginTicketOnlineResponse != null) {
                        // The ticket is stored before the branch, so both paths, and the
                        // navigation bundle built in case 1, can read it from the step.
                        inputStep.ticket = loginTicketOnlineResponse.getTicket();
                        // The phone check runs first only when the "CytetoEnabled" setting
                        // equals "1" exactly. Any other value, including a missing one, goes
                        // straight to generating the SMS session.
                        if (RuntimeChecks.areEqual(inputStep.getConfiguration().getValue("CytetoEnabled"), "1")) {
                            // Only this path stores securityUserId on the step. The other path
                            // passes the response's ID straight into its request and leaves the
                            // field unchanged.
                            inputStep.securityUserId = loginTicketOnlineResponse.getSecurityUserID();
                            String securityUserID = loginTicketOnlineResponse.getSecurityUserID();
                            CheckPhoneNumberAndGetSessionNumberSOGViewModel checkPhoneViewModel = (CheckPhoneNumberAndGetSessionNumberSOGViewModel) inputStep.checkPhoneViewModel$delegate.getValue();
                            InputStepBinding binding = inputStep.binding;
                            // If binding is not yet set, this stops with an exception instead of
                            // reading the input.
                            if (binding == null) {
                                RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Phone and token text come straight from the input fields here, while
                            // the other path gets the phone from getMobileNumber().
                            String mobileNumberText = binding.mobileNumberInput.getText();
                            InputStepBinding binding2 = inputStep.binding;
                            if (binding2 == null) {
                                RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String tokenNumberText = binding2.tokenNumberInput.getText();
                            checkPhoneViewModel.checkPhoneAndGetSessionNumberSOG(new CheckPhoneAndGetSessionNumberSOG(securityUserID, mobileNumberText, tokenNumberText));
                            return;
                        }
                        ((GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel) inputStep.generateSessionIDViewModel$delegate.getValue()).generateSessionIDAndSmsCodeByContentForPrincipalID(new GenerateSessionIDAndSmsCodeByContentForPrincipalID(loginTicketOnlineResponse.getSecurityUserID(), loginTicketOnlineResponse.getTicket(), inputStep.getMobileNumber()));
                        return;
                    }
                    return;
                } else {
                    // This observer shows no indicator while the login-ticket request loads,
                    // because case 0 ignores Loading.
                    boolean isLoading = operationResult instanceof OperationResult.Loading;
                    return;
                }
            case 1:
                EnrollmentIndependentlyInputStep inputStep2 = this.step;
                OperationResult operationResult2 = (OperationResult) obj;
                int stepIndex2 = EnrollmentIndependentlyInputStep.defaultStepIndex;
                RuntimeChecks.checkNotNullParameter(inputStep2, "this$0");
                if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult2).error;
                    inputStep2.hideLoading();
                    String errorMessage2 = networkError2.message;
                    if (errorMessage2 != null) {
                        EnrollmentIndependentlyInputStep.access$showError(inputStep2, errorMessage2);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Success) {
                    GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse generateSessionIDAndSmsCodeByContentForPrincipalIDResponse = (GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse) ((OperationResult.Success) operationResult2).value;
                    // Loading is hidden before the null check, so even a null success value clears
                    // the indicator.
                    inputStep2.hideLoading();
                    if (generateSessionIDAndSmsCodeByContentForPrincipalIDResponse != null) {
                        // The session ID is stored on the step even when navigateToActivation is
                        // false and no navigation follows.
                        inputStep2.smsSessionId = generateSessionIDAndSmsCodeByContentForPrincipalIDResponse.getSmsSessionID();
                        if (inputStep2.navigateToActivation) {
                            NavController navController = FragmentExtensions.getNavController(inputStep2);
                            String ticket = inputStep2.ticket;
                            String smsSessionId = inputStep2.smsSessionId;
                            String securityUserId = inputStep2.securityUserId;
                            String mobileNumber = inputStep2.getMobileNumber();
                            String tokenNumber = inputStep2.getTokenNumber();
                            // Bundle lookups use exact keys, so the receiving screen depends on
                            // these names, including the capital "ID" in smsSessionID.
                            // securityUserId holds whatever the step had before if case 0 took the
                            // non-Cyteto path.
                            Bundle bundle = Bundles.of("ticket", ticket, "smsSessionID", smsSessionId);
                            bundle.putString("securityUserId", securityUserId);
                            bundle.putString("mobileNumber", mobileNumber);
                            bundle.putString("tokenNumber", tokenNumber);
                            // This action ID selects the input-to-activation-code route in the
                            // navigation graph; the two null arguments leave options and extras
                            // unset.
                            navController.navigate(R.id.action_enrollmentIndependentlyInputStep_to_enrollmentIndependentlyActivationCodeStep, bundle, null, null);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    boolean isLoading2 = operationResult2 instanceof OperationResult.Loading;
                    return;
                }
            default:
                EnrollmentIndependentlyInputStep inputStep3 = this.step;
                OperationResult operationResult3 = (OperationResult) obj;
                int stepIndex3 = EnrollmentIndependentlyInputStep.defaultStepIndex;
                RuntimeChecks.checkNotNullParameter(inputStep3, "this$0");
                if (operationResult3 instanceof OperationResult.Error) {
                    NetworkError networkError3 = ((OperationResult.Error) operationResult3).error;
                    inputStep3.hideLoading();
                    String errorMessage3 = networkError3.message;
                    if (errorMessage3 != null) {
                        // The callback is the auth-trace error one, so dismissing this dialog runs
                        // that path's step logic rather than the user-data or coverage one.
                        DialogHelper.showDialogWithCallback(inputStep3, inputStep3.getLabel("General", "error"), errorMessage3, inputStep3.getLabel("General", "ok"), new EnrollmentIndependentlyInputStep$onSetAuthCytetoTraceError$1$1(inputStep3), 8);
                        return;
                    }
                    return;
                } else if (operationResult3 instanceof OperationResult.Success) {
                    // On success the work moves into a coroutine launched in the step's lifecycle
                    // scope; this observer does not hide loading here.
                    Coroutines.launch(FragmentExtensions.getLifecycleScope(inputStep3), null, null, new EnrollmentIndependentlyInputStep$onSetAuthCytetoTraceSuccess$1(inputStep3, null), 3);
                    return;
                } else if (operationResult3 instanceof OperationResult.Loading) {
                    // Only this branch shows the indicator on Loading; cases 0 and 1 leave it
                    // alone.
                    inputStep3.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The id is fixed at construction, and any value other than 0 or 1 selects the auth-trace
     * branch.
     */
    public InputStepObserver(EnrollmentIndependentlyInputStep step, int observerId) {
        this.observerId = observerId;
        this.step = step;
    }
}
