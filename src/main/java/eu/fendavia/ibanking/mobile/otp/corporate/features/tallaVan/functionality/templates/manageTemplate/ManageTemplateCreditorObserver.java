/*
 * Reacts to two OperationResult streams of the template management screen, chosen by the kind
 * given to the constructor. Kind 0 handles the check for an existing creditor template. If one
 * exists, an error is shown. Otherwise a new template is built from the fragment's content and
 * name field and sent with the session ticket, or an existing template is updated. Any other kind
 * handles the deletion of a template and shows a success sheet. In both branches Loading shows the
 * spinner, Success and Error hide it, and an error message is shown only when it is not null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate;

import androidx.lifecycle.Observer;

import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import app.core2.OperationResult;
import app.binding.ManageTemplateBinding;
import dialogs.DialogHelper;
import app.network.NetworkError;
import java.util.Collections;
import session.SessionHolder;
import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ManageTemplateCreditorObserver implements Observer {
    /**
     * Picks the branch in onChanged; the Success value is read as a CreditorExistsResponse only
     * for kind 0.
     */
    public final int kind;
    public final ManageTemplateFragment fragment;

    public ManageTemplateCreditorObserver(ManageTemplateFragment manageTemplateFragment, int kind) {
        this.kind = kind;
        this.fragment = manageTemplateFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0: creditor existence check, otherwise: template deletion
        switch (this.kind) {
            case 0:
                {
                    ManageTemplateFragment manageTemplateFragment = this.fragment;
                    OperationResult operationResult = (OperationResult) obj;
                    int imageSizePx = ManageTemplateFragment.imageSizePx;
                    Intrinsics.checkNotNullParameter(manageTemplateFragment, "this$0");
                    if (operationResult instanceof OperationResult.Success) {
                        CreditorExistsResponse creditorExistsResponse = (CreditorExistsResponse) ((OperationResult.Success) operationResult).data;
                        manageTemplateFragment.hideLoading();
                        // A null response counts as an existing creditor, so the save stops and
                        // the creditorTemplateForPrincipalExist error is shown.
                        if (creditorExistsResponse != null ? creditorExistsResponse.isExist() : true) {
                            manageTemplateFragment.showError(manageTemplateFragment.getLanguageApi().translate("ManageBeneficiary", "creditorTemplateForPrincipalExist"));
                        } else if (manageTemplateFragment.isNewTemplate()) {
                            AddUserOrderTemplateWithSingleDetailViewModel addUserOrderTemplateWithSingleDetailViewModel = (AddUserOrderTemplateWithSingleDetailViewModel) manageTemplateFragment.addTemplateViewModel.getValue();
                            // The order type map holds the single pair FRN to NOAUTH, and the same
                            // FRN is also sent as OrderTypeCode in the details.
                            Map orderTypes = Collections.singletonMap("FRN", "NOAUTH");
                            Pair[] pairs = new Pair[4];
                            String content = manageTemplateFragment.buildContent();
                            pairs[0] = new Pair<>("Content", content);
                            ManageTemplateBinding manageTemplateBinding = manageTemplateFragment.binding;
                            String ticket = null;
                            if (manageTemplateBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // CustomName and TemplateName are both read from the same
                            // templateNameInput, so the two keys always get the same text.
                            String customName = manageTemplateBinding.templateNameInput.getText();
                            pairs[1] = new Pair<>("CustomName", customName);
                            pairs[2] = new Pair<>("OrderTypeCode", "FRN");
                            ManageTemplateBinding manageTemplateBinding2 = manageTemplateFragment.binding;
                            if (manageTemplateBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String templateName = manageTemplateBinding2.templateNameInput.getText();
                            pairs[3] = new Pair<>("TemplateName", templateName);
                            // linkedMapOf keeps the four detail keys in the order Content,
                            // CustomName, OrderTypeCode, TemplateName.
                            LinkedHashMap details = MapsKt.linkedMapOf(pairs);
                            // The ticket comes from the session's legal entity result. Without
                            // that result the ticket stays null, and checkNotNull below throws a
                            // NullPointerException before any request is sent.
                            SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                            if (setLegalEntityResult != null) {
                                ticket = setLegalEntityResult.getTicket();
                            }
                            Intrinsics.checkNotNull(ticket);
                            // Sends the order types, the details and the ticket as one request
                            // through the view model held in addTemplateViewModel.
                            addUserOrderTemplateWithSingleDetailViewModel.addUserOrderTemplateWithSingleDetail(new AddUserOrderTemplateWithSingleDetail(orderTypes, details, ticket));
                        } else {
                            manageTemplateFragment.updateTemplate();
                        }
                    } else if (operationResult instanceof OperationResult.Error) {
                        NetworkError error = ((OperationResult.Error) operationResult).error;
                        manageTemplateFragment.hideLoading();
                        // An error without a message hides the spinner and shows nothing.
                        String message = error.message;
                        if (message != null) {
                            manageTemplateFragment.showError(message);
                        }
                    } else if (operationResult instanceof OperationResult.Loading) {
                        manageTemplateFragment.showLoading();
                    }
                    return;
                }
            default:
                {
                    ManageTemplateFragment manageTemplateFragment2 = this.fragment;
                    OperationResult operationResult2 = (OperationResult) obj;
                    int imageSizePx = ManageTemplateFragment.imageSizePx;
                    Intrinsics.checkNotNullParameter(manageTemplateFragment2, "this$0");
                    // Only the Success type is checked; its value is not read.
                    if (operationResult2 instanceof OperationResult.Success) {
                        manageTemplateFragment2.hideLoading();
                        // The sheet says the beneficiary has been deleted. Confirming it runs
                        // ManageTemplateFragment$onDeleteUserTemplateSuccess$1 with the fragment.
                        DialogHelper.showSuccessSheet(manageTemplateFragment2, manageTemplateFragment2.getLanguageApi().translate("General", "bottomSheetSuccess"), manageTemplateFragment2.getLanguageApi().translate("Beneficiaries", "beneficiaryHasBeenDeleted"), manageTemplateFragment2.getLanguageApi().translate("General", "ok"), new ManageTemplateFragment$onDeleteUserTemplateSuccess$1(manageTemplateFragment2));
                    } else if (operationResult2 instanceof OperationResult.Error) {
                        NetworkError error = ((OperationResult.Error) operationResult2).error;
                        manageTemplateFragment2.hideLoading();
                        String message = error.message;
                        if (message != null) {
                            manageTemplateFragment2.showError(message);
                        }
                    } else if (operationResult2 instanceof OperationResult.Loading) {
                        manageTemplateFragment2.showLoading();
                    }
                    return;
                }
        }
    }
}
