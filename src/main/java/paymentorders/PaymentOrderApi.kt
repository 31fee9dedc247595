/*
 * Declares the suspend Retrofit calls for managed domestic payment orders on the corporate data
 * service: listing orders, previewing authorized accounts, loading one order by transaction ID,
 * fetching a preview PDF and cancelling a transfer. Each is a POST whose request model is sent as
 * the body and whose reply is decoded by the converter of the Retrofit instance; HTTP errors
 * arrive as HttpException.
 */
package paymentorders

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetAuthorizedAccountsForOrderManagedDomesticPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.TransferCancelSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface PaymentOrderApi {

    @POST("Protected/Services/DataServiceCorporate.svc/GetDomesticManagedOrders")
    suspend fun getDomesticManagedOrders(
        @Body body: GetDomesticManagedOrders
    ): GetDomesticManagedOrdersResponse

    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedAccountsForOrderManagedDomesticPreview")
    suspend fun getAuthorizedAccountsPreview(
        @Body body: GetAuthorizedAccountsForOrderManagedDomesticPreview
    ): GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse

    /**
     * The method name drops the V4 suffix of the endpoint, so only the path string picks that
     * version.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderFromCOREByTransactionIDV4")
    suspend fun getOrderFromCore(
        @Body body: GetOrderFromCOREByTransactionIDV4
    ): GetOrderFromCOREByTransactionIDV4Response

    /**
     * The PDF comes back as a String decoded by the converter, not as a byte stream; turning it
     * into a file is left to the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPaymentPreviewDetailPDFOTPV4")
    suspend fun getPaymentPreviewPdf(
        @Body body: GetPaymentPreviewDetailPDF
    ): String

    /**
     * A reply with no content yields null, and a non-null body must be closed by the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/TransferCancelSOG")
    suspend fun cancelTransfer(
        @Body body: TransferCancelSOG
    ): ResponseBody?
}
