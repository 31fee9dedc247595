/*
 * Declares the payment-order remote calls: a preview of authorized accounts, the list of domestic
 * managed orders, a lookup of an order by transaction ID, a preview PDF, and cancelling a
 * transfer. Each method takes one request model and follows the Kotlin suspend-function
 * convention. The Continuation receives the typed result, and the Object return carries either
 * that result or the coroutine suspension marker. The methods share no state and need no call
 * order.
 */
package payments.api;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetAuthorizedAccountsForOrderManagedDomesticPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.TransferCancelSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface PaymentOrdersDataSource {
    Object getAuthorizedAccountsPreview(GetAuthorizedAccountsForOrderManagedDomesticPreview getAuthorizedAccountsForOrderManagedDomesticPreview, Continuation<? super GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse> continuation);

    Object getDomesticManagedOrders(GetDomesticManagedOrders getDomesticManagedOrders, Continuation<? super GetDomesticManagedOrdersResponse> continuation);

    Object getOrderFromCore(GetOrderFromCOREByTransactionIDV4 getOrderFromCOREByTransactionIDV4, Continuation<? super GetOrderFromCOREByTransactionIDV4Response> continuation);

    /**
     * The PDF preview resolves to a String, while cancelTransfer yields the raw ResponseBody;
     * neither is wrapped in a result type.
     */
    Object getPaymentPreviewPdf(GetPaymentPreviewDetailPDF getPaymentPreviewDetailPDF, Continuation<? super String> continuation);

    Object cancelTransfer(TransferCancelSOG transferCancelSOG, Continuation<? super ResponseBody> continuation);
}
