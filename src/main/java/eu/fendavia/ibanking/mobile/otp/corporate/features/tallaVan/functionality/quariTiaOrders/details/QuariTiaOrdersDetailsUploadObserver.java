/*
 * Handles two LiveData results for one order details fragment, and the constructor's mode decides
 * which. Mode 0 takes the country list, which is the first step of the load chain. Any other mode
 * takes the result of uploading documents. A country result that arrives starts the currency code
 * load on the order view model, and its result is handled elsewhere. An upload result that arrives
 * ends with a success dialog whose action callback belongs to the fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;
import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the loaded countries ({@code mode} 0) or the uploaded documents result of the details screen.
 */
public final class QuariTiaOrdersDetailsUploadObserver implements Observer {
    public final int mode;

    public final QuariTiaOrdersDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Any mode other than 0 is treated as the upload result.
        switch (this.mode) {
            case 0:
                QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int i = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List it = (List) ((OperationResult.Success) operationResult).value;
                    if (it != null) {
                        // This is the first step of the load chain. Storing the countries starts
                        // the currency code load, whose result
                        // QuariTiaOrdersDetailsResultObserver handles in mode 1. A null list
                        // stops the chain with no message.
                        quariTiaOrdersDetailsFragment.countries = it;
                        ((QuariTiaOrderViewModel) quariTiaOrdersDetailsFragment.orderViewModel.getValue()).loadCurrencyCodes();
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    // If the countries fail to load, the screen cannot go on, so the fragment
                    // shows the error and leaves.
                    quariTiaOrdersDetailsFragment.showErrorAndExit(((OperationResult.Error) operationResult).error);
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrdersDetailsFragment.hideLoading();
                }
                break;
            default:
                QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int i2 = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    // The upload response value is not used. Success is shown from the fact that
                    // the call succeeded.
                    UploadDocumentsV4Response uploadDocumentsV4Response = (UploadDocumentsV4Response) ((OperationResult.Success) operationResult2).value;
                    // Progress is hidden before the dialog opens, so the dialog does not appear
                    // over a running progress indicator.
                    quariTiaOrdersDetailsFragment2.hideProgress();
                    DialogHelper.showAlertWithAction(quariTiaOrdersDetailsFragment2, quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "bottomSheetSuccess"), quariTiaOrdersDetailsFragment2.getLanguageApi().get("QuariTia.Details", "documentUploadSuccess"), quariTiaOrdersDetailsFragment2.getLanguageApi().get("General", "ok"), new QuariTiaOrdersDetailsFragment$onUploadDocumentsSuccess$1(quariTiaOrdersDetailsFragment2));
                } else if (operationResult2 instanceof OperationResult.Error) {
                    // An upload error is reported and the screen stays open, so the user can try
                    // again.
                    quariTiaOrdersDetailsFragment2.showRequestError(((OperationResult.Error) operationResult2).error);
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    quariTiaOrdersDetailsFragment2.hideLoading();
                }
                break;
        }
    }

    public QuariTiaOrdersDetailsUploadObserver(QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment, int i) {
        this.mode = i;
        this.fragment = quariTiaOrdersDetailsFragment;
    }
}
