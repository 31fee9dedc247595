/*
 * Reacts to three kinds of OperationResult updates for the unprocessed-inflow statistics fragment,
 * with the constructor's kind choosing the branch. Kind 0 handles the special mark code list, kind
 * 1 handles the commission response for a built order, and any other value handles the payment
 * instrument code list. Every branch shows the loader on Loading, hides it on Success and reports
 * errors. The success paths write their data into fields of the shared fragment. The list branches
 * configure a dropdown spinner. The commission branch records the order XML and authentication
 * codes, then either requests a QR signature through the view model or starts verification without
 * a QR.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import databinding.UnprocessedInflowsStatisticsFragmentBinding;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.AuthenticationType;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.OrderObject;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import java.util.List;


import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance serves one LiveData stream, and the int given at construction decides which
 * handler onChanged runs. The payload is cast without a type check, so the kind must match the
 * type the observed stream carries, or the cast throws ClassCastException.
 */
public final class DropDownObserver implements Observer {
    /**
     * 0 selects the special mark handler, 1 the commission handler, and any other value the
     * payment instrument handler.
     */
    public final int kind;
    /**
     * Its fields are both read and written here. For example, selectedPaymentInstrumentCode is set
     * here and later read when the order XML is built.
     */
    public final UnprocessedInflowsStatisticsFragment fragment;

