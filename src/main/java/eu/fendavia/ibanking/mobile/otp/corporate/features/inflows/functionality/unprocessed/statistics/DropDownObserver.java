package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics;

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

import java.text.SimpleDateFormat;
import java.util.List;

import navigation.FragmentNavigation;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three result streams. Kind 0 loads special marks, kind 1 handles the commission
 * response, and any other value loads payment instruments.
 */
public final class DropDownObserver implements Observer {
    public final int kind;
    public final UnprocessedInflowsStatisticsFragment fragment;

    public DropDownObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int i) {
        this.kind = i;
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                List list = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                // A null list leaves the dropdown unset and only hides the loader.
                if (list != null) {
                    unprocessedInflowsStatisticsFragment.specialMarkCodes = list;
                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment.binding;
                    if (formScreenBinding != null) {
                        OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner = (OutlineRoundedDropDownSpinner) formScreenBinding.secondSpinner;
                        // Height and margins are set to zero so the spinner keeps no room for
                        // error text.
                        outlineRoundedDropDownSpinner.setErrorTextHeight(0);
                        outlineRoundedDropDownSpinner.setErrorTextMargin(0, 0, 0, 0);
                        outlineRoundedDropDownSpinner.setHint(unprocessedInflowsStatisticsFragment.getLanguageApi().translate("QuariTia.Details", "specialMark"));
                        // Unlike the payment instrument dropdown, no special mark is preselected
                        // here.
                        outlineRoundedDropDownSpinner.setOnBottomSheetDropDownCallback(new SpecialMarkDropdownAction(unprocessedInflowsStatisticsFragment, outlineRoundedDropDownSpinner));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            } else if (operationResult instanceof OperationResult.Error) {
                unprocessedInflowsStatisticsFragment.showError(((OperationResult.Error) operationResult).error);
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        } else if (i != 1) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment2 = this.fragment;
            OperationResult operationResult2 = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat2 = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment2, "this$0");
            if (operationResult2 instanceof OperationResult.Success) {
                List<GetCorporatePaymentInstrumentCodebookResponse> list2 = (List) ((OperationResult.Success) operationResult2).value;
                unprocessedInflowsStatisticsFragment2.hideLoading();
                if (list2 != null) {
                    unprocessedInflowsStatisticsFragment2.paymentInstrumentCodes = list2;
                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding2 = unprocessedInflowsStatisticsFragment2.binding;
                    if (formScreenBinding2 != null) {
                        OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner2 = (OutlineRoundedDropDownSpinner) formScreenBinding2.spinner;
                        outlineRoundedDropDownSpinner2.setErrorTextHeight(0);
                        outlineRoundedDropDownSpinner2.setErrorTextMargin(0, 0, 0, 0);
                        outlineRoundedDropDownSpinner2.setHint(unprocessedInflowsStatisticsFragment2.getLanguageApi().translate("QuariTia.Landing", "paymentInstrument"));
                        // The first instrument is preselected. An empty list leaves nothing
                        // preselected.
                        if (!list2.isEmpty()) {
                            GetCorporatePaymentInstrumentCodebookResponse getCorporatePaymentInstrumentCodebookResponse = unprocessedInflowsStatisticsFragment2.paymentInstrumentCodes.get(0);
                            // The instrument is stored as the text of its numeric code, so code 7
                            // becomes "7". This string is what the order XML sends as
                            // InstrumentPlacanja.
                            unprocessedInflowsStatisticsFragment2.selectedPaymentInstrumentCode = String.valueOf(getCorporatePaymentInstrumentCodebookResponse.getPaymentInstrumentCodeNumeric());
                            outlineRoundedDropDownSpinner2.setText(getCorporatePaymentInstrumentCodebookResponse.getDisplayInfo(), false);
                        }
                        outlineRoundedDropDownSpinner2.setOnBottomSheetDropDownCallback(new PaymentInstrumentDropdownAction(unprocessedInflowsStatisticsFragment2, outlineRoundedDropDownSpinner2));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            } else if (operationResult2 instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult2).error;
                unprocessedInflowsStatisticsFragment2.hideLoading();
                String str3 = error.message;
                if (str3 != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment2, unprocessedInflowsStatisticsFragment2.getLanguageApi().translate("General", "error"), str3, unprocessedInflowsStatisticsFragment2.getLanguageApi().translate("General", "ok"));
                    return;
                }
                return;
            } else if (operationResult2 instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment2.showLoading();
                return;
            } else {
                return;
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment3 = this.fragment;
            OperationResult operationResult3 = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat3 = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment3, "this$0");
            if (operationResult3 instanceof OperationResult.Success) {
                GetCommissionForOrderSendingV4Response getCommissionForOrderSendingV4Response = (GetCommissionForOrderSendingV4Response) ((OperationResult.Success) operationResult3).value;
                unprocessedInflowsStatisticsFragment3.hideLoading();
                String str = "";
                List<OrderObject> orderObject;
                OrderObject orderObject2;
                String str2;
                // The order content falls back to an empty string when the response, its
                // orderObject list, the first entry or its content is null, or when the
                // orderObject list is empty.
                if (getCommissionForOrderSendingV4Response == null || (orderObject = getCommissionForOrderSendingV4Response.getOrderObject()) == null || orderObject.isEmpty() || (orderObject2 = orderObject.get(0)) == null || (str2 = orderObject2.getOrderContent()) == null) {
                    str2 = "";
                }
                unprocessedInflowsStatisticsFragment3.commissionXml = str2;
                List<AuthenticationType> authenticationTypes = getCommissionForOrderSendingV4Response != null ? getCommissionForOrderSendingV4Response.getAuthenticationTypes() : null;
                AuthenticationType authenticationType;
                // A missing or empty authenticationTypes list uses an NOAUTH placeholder. The type
                // then becomes NOAUTH and the non-QR path runs.
                if (authenticationTypes != null && !authenticationTypes.isEmpty()) {
                    authenticationType = authenticationTypes.get(0);
                } else {
                    authenticationType = new AuthenticationType("NOAUTH", "", "", "");
                }
                String type;
                // QRSR is the fallback only when the first listed entry, or its type, is null.
                if (authenticationType == null || (type = authenticationType.getAuthenticationTypeCode()) == null) {
                    type = "QRSR";
                }
                unprocessedInflowsStatisticsFragment3.authType = type;
                List<AuthenticationType> authenticationTypes2 = getCommissionForOrderSendingV4Response != null ? getCommissionForOrderSendingV4Response.getAuthenticationTypes() : null;
                AuthenticationType authenticationType2;
                if (authenticationTypes2 != null && !authenticationTypes2.isEmpty()) {
                    authenticationType2 = authenticationTypes2.get(0);
                } else {
                    authenticationType2 = new AuthenticationType("NOAUTH", "", "", "");
                }
                String detailedType;
                // AUTH_1 is the fallback only when the first listed entry, or its detailedType, is
                // null.
                if (authenticationType2 == null || (detailedType = authenticationType2.getAuthenticationDetailTypeCode()) == null) {
                    detailedType = "AUTH_1";
                }
                unprocessedInflowsStatisticsFragment3.authenticationDetailType = detailedType;
                // Only the exact type QRSR goes through QR verification. Every other type,
                // including the NOAUTH placeholder, takes the non-QR route.
                if (Intrinsics.areEqual(unprocessedInflowsStatisticsFragment3.authType, "QRSR")) {
                    if (getCommissionForOrderSendingV4Response != null) {
                        List<OrderObject> orderObject3 = getCommissionForOrderSendingV4Response.getOrderObject();
                        if (orderObject3 != null && !orderObject3.isEmpty()) {
                            OrderObject orderObject4 = orderObject3.get(0);
                            if (orderObject4 != null) {
                                String orderContent = orderObject4.getOrderContent();
                                if (orderContent != null) {
                                    // This repeats the orderContent lookup above. If any link in
                                    // it is null, the QR check gets an empty string.
                                    str = orderContent;
                                }
                            }
                        }
                    }
                    String selectedType = unprocessedInflowsStatisticsFragment3.authType;
                    unprocessedInflowsStatisticsFragment3.getViewModel().generateQRSignatureForInflow(str, selectedType);
                } else {
                    // The non-QR verification runs in a coroutine started on the fragment's scope.
                    AmountFormatter.launch(FragmentNavigation.lifecycleScope(unprocessedInflowsStatisticsFragment3), null, null, (scope, continuation) -> VerifyWithoutQRKt.verifyWithoutQR(unprocessedInflowsStatisticsFragment3, (kotlin.coroutines.Continuation) continuation), 3);
                }
            } else if (operationResult3 instanceof OperationResult.Error) {
                NetworkError error2 = ((OperationResult.Error) operationResult3).error;
                unprocessedInflowsStatisticsFragment3.hideLoading();
                String str4 = error2.message;
                // An error shows an alert only when a message is present. Otherwise it only hides
                // the loader.
                if (str4 != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment3, unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "error"), str4, unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "ok"));
                }
            } else if (operationResult3 instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment3.showLoading();
            }
        }
    }
}
