/*
 * Implements the payment-orders data source by forwarding each request object unchanged to the
 * PaymentOrderApi service and handing back what it returns. No method adds mapping, caching or
 * error handling, so any failure from the service reaches the caller as it is. Each method is a
 * Kotlin suspend function seen from Java: the Continuation carries the caller's coroutine, and the
 * Object result is either the response or Kotlin's coroutine-suspended marker.
 */
package paymentorders.data;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetAuthorizedAccountsForOrderManagedDomesticPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.TransferCancelSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response;

import grid.GridMapperHolder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import paymentorders.PaymentOrderApi;
import payments.api.PaymentOrdersDataSource;

import okhttp3.ResponseBody;

public final class PaymentOrderRepository implements PaymentOrdersDataSource {

    /**
     * Every call below goes through this one service instance, which is supplied through the
     * constructor.
     */
    public final PaymentOrderApi service;

    /**
     * Both arguments are checked with Intrinsics, so passing null for either throws before the
     * repository exists.
     */
    public PaymentOrderRepository(PaymentOrderApi service, GridMapperHolder mapper) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(mapper, "mapper");

        this.service = service;
    }

    @Override
    public final Object getOrderFromCore(GetOrderFromCOREByTransactionIDV4 request, Continuation<? super GetOrderFromCOREByTransactionIDV4Response> $completion) {
        // Passing $completion straight through lets the service suspend on the caller's coroutine,
        // and no new continuation is created here.
        return this.service.getOrderFromCore(request, $completion);
    }

    @Override
    public final Object cancelTransfer(TransferCancelSOG request, Continuation<? super ResponseBody> $completion) {
        // The cancellation comes back as a raw OkHttp ResponseBody, so reading and closing that
        // body is left to the caller.
        return this.service.cancelTransfer(request, $completion);
    }

    @Override
    public final Object getDomesticManagedOrders(GetDomesticManagedOrders request, Continuation<? super GetDomesticManagedOrdersResponse> $completion) {
        return this.service.getDomesticManagedOrders(request, $completion);
    }

    @Override
    public final Object getAuthorizedAccountsPreview(GetAuthorizedAccountsForOrderManagedDomesticPreview request, Continuation<? super GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse> $completion) {
        return this.service.getAuthorizedAccountsPreview(request, $completion);
    }

    @Override
    public final Object getPaymentPreviewPdf(GetPaymentPreviewDetailPDF request, Continuation<? super String> $completion) {
        // The PDF preview arrives as a String, not as bytes or a response body.
        return this.service.getPaymentPreviewPdf(request, $completion);
    }
}