    public DropDownObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int kind) {
        this.kind = kind;
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // In every branch, a result that is neither Success, Error nor Loading is ignored.
        int kind = this.kind;
        if (kind == 0) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                // A null list only hides the loader and leaves the spinner untouched.
                List specialMarkCodes = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                if (specialMarkCodes != null) {
                    unprocessedInflowsStatisticsFragment.specialMarkCodes = specialMarkCodes;
                    // A null binding throws UninitializedPropertyAccessException("binding"), so
                    // the result must arrive while the fragment's view binding is set.
                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment.binding;
                    if (formScreenBinding != null) {
                        OutlineRoundedDropDownSpinner specialMarkSpinner = formScreenBinding.secondSpinner;
                        // The error text area gets zero height and zero margins, so it reserves no
                        // space under the spinner.
                        specialMarkSpinner.setErrorTextHeight(0);
                        specialMarkSpinner.setErrorTextMargin(0, 0, 0, 0);
                        specialMarkSpinner.setHint(unprocessedInflowsStatisticsFragment.getLanguageApi().translate("QuariTia.Details", "specialMark"));
                        // Handling of a chosen entry is delegated to this callback, which receives
                        // both the fragment and this spinner.
                        specialMarkSpinner.setOnBottomSheetDropDownCallback(new SpecialMarkDropdownAction(unprocessedInflowsStatisticsFragment, specialMarkSpinner));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            } else if (operationResult instanceof OperationResult.Error) {
                // Errors in this branch go through the fragment's showError, unlike the in-place
                // alert used by the other two branches.
                unprocessedInflowsStatisticsFragment.showError(((OperationResult.Error) operationResult).error);
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        } else if (kind != 1) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                List<GetCorporatePaymentInstrumentCodebookResponse> instrumentCodes = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                if (instrumentCodes != null) {
                    // The list is stored before preselection because the first entry is read back
                    // from this field.
                    unprocessedInflowsStatisticsFragment.paymentInstrumentCodes = instrumentCodes;
                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment.binding;
                    if (formScreenBinding != null) {
                        OutlineRoundedDropDownSpinner instrumentSpinner = formScreenBinding.spinner;
                        instrumentSpinner.setErrorTextHeight(0);
                        instrumentSpinner.setErrorTextMargin(0, 0, 0, 0);
                        instrumentSpinner.setHint(unprocessedInflowsStatisticsFragment.getLanguageApi().translate("QuariTia.Landing", "paymentInstrument"));
                        // The first instrument is preselected. An empty list leaves nothing
                        // preselected.
                        if (!instrumentCodes.isEmpty()) {
                            GetCorporatePaymentInstrumentCodebookResponse firstInstrument = unprocessedInflowsStatisticsFragment.paymentInstrumentCodes.get(0);
                            // The numeric code is turned into text, so a code of 12 becomes "12".
                            // This is the value wrapped as the InstrumentPlacanja element when the
                            // order envelope is built.
                            unprocessedInflowsStatisticsFragment.selectedPaymentInstrumentCode = String.valueOf(firstInstrument.getPaymentInstrumentCodeNumeric());
                            instrumentSpinner.setText(firstInstrument.getDisplayInfo(), false);
                        }
                        instrumentSpinner.setOnBottomSheetDropDownCallback(new PaymentInstrumentDropdownAction(unprocessedInflowsStatisticsFragment, instrumentSpinner));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            } else if (operationResult instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult).error;
                unprocessedInflowsStatisticsFragment.hideLoading();
                String errorMessage = error.message;
                // An error without a message only hides the loader; no dialog appears.
                if (errorMessage != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "error"), errorMessage, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "ok"));
                    return;
                }
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                // The response may be null, and every read below guards against that and falls
                // back to a default.
                GetCommissionForOrderSendingV4Response commissionResponse = (GetCommissionForOrderSendingV4Response) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                String qrOrderContent = "";
                List<OrderObject> orderObjects;
                OrderObject firstOrderObject;
                String commissionXml;
                // The order content falls back to an empty string when the response, its
                // orderObject list, the first entry or its content is null, or when the
                // orderObject list is empty.
                if (commissionResponse == null || (orderObjects = commissionResponse.getOrderObject()) == null || orderObjects.isEmpty() || (firstOrderObject = orderObjects.get(0)) == null || (commissionXml = firstOrderObject.getOrderContent()) == null) {
                    commissionXml = "";
                }
                // Stored on the fragment for later steps. When any piece is missing it becomes an
                // empty string, never null.
                unprocessedInflowsStatisticsFragment.commissionXml = commissionXml;
                // When the list is null or empty, a placeholder AuthenticationType built with
                // "NOAUTH" replaces the first entry. "QRSR" is used only when the chosen entry or
                // its type code is null.
                List<AuthenticationType> authenticationTypes = commissionResponse != null ? commissionResponse.getAuthenticationTypes() : null;
                AuthenticationType authenticationType;
                if (authenticationTypes != null && !authenticationTypes.isEmpty()) {
                    authenticationType = authenticationTypes.get(0);
                } else {
                    authenticationType = new AuthenticationType("NOAUTH", "", "", "");
                }
                String type;
                if (authenticationType == null || (type = authenticationType.getAuthenticationTypeCode()) == null) {
                    type = "QRSR";
                }
                unprocessedInflowsStatisticsFragment.authType = type;
                // The same first entry, or the same kind of placeholder, is read again for its
                // detail type code, which falls back to "AUTH_1" when null.
                List<AuthenticationType> detailAuthenticationTypes = commissionResponse != null ? commissionResponse.getAuthenticationTypes() : null;
                AuthenticationType detailAuthenticationType;
                if (detailAuthenticationTypes != null && !detailAuthenticationTypes.isEmpty()) {
                    detailAuthenticationType = detailAuthenticationTypes.get(0);
                } else {
                    detailAuthenticationType = new AuthenticationType("NOAUTH", "", "", "");
                }
                String detailedType;
                if (detailAuthenticationType == null || (detailedType = detailAuthenticationType.getAuthenticationDetailTypeCode()) == null) {
                    detailedType = "AUTH_1";
                }
                unprocessedInflowsStatisticsFragment.authenticationDetailType = detailedType;
                // This reads the field assigned just above, so authType must be stored before the
                // check. The code decides between QR signing and verification without a QR.
                if (Intrinsics.areEqual(unprocessedInflowsStatisticsFragment.authType, "QRSR")) {
                    // qrOrderContent goes through the same null and empty checks as commissionXml,
                    // so it carries the same string, or the empty string when any piece is
                    // missing.
                    if (commissionResponse != null) {
                        List<OrderObject> qrOrderObjects = commissionResponse.getOrderObject();
                        if (qrOrderObjects != null && !qrOrderObjects.isEmpty()) {
                            OrderObject qrOrderObject = qrOrderObjects.get(0);
                            if (qrOrderObject != null) {
                                String orderContent = qrOrderObject.getOrderContent();
                                if (orderContent != null) {
                                    qrOrderContent = orderContent;
                                }
                            }
                        }
                    }
                    String selectedType = unprocessedInflowsStatisticsFragment.authType;
                    // Both the order content and the stored authentication type go to the view
                    // model's QR signature request.
                    unprocessedInflowsStatisticsFragment.getViewModel().generateQRSignatureForInflow(qrOrderContent, selectedType);
                } else {
                    // Any code other than "QRSR" runs verifyWithoutQR on the fragment. It is
                    // launched with the fragment's lifecycle scope, and the lambda passes on the
                    // continuation it receives.
                    AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(unprocessedInflowsStatisticsFragment), null, null, (scope, continuation) -> VerifyWithoutQRKt.verifyWithoutQR(unprocessedInflowsStatisticsFragment, (kotlin.coroutines.Continuation) continuation), 3);
                }
            } else if (operationResult instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult).error;
                // The loader is hidden before any dialog. A null message leaves the screen without
                // an alert.
                unprocessedInflowsStatisticsFragment.hideLoading();
                String errorMessage = error.message;
                if (errorMessage != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "error"), errorMessage, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "ok"));
                }
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
            }
        }
    }
}
