/*
 * Routes LiveData results from the invoice details screen into the fragment's UI methods. The mode
 * given at construction picks which result stream an instance handles: 0 is the purchase invoice
 * preview, 1 is the mark-as-paid call, and any other value is a document download that yields a
 * String. Each branch maps Loading, Success and Error to fragment calls, and any other result type
 * is ignored.
 */
package app.invoice;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.InvoiceDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import net.jalvovia.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsObserver implements Observer {
    // Selects which of the fragment's results this observer handles
    public final int mode;
    public final InvoiceDetailsFragment fragment;

    public InvoiceDetailsObserver(InvoiceDetailsFragment invoiceDetailsFragment, int i) {
        this.mode = i;
        this.fragment = invoiceDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast on each branch assumes this instance was attached only to the LiveData that
        // matches its mode. A mismatch fails at the cast of the value.
        switch (this.mode) {
            case 0:
                InvoiceDetailsFragment this$0 = this.fragment;
                OperationResult<GetDetailsPurchaseInvoicesPreviewResponse> it = (OperationResult) obj;
                int i = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (it instanceof OperationResult.Loading) {
                    this$0.showLoading();
                    return;
                } else if (it instanceof OperationResult.Success) {
                    GetDetailsPurchaseInvoicesPreviewResponse value = (GetDetailsPurchaseInvoicesPreviewResponse) ((OperationResult.Success) it).value;
                    // A successful but empty preview clears the fragment's state and shows an
                    // empty details list instead of an invoice.
                    if (value == null) {
                        BaseFragment.clearState(this$0);
                        this$0.setupDetailsRecycler(null);
                        return;
                    }
                    this$0.showPurchaseInvoice(value);
                    return;
                } else if (it instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) it).error;
                    // Only this branch checks the error for null, and it throws before showError
                    // when the error is missing.
                    Intrinsics.checkNotNullParameter(networkError, "error");
                    this$0.showError(networkError);
                    return;
                } else {
                    return;
                }
            case 1:
                InvoiceDetailsFragment this$02 = this.fragment;
                OperationResult<ResponseBody> it2 = (OperationResult) obj;
                int i2 = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (it2 instanceof OperationResult.Loading) {
                    this$02.showLoading();
                    return;
                } else if (it2 instanceof OperationResult.Success) {
                    OperationResult.Success<ResponseBody> t = (OperationResult.Success) it2;
                    ResponseBody value2 = t.value;
                    // The response body is not read, and any success just shows the mark-as-paid
                    // info.
                    this$02.showMarkAsPaidInfo();
                    return;
                } else if (it2 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) it2).error;
                    // A failed mark-as-paid is reported through the sales invoice error display.
                    this$02.showSalesInvoiceError(error);
                    return;
                } else {
                    return;
                }
            default:
                InvoiceDetailsFragment this$03 = this.fragment;
                OperationResult<String> it3 = (OperationResult) obj;
                int i3 = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (it3 instanceof OperationResult.Loading) {
                    // In this mode, Loading hides the indicator rather than showing it.
                    this$03.hideLoading();
                    return;
                } else if (it3 instanceof OperationResult.Success) {
                    // The String payload is passed as is to saveDocument.
                    this$03.saveDocument((String) ((OperationResult.Success) it3).value);
                    return;
                } else if (it3 instanceof OperationResult.Error) {
                    // A failed document result is shown through the purchase invoice error
                    // display.
                    this$03.showPurchaseInvoiceError(((OperationResult.Error) it3).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
