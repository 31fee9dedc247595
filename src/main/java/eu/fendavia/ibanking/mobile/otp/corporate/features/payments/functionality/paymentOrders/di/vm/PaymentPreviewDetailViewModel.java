/*
 * Backs a payment-order preview screen by looking up an order by transaction id and by cancelling
 * a transfer. Each public method launches a coroutine in the view model's scope on the main
 * dispatcher taken from the injected AppDispatchers. The launched lambdas hand this view model and
 * the id to helper functions, which gives them the repository and the two single-event result
 * fields. The screen observes orderResult and cancelResult, one per operation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import okhttp3.ResponseBody;

import paymentorders2.PaymentOrderApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPreviewDetailViewModel extends ResourceViewModel<List<? extends ProductDetails>> {
    public final PaymentOrderApi repository;
    public final AppDispatchers dispatchers;
    /**
     * Typed for an OperationResult of the order response; it starts empty and is created once per
     * view model.
     */
    public final SingleEventLiveData<OperationResult<GetOrderFromCOREByTransactionIDV4Response>> orderResult;
    /**
     * Typed for the raw response body of a cancel call, wrapped in OperationResult.
     */
    public final SingleEventLiveData<OperationResult<ResponseBody>> cancelResult;

    public PaymentPreviewDetailViewModel(PaymentOrderApi repository, AppDispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.orderResult = new SingleEventLiveData<>();
        this.cancelResult = new SingleEventLiveData<>();
    }

    public final void getOrderFromCoreByTransactionId(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Work is bound to viewModelScope, so a pending lookup is cancelled when the view model is
        // cleared; the dispatcher comes from the injected instance rather than a fixed global.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (scope, continuation) -> GetOrderFromCoreByTransactionIdKt.getOrderFromCoreByTransactionId(this, transactionId, (Continuation) continuation), 2);
    }

    public final void transferCancel(String transactionId) {
        // transactionId goes to the helper without the null check that the lookup method performs.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (scope, continuation) -> TransferCancelKt.transferCancel(this, transactionId, (Continuation) continuation), 2);
    }
}
