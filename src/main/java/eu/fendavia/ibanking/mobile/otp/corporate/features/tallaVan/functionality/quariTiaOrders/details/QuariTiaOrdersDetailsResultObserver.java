/*
 * Mode 1 takes the currency code list, stores it on the fragment and then requests the order
 * details. Mode 2 takes a generated document and passes it on for upload, and any other mode
 * handles an order cancellation result. The constructor's mode picks which of these three LiveData
 * results onChanged handles for one details fragment. onActivityResult does not look at the mode;
 * it handles what comes back from the document save activity. Every path works by writing fields
 * on the fragment or calling its UI and view model methods.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;


import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.network.NetworkError;
import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the saved document result and, depending on {@code mode}, the loaded list,
 * the generated document and the cancelled order results of the details screen.
 */
public final class QuariTiaOrdersDetailsResultObserver implements ActivityResultCallback, Observer {
    public final int mode;

    public final QuariTiaOrdersDetailsFragment fragment;

    @Override
    public final void onActivityResult(Object obj) {
        // The fragment is checked for null before use, so a null fragment passed to the
        // constructor fails here with an exception rather than later.
        QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment = this.fragment;
        ActivityResult it = (ActivityResult) obj;
        int i = QuariTiaOrdersDetailsFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment, "this$0");
        int resultCode = it.getResultCode();
        // Result code -1 is the Android OK code. An OK result that carries no Uri falls out of
        // this branch and reaches the save error message below.
        if (resultCode == -1) {
            Intent intent = it.getData();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                // Writing the document runs as a coroutine in the fragment's lifecycle scope, so
                // the work belongs to the fragment's lifecycle and this callback returns at once.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(quariTiaOrdersDetailsFragment), null, null, new QuariTiaOrdersDetailsFragment$documentLauncher$1$1(quariTiaOrdersDetailsFragment, data, null), 3);
                return;
            }
        } else if (resultCode == 0) {
            // Result code 0 is the Android cancelled code. The user backed out of the save, so no
            // message is shown.
            return;
        }
        // Reached for any result code other than OK or cancelled, and for an OK result with no
        // target Uri.
        quariTiaOrdersDetailsFragment.showMessage(quariTiaOrdersDetailsFragment.getLocalizedString("pdfSaveError"));
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 1 is one step of the load chain, mode 2 is the upload step, and every other mode
        // value, 0 included, falls to the cancellation handling.
        switch (this.mode) {
            case 1:
                QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int i = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    // A null list stops the chain with no message, so the order details are never
                    // requested.
                    List it = (List) ((OperationResult.Success) operationResult).value;
                    if (it != null) {
                        quariTiaOrdersDetailsFragment.currencyCodes = it;
                        // The order id from the navigation arguments is turned into a String for
                        // the request, so an id of 42 is sent as "42".
                        quariTiaOrdersDetailsFragment.getOrdersViewModel().loadOrderDetails(String.valueOf(quariTiaOrdersDetailsFragment.getNavArgs().order.id));
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    // A failed currency load is fatal for the screen: the fragment shows the error
                    // and then leaves.
                    quariTiaOrdersDetailsFragment.showErrorAndExit(((OperationResult.Error) operationResult).error);
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrdersDetailsFragment.hideLoading();
                }
                break;
            case 2:
                QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment3 = this.fragment;
                OperationResult operationResult4 = (OperationResult) obj;
                int i3 = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment3, "this$0");
                if (operationResult4 instanceof OperationResult.Success) {
                    GenerateXmlEntityDictionaryDocumentResponse generateXmlEntityDictionaryDocumentResponse = (GenerateXmlEntityDictionaryDocumentResponse) ((OperationResult.Success) operationResult4).value;
                    // The upload needs three values: the response's entityId, the order reference
                    // from the navigation arguments, and the fragment's fileName and content. A
                    // null response, a null entityId or a null reference skips the upload with no
                    // message.
                    if (generateXmlEntityDictionaryDocumentResponse != null) {
                        Number num = generateXmlEntityDictionaryDocumentResponse.entityId;
                        if (num != null) {
                            int intValue = num.intValue();
                            String str2 = quariTiaOrdersDetailsFragment3.getNavArgs().order.reference;
                            if (str2 != null) {
                                QuariTiaOrdersViewModel ordersViewModel = quariTiaOrdersDetailsFragment3.getOrdersViewModel();
                                String fileName = quariTiaOrdersDetailsFragment3.fileName;
                                // fileName and content must already be set on the fragment before
                                // the generated document result arrives. If either one is unset,
                                // the call below throws and onChanged does not finish.
                                if (fileName == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fileName");
                                    throw null;
                                }
                                String content = quariTiaOrdersDetailsFragment3.content;
                                if (content == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("content");
                                    throw null;
                                }
                                // The literal "FRN" is passed as it stands and is not read
                                // anywhere in this class.
                                ordersViewModel.uploadDocument(intValue, fileName, str2, content, "FRN");
                            }
                        }
                    }
                } else if (operationResult4 instanceof OperationResult.Error) {
                    // Unlike mode 1, a failed document generation only shows the error and keeps
                    // the screen open.
                    quariTiaOrdersDetailsFragment3.showRequestError(((OperationResult.Error) operationResult4).error);
                } else if (operationResult4 instanceof OperationResult.Loading) {
                    quariTiaOrdersDetailsFragment3.hideLoading();
                }
                break;
            default:
                QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment2 = this.fragment;
                OperationResult operationResult3 = (OperationResult) obj;
                int i2 = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment2, "this$0");
                if (operationResult3 instanceof OperationResult.Loading) {
                    quariTiaOrdersDetailsFragment2.hideLoading();
                } else if (operationResult3 instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult3).error;
                    quariTiaOrdersDetailsFragment2.hideProgress();
                    // The alert needs the error's message. When the message is null, the progress
                    // is hidden but the user sees nothing.
                    String str = networkError.message;
                    if (str != null) {
                        DialogHelper.showAlert(quariTiaOrdersDetailsFragment2, quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "error"), str, quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "ok"));
                    }
                } else if (operationResult3 instanceof OperationResult.Success) {
                    // The cancellation response value is read but not used. Only the fact that it
                    // succeeded matters, and the dialog's action callback takes over after the
                    // user confirms.
                    Object obj2 = ((OperationResult.Success) operationResult3).value;
                    quariTiaOrdersDetailsFragment2.hideProgress();
                    DialogHelper.showAlertWithAction(quariTiaOrdersDetailsFragment2, quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "info"), quariTiaOrdersDetailsFragment2.getLanguageApi().get("QuariTiaOrders.Details", "cancelSuccess"), quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "ok"), new QuariTiaOrdersDetailsFragment$onCancelOrderSuccess$1(quariTiaOrdersDetailsFragment2));
                }
                break;
        }
    }

    public QuariTiaOrdersDetailsResultObserver(QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment, int i) {
        this.mode = i;
        this.fragment = quariTiaOrdersDetailsFragment;
    }
}
