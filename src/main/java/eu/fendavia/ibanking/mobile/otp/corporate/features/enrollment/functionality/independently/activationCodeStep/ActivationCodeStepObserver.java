/*
 * Handles the two network results on the activation-code screen, and observerId decides which one
 * a given instance handles. With id 0 it receives a LoginTicketResponse and passes the ticket and
 * first principal ID to the step's licence activation. With any other id it receives a ticket
 * string and submits it to the step's LoginTicketViewModel as a "UsernamePassword" ticket. Both
 * branches hide the loading indicator on error and, when the error has a message, show a
 * translated error dialog. All the work goes through the step held in the field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep;

import androidx.lifecycle.Observer;


import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicket;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.PrincipalData;

import app.network.NetworkError;

import java.util.List;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

public final class ActivationCodeStepObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 handles the LoginTicketResponse, and every other value
     * handles the ticket-string result.
     */
    public final int observerId;
    /**
     * The screen this observer acts on; each branch calls its loading, dialog and view-model
     * methods.
     */
    public final EnrollmentIndependentlyActivationCodeStep step;

    @Override
    public final void onChanged(Object obj) {
        // Only case 0 sets this. It stays null, and is passed to invokeActivateLicence as null,
        // when the response has no principal list or its first entry is null.
        Long principalId = null;
        // Each observer id handles the result of a different request
        switch (observerId) {
            case 0:
                EnrollmentIndependentlyActivationCodeStep activationCodeStep = this.step;
                OperationResult operationResult = (OperationResult) obj;
                int stepIndex = EnrollmentIndependentlyActivationCodeStep.defaultStepIndex;
                // Fails at once if the step is null, before any branch uses it.
                Intrinsics.checkNotNullParameter(activationCodeStep, "this$0");
                if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // Loading is hidden for every error, including one without a message, which
                    // then ends with no dialog.
                    activationCodeStep.hideLoading();
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        // Title and button text come from the "General" translation group; only
                        // the message comes from the error itself.
                        DialogHelper.showDialog(activationCodeStep, activationCodeStep.getLanguageApi().translate("General", "error"), errorMessage, activationCodeStep.getLanguageApi().translate("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Success) {
                    LoginTicketResponse loginTicketResponse = (LoginTicketResponse) ((OperationResult.Success) operationResult).value;
                    if (loginTicketResponse != null) {
                        String ticket = loginTicketResponse.getTicket();
                        List<PrincipalData> principalDataList = loginTicketResponse.getPrincipalData();
                        PrincipalData principalData;
                        // Only the first principal counts; any further entries in the list are
                        // ignored.
                        if (principalDataList != null && (principalData = principalDataList.get(0)) != null) {
                            principalId = principalData.getPrincipalID();
                        }
                        // Activation is called even when ticket is null, because this branch only
                        // checks that the response itself is non-null.
                        activationCodeStep.invokeActivateLicence(ticket, principalId);
                        return;
                    }
                    return;
                } else {
                    // A Loading result does nothing in this branch, so the indicator stays as
                    // other branches left it.
                    boolean isLoading = operationResult instanceof OperationResult.Loading;
                    return;
                }
            default:
                EnrollmentIndependentlyActivationCodeStep activationCodeStep2 = this.step;
                OperationResult operationResult2 = (OperationResult) obj;
                int stepIndex2 = EnrollmentIndependentlyActivationCodeStep.defaultStepIndex;
                Intrinsics.checkNotNullParameter(activationCodeStep2, "this$0");
                if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult2).error;
                    activationCodeStep2.hideLoading();
                    String errorMessage2 = networkError2.message;
                    if (errorMessage2 != null) {
                        DialogHelper.showDialog(activationCodeStep2, activationCodeStep2.getLanguageApi().translate("General", "error"), errorMessage2, activationCodeStep2.getLanguageApi().translate("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Success) {
                    // The success value is read as the ticket string; a null value ends the branch
                    // with no request and no change to loading.
                    String loginTicketValue = (String) ((OperationResult.Success) operationResult2).value;
                    if (loginTicketValue != null) {
                        // Loading is not hidden on success, so the indicator stays up while the
                        // login-ticket request runs.
                        activationCodeStep2.getLoginTicketViewModel().loginTicket(new LoginTicket(loginTicketValue, "UsernamePassword"));
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // Unlike case 0, this branch shows the loading indicator on Loading.
                    activationCodeStep2.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }

    public ActivationCodeStepObserver(EnrollmentIndependentlyActivationCodeStep step, int observerId) {
        this.observerId = observerId;
        this.step = step;
    }
}
