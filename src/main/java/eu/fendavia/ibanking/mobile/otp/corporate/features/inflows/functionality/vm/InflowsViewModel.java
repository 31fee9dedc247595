/*
 * Runs inflow requests for a screen. Each public method checks its required arguments and then
 * calls AmountFormatter.launch with the view-model scope and the main dispatcher. That coroutine
 * runs a task object built from this view model and the call's arguments. The tasks get the view
 * model itself, so they can reach the repository and the five single-event result holders created
 * in the constructor. The undownloaded list has no holder of its own here; its type matches the
 * resource type the class passes to ResourceViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm;

import androidx.lifecycle.ViewModelKt;
import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;

import inflows2.InflowsApi;

import java.util.List;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class InflowsViewModel extends ResourceViewModel<List<? extends GetAllUndownloadedInflowsResponse>> {

    /**
     * Set once in the constructor, together with dispatchers, and never replaced afterwards.
     */
    public final InflowsApi repository;
    public final AppDispatchers dispatchers;
    /**
     * There is one holder for each request kind except the undownloaded list: downloaded inflows,
     * a single inflow, the QR signature and the two codebooks. Each holds an OperationResult, the
     * type that carries a loading, success or error state.
     */
    public final SingleEventLiveData<OperationResult<List<GetAllDownloadedInflowsResponse>>> downloadedInflows;
    public final SingleEventLiveData<OperationResult<List<GetInflowResponse>>> inflow;
    public final SingleEventLiveData<OperationResult<GenerateQRSignatureRequestResponse>> qrSignature;
    public final SingleEventLiveData<OperationResult<List<GetSpecialMarkCodebookResponse>>> specialMarkCodebook;
    public final SingleEventLiveData<OperationResult<List<PaymentCode>>> paymentCodebook;

    /**
     * Only authType is null-checked; a null reference is passed on to the task as it is. The kind
     * string given to the task is always "INFLOW".
     */
    public final void generateQRSignatureForInflow(String reference, String authType) {
        Intrinsics.checkNotNullParameter(authType, "authType");
        // The coroutine belongs to the view-model scope, so it is cancelled when the view model is
        // cleared, and a request still running stops with it.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new GenerateQrSignatureTask(this, reference, "INFLOW", authType).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * currencyCode, fromAmount and toAmount must be non-null, or the call throws before any
     * request starts. fromDate and toDate are not checked and may be null; a null date is sent as
     * an empty string.
     */
    public final void getAllDownloadedInflows(String currencyCode, String fromAmount,
                                              String fromDate, String toAmount,
                                              String toDate) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(fromAmount, "fromAmount");
        Intrinsics.checkNotNullParameter(toAmount, "toAmount");
        // Each call starts a new coroutine. Two quick calls run two tasks side by side, and
        // nothing here cancels the earlier one.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new DownloadedInflowsTask(this, currencyCode, fromAmount,
                        fromDate, toAmount, toDate).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * Follows the same argument rules as the downloaded variant: currencyCode, fromAmount and
     * toAmount must be non-null, while fromDate and toDate are passed through unchecked.
     */
    public final void getAllUndownloadedInflows(String currencyCode, String fromAmount,
                                                String fromDate, String toAmount,
                                                String toDate) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(fromAmount, "fromAmount");
        Intrinsics.checkNotNullParameter(toAmount, "toAmount");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new UndownloadedInflowsTask(this, currencyCode, fromAmount,
                        fromDate, toAmount, toDate).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * reference must be non-null. The task receives only this view model and the reference.
     */
    public final void getInflow(String reference) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new InflowTask(this, reference).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * Takes no arguments and checks nothing, so it can be called at any time after construction.
     * Each call launches a fresh codebook task.
     */
    public final void getInflowPaymentCodebook() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new PaymentCodebookTask(this).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * Follows the same pattern as the payment codebook loader, with its own task type.
     */
    public final void getInflowSpecialMarkCodebook() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null,
                (scope, continuation) -> new SpecialMarkCodebookTask(this).run((kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * Both dependencies are checked before they are stored, and all five holders are created here.
     * Every method can therefore rely on them being non-null once the object exists.
     */
    public InflowsViewModel(InflowsApi repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.downloadedInflows = new SingleEventLiveData();
        this.inflow = new SingleEventLiveData();
        this.qrSignature = new SingleEventLiveData();
        this.specialMarkCodebook = new SingleEventLiveData();
        this.paymentCodebook = new SingleEventLiveData();
    }
}
