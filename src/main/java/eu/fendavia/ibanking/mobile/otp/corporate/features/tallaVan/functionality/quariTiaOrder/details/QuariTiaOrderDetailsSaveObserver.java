/*
 * Handles two results from saving an order on the details screen, with an int fixed at
 * construction choosing the branch: type 0 handles a check for whether the order already exists,
 * and any other value handles the result of modifying an order. Both branches hide the fragment's
 * loading indicator on Success or Error and show it on Loading. A positive existence check asks
 * the user to confirm before the order goes ahead, while a negative or null one sends the order
 * straight on through the details view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details;

import dialogs.DialogHelper;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;
import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class QuariTiaOrderDetailsSaveObserver implements Observer {
    // Selects which observed result this instance handles
    public final int type;
    public final QuariTiaOrderDetailsFragment fragment;

    /**
     * The int chooses the branch for the lifetime of the instance: 0 handles the existence check,
     * and every other value handles the modify result.
     */
    public QuariTiaOrderDetailsSaveObserver(QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment, int i) {
        this.type = i;
        this.fragment = quariTiaOrderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        switch (i) {
            case 0:
                int defaultIndex = QuariTiaOrderDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    OperationResult.Success success = (OperationResult.Success) operationResult;
                    // The payload is cast to Boolean and may be null.
                    Boolean orderExists = (Boolean) success.value;
                    quariTiaOrderDetailsFragment.hideLoading();
                    // Only an explicit TRUE asks for confirmation. FALSE and null both go straight
                    // to proceeding with the order.
                    if (Intrinsics.areEqual(orderExists, Boolean.TRUE)) {
                        // The confirmation sheet has an empty title and is shown in the fragment's
                        // child fragment manager. What happens on yes or no is left to the
                        // fragment callback passed here.
                        BottomSheetUtilsKt.createConfirmationBottomSheet("", quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("QuariTia.Details", "orderExists"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "yes"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "no"), new QuariTiaOrderDetailsFragment$onSuccess$1(quariTiaOrderDetailsFragment)).show(quariTiaOrderDetailsFragment.getChildFragmentManager(), "");
                        return;
                    } else {
                        // Proceeds with the fixed code "FRN" without asking the user, because no
                        // existing order was reported.
                        quariTiaOrderDetailsFragment.getDetailsViewModel().proceedWithOrder("FRN");
                        return;
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult).error;
                    // Throws if the Error result carries a null error, before loading is hidden.
                    Intrinsics.checkNotNullParameter(error, "error");
                    quariTiaOrderDetailsFragment.hideLoading();
                    String message = error.message;
                    // A dialog appears only when the error has a message; otherwise the error ends
                    // silently with loading hidden.
                    if (message != null) {
                        DialogHelper.showDialog(quariTiaOrderDetailsFragment, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "error"), message, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrderDetailsFragment.showLoading();
                    return;
                } else {
                    return;
                }
            default:
                int index = QuariTiaOrderDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    OperationResult.Success modifySuccess = (OperationResult.Success) operationResult;
                    ModifyOrderV4Response modifyOrderV4Response = (ModifyOrderV4Response) modifySuccess.value;
                    // The response payload is not read; only the fact of success drives the info
                    // sheet.
                    quariTiaOrderDetailsFragment.hideLoading();
                    // The info sheet uses a modify-success text from another screen's translation
                    // group, and the fragment callback decides what follows after it is closed.
                    BottomSheetUtilsKt.createInfoBottomSheet(quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "bottomSheetSuccess"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("DorneVel", "modifySuccess"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"), new QuariTiaOrderDetailsFragment$onModifyOrderSuccess$1(quariTiaOrderDetailsFragment)).show(quariTiaOrderDetailsFragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError modifyError = ((OperationResult.Error) operationResult).error;
                    quariTiaOrderDetailsFragment.hideLoading();
                    String errorMessage = modifyError.message;
                    if (errorMessage != null) {
                        DialogHelper.showDialog(quariTiaOrderDetailsFragment, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "error"), errorMessage, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrderDetailsFragment.showLoading();
                    return;
                } else {
                    // Any other result subtype is ignored without touching the loading state.
                    return;
                }
        }
    }
}
