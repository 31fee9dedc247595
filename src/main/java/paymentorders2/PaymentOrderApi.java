/*
 * Declares the remote operations for payment orders: a PDF preview, a preview of authorized
 * accounts, the managed domestic orders list, transfer cancellation and fetching an order by
 * transaction id. Each method takes a request model and a trailing Continuation and returns
 * Object, which is the Kotlin suspend calling form. The real result reaches the caller through the
 * continuation, wrapped in a DataResource.
 */
package paymentorders2;

import com.seldedex.holos.data.common.DataResource;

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

public interface PaymentOrderApi {

    /**
     * The PDF preview result is delivered as a String inside the DataResource, not as a byte
     * stream.
     */
    Object getPaymentPreviewPdf(GetPaymentPreviewDetailPDF getPaymentPreviewDetailPDF, Continuation<? super DataResource<String>> continuation);

    /**
     * Takes the preview request model and yields the matching typed response for authorized
     * accounts.
     */
    Object getAuthorizedAccountsPreview(GetAuthorizedAccountsForOrderManagedDomesticPreview getAuthorizedAccountsForOrderManagedDomesticPreview, Continuation<? super DataResource<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>> continuation);

    /**
     * Yields the managed domestic orders response for the given request; the method name is kept
     * as it stands.
     */
    Object getManagedVelveNix(GetDomesticManagedOrders getDomesticManagedOrders, Continuation<? super DataResource<GetDomesticManagedOrdersResponse>> continuation);

    /**
     * Cancellation is the only operation whose result is the raw ResponseBody rather than a typed
     * model, so callers must read or close the body themselves.
     */
    Object cancelTransfer(TransferCancelSOG transferCancelSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Looks up a single order by transaction id and yields its typed response.
     */
    Object getOrderFromCore(GetOrderFromCOREByTransactionIDV4 getOrderFromCOREByTransactionIDV4, Continuation<? super DataResource<GetOrderFromCOREByTransactionIDV4Response>> continuation);
}
