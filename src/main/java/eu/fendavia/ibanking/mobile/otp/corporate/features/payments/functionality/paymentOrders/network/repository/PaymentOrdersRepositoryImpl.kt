/*
 * Implements PaymentOrderApi by forwarding each request to PaymentOrdersDataSource and returning
 * the outcome as a DataResource. Every method follows one pattern. An anonymous DataResolver is
 * created with the injected dispatcher, its fetch override makes the single data-source call, and
 * build().getResource() produces the value handed back to the caller. The class holds no state
 * besides its two constructor dependencies.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetAuthorizedAccountsForOrderManagedDomesticPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.TransferCancelSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response

import kotlinx.coroutines.CoroutineDispatcher

import payments.api.PaymentOrdersDataSource

import okhttp3.ResponseBody

import paymentorders2.PaymentOrderApi

/**
 * The same dispatcher is passed to every resolver this class creates, so the choice made here
 * applies to all five methods.
 */
class PaymentOrdersRepositoryImpl constructor(
    private val dataSource: PaymentOrdersDataSource,
    private val dispatcher: CoroutineDispatcher
) : PaymentOrderApi {

    override suspend fun getOrderFromCore(
        request: GetOrderFromCOREByTransactionIDV4
    ): DataResource<GetOrderFromCOREByTransactionIDV4Response> {
        // fetch is the only member overridden. Any threading or failure handling comes from
        // DataResolver and its build step, not from this class.
        return object : DataResolver<GetOrderFromCOREByTransactionIDV4Response>(dispatcher) {
            /**
             * The request is passed through unchanged, and the response type is exactly what the
             * data source returns, with no mapping.
             */
            override suspend fun fetch(): GetOrderFromCOREByTransactionIDV4Response =
                dataSource.getOrderFromCore(request)
        }.build().getResource()
    }

    /**
     * The result type is ResponseBody, passed through unchanged from dataSource.cancelTransfer.
     */
    override suspend fun cancelTransfer(
        request: TransferCancelSOG
    ): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody =
                dataSource.cancelTransfer(request)
        }.build().getResource()
    }

    override suspend fun getManagedVelveNix(
        request: GetDomesticManagedOrders
    ): DataResource<GetDomesticManagedOrdersResponse> {
        // The data-source method called here is getDomesticManagedOrders, even though the
        // repository method is named getManagedVelveNix. The request is forwarded unchanged.
        return object : DataResolver<GetDomesticManagedOrdersResponse>(dispatcher) {
            override suspend fun fetch(): GetDomesticManagedOrdersResponse =
                dataSource.getDomesticManagedOrders(request)
        }.build().getResource()
    }

    override suspend fun getAuthorizedAccountsPreview(
        request: GetAuthorizedAccountsForOrderManagedDomesticPreview
    ): DataResource<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse> {
        return object : DataResolver<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>(
            dispatcher
        ) {
            /**
             * Returns the preview response as produced by the data source, without filtering or
             * conversion.
             */
            override suspend fun fetch(): GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse =
                dataSource.getAuthorizedAccountsPreview(request)
        }.build().getResource()
    }

    override suspend fun getPaymentPreviewPdf(
        request: GetPaymentPreviewDetailPDF
    ): DataResource<String> {
        // The PDF preview arrives typed as a String, unlike the ResponseBody returned by
        // cancelTransfer. This class neither decodes nor transforms it before wrapping.
        return object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String =
                dataSource.getPaymentPreviewPdf(request)
        }.build().getResource()
    }

}
