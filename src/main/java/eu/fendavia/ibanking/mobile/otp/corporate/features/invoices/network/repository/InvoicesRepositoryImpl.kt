/*
 * Implements InvoiceNetworkApi by passing each request unchanged to an InvoicesApi and returning
 * the answer as a DataResource. Every method has the same shape. It creates an anonymous
 * DataResolver with the injected CoroutineDispatcher and overrides fetch() to make exactly one
 * InvoicesApi call. It then awaits build().getResource() for the result. This class does no
 * mapping, validation or caching of its own and keeps no mutable state, so its methods need no
 * particular call order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.repository

import app.invoices.api.InvoicesApi
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.AcceptRejectPurchaseInvoice
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.CheckSyncInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetDetailsPurchaseInvoicesPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListPurchaseInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListSalesInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoiceAtt
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoicePDF
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetSalesInvoicePreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostInvoicesSyncRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostSalesInvoiceStorno
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PutInvoicePaidMark
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.SetApiKey
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetApiKeyResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListSalesInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetSalesInvoiceAttResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.PostInvoicesSyncRequestResponse
import invoices.api.InvoiceNetworkApi
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

/**
 * Both dependencies are fixed at construction and never reassigned. The same InvoicesApi and
 * dispatcher are shared by every resolver this instance creates.
 */
class InvoicesRepositoryImpl(
    private val dataSource: InvoicesApi,
    private val dispatchers: CoroutineDispatcher,
) : InvoiceNetworkApi {

    override suspend fun getSalesInvoicePreview(
        request: GetSalesInvoicePreview,
    ): DataResource<List<GetDetailsPurchaseInvoicesPreviewResponse>> {
        // fetch() is the only member overridden. Which thread the call runs on and how an
        // exception thrown by fetch() shows up in the DataResource are decided inside DataResolver
        // from the dispatcher it is given, not in this class.
        return object : DataResolver<List<GetDetailsPurchaseInvoicesPreviewResponse>>(dispatchers) {
            /**
             * The sales preview reuses the GetDetailsPurchaseInvoicesPreviewResponse list type, so
             * a change to that model also changes what getDetailsPurchaseInvoicesPreview returns.
             */
            override suspend fun fetch(): List<GetDetailsPurchaseInvoicesPreviewResponse> =
                dataSource.getSalesInvoicePreview(request)
        }.build().getResource()
    }

    override suspend fun getDetailsPurchaseInvoicesPreview(
        request: GetDetailsPurchaseInvoicesPreview,
    ): DataResource<List<GetDetailsPurchaseInvoicesPreviewResponse>> {
        return object : DataResolver<List<GetDetailsPurchaseInvoicesPreviewResponse>>(dispatchers) {
            /**
             * The interface method name and the InvoicesApi method name differ here, so search for
             * getPurchaseInvoicesPreview when tracing this call into the API layer.
             */
            override suspend fun fetch(): List<GetDetailsPurchaseInvoicesPreviewResponse> =
                dataSource.getPurchaseInvoicesPreview(request)
        }.build().getResource()
    }

    override suspend fun getListSalesInvoices(
        request: GetListSalesInvoices,
    ): DataResource<List<GetListSalesInvoicesResponse>> {
        return object : DataResolver<List<GetListSalesInvoicesResponse>>(dispatchers) {
            /**
             * The request object is forwarded as is, so any filtering or limits come only from its
             * fields and from the server.
             */
            override suspend fun fetch(): List<GetListSalesInvoicesResponse> =
                dataSource.getListSalesInvoices(request)
        }.build().getResource()
    }

    /**
     * Takes the same GetPurchaseInvoicePDF request and returns a String like getPurchaseInvoicePDF
     * below. However, it reaches InvoicesApi through downloadPurchaseInvoicePdf rather than
     * getPurchaseInvoicePdfUrl, so the two methods are not interchangeable.
     */
    override suspend fun getSalesInvoicePDF(
        request: GetPurchaseInvoicePDF,
    ): DataResource<String> {
        return object : DataResolver<String>(dispatchers) {
            override suspend fun fetch(): String =
                dataSource.downloadPurchaseInvoicePdf(request)
        }.build().getResource()
    }

    override suspend fun setApiKey(
        request: SetApiKey,
    ): DataResource<Boolean> {
        return object : DataResolver<Boolean>(dispatchers) {
            /**
             * The Boolean is handed back exactly as InvoicesApi returns it, with no interpretation
             * here.
             */
            override suspend fun fetch(): Boolean =
                dataSource.setApiKey(request)
        }.build().getResource()
    }

    override suspend fun postInvoicesSyncRequest(
        request: PostInvoicesSyncRequest,
    ): DataResource<List<PostInvoicesSyncRequestResponse>> {
        return object : DataResolver<List<PostInvoicesSyncRequestResponse>>(dispatchers) {
            /**
             * postSalesInvoicesSyncRequest takes the same request and response types but calls
             * retryPostInvoicesSync instead.
             */
            override suspend fun fetch(): List<PostInvoicesSyncRequestResponse> =
                dataSource.postInvoicesSync(request)
        }.build().getResource()
    }

    override suspend fun acceptRejectPurchaseInvoice(
        request: AcceptRejectPurchaseInvoice,
    ): DataResource<ResponseBody> {
        // The raw OkHttp ResponseBody is passed through without being read. An OkHttp body holds
        // its connection until it is consumed or closed, so the caller must do one of those.
        return object : DataResolver<ResponseBody>(dispatchers) {
            override suspend fun fetch(): ResponseBody =
                dataSource.acceptRejectPurchaseInvoice(request)
        }.build().getResource()
    }

    override suspend fun getApiKey(): DataResource<List<GetApiKeyResponse>> {
        // This is one of three methods without a request parameter, along with deleteApiKey and
        // checkApiKey. fetch() calls InvoicesApi with no arguments.
        return object : DataResolver<List<GetApiKeyResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetApiKeyResponse> =
                dataSource.getApiKey()
        }.build().getResource()
    }

    override suspend fun checkSyncInvoices(
        request: CheckSyncInvoices,
    ): DataResource<List<CheckSyncInvoicesResponse>> {
        return object : DataResolver<List<CheckSyncInvoicesResponse>>(dispatchers) {
            /**
             * checkSyncSalesInvoices shares this request and response type but calls
             * checkSyncInvoicesStatus, so changes to the check models affect both methods.
             */
            override suspend fun fetch(): List<CheckSyncInvoicesResponse> =
                dataSource.checkSyncInvoices(request)
        }.build().getResource()
    }

    /**
     * putSalesInvoicePaidMark and putInvoicePaidMark take the same PutInvoicePaidMark request
     * type, and both return ResponseBody.
     */
    override suspend fun putSalesInvoicePaidMark(
        request: PutInvoicePaidMark,
    ): DataResource<ResponseBody> = object : DataResolver<ResponseBody>(dispatchers) {
        // This calls markInvoicePaid, while putInvoicePaidMark below calls markInvoiceUnpaid with
        // an identical request object. The choice of method alone decides which InvoicesApi
        // operation runs.
        override suspend fun fetch(): ResponseBody =
            dataSource.markInvoicePaid(request)
    }.build().getResource()

    override suspend fun putInvoicePaidMark(
        request: PutInvoicePaidMark,
    ): DataResource<ResponseBody> = object : DataResolver<ResponseBody>(dispatchers) {
        // The only difference from putSalesInvoicePaidMark is the InvoicesApi method called.
        override suspend fun fetch(): ResponseBody =
            dataSource.markInvoiceUnpaid(request)
    }.build().getResource()

    override suspend fun getPurchaseInvoicePDF(
        request: GetPurchaseInvoicePDF,
    ): DataResource<String> = object : DataResolver<String>(dispatchers) {
        // Returns whatever String getPurchaseInvoicePdfUrl yields. Nothing is downloaded or
        // decoded in this class.
        override suspend fun fetch(): String =
            dataSource.getPurchaseInvoicePdfUrl(request)
    }.build().getResource()

    override suspend fun checkSyncSalesInvoices(
        request: CheckSyncInvoices,
    ): DataResource<List<CheckSyncInvoicesResponse>> =
        object : DataResolver<List<CheckSyncInvoicesResponse>>(dispatchers) {
            // Uses the same CheckSyncInvoices request as checkSyncInvoices but routes it to a
            // separate InvoicesApi method.
            override suspend fun fetch(): List<CheckSyncInvoicesResponse> =
                dataSource.checkSyncInvoicesStatus(request)
        }.build().getResource()

    override suspend fun deleteApiKey(
    ): DataResource<Boolean> = object : DataResolver<Boolean>(dispatchers) {
        override suspend fun fetch(): Boolean = dataSource.hasApiKey()
    }.build().getResource()

    override suspend fun checkApiKey(
    ): DataResource<Boolean> = object : DataResolver<Boolean>(dispatchers) {
        override suspend fun fetch(): Boolean = dataSource.isServerReachable()
    }.build().getResource()

    override suspend fun postSalesInvoicesSyncRequest(
        request: PostInvoicesSyncRequest,
    ): DataResource<List<PostInvoicesSyncRequestResponse>> =
        object : DataResolver<List<PostInvoicesSyncRequestResponse>>(dispatchers) {
            // Unlike postInvoicesSyncRequest, this goes through retryPostInvoicesSync. Any retry
            // behaviour belongs to InvoicesApi, since this resolver makes one call per invocation.
            override suspend fun fetch(): List<PostInvoicesSyncRequestResponse> =
                dataSource.retryPostInvoicesSync(request)
        }.build().getResource()


    override suspend fun postSalesInvoiceStorno(
        request: PostSalesInvoiceStorno,
    ): DataResource<ResponseBody> = object : DataResolver<ResponseBody>(dispatchers) {
        // The storno result is an unread ResponseBody, so the caller must consume or close it, as
        // with acceptRejectPurchaseInvoice.
        override suspend fun fetch(): ResponseBody =
            dataSource.stornoSalesInvoice(request)
    }.build().getResource()

    override suspend fun getListPurchaseInvoices(
        request: GetListPurchaseInvoices,
    ): DataResource<List<GetListPurchaseInvoicesResponse>> =
        object : DataResolver<List<GetListPurchaseInvoicesResponse>>(dispatchers) {
            // This is the purchase counterpart of getListSalesInvoices. It uses its own request
            // and response types and forwards the request unchanged.
            override suspend fun fetch(): List<GetListPurchaseInvoicesResponse> =
                dataSource.getListPurchaseInvoices(request)
        }.build().getResource()


    override suspend fun getSalesInvoiceAtt(
        request: GetPurchaseInvoiceAtt,
    ): DataResource<List<GetSalesInvoiceAttResponse>> = object : DataResolver<List<GetSalesInvoiceAttResponse>>(dispatchers) {
        // Takes the GetPurchaseInvoiceAtt request type and calls getPurchaseInvoiceAttachments,
        // returning a list of GetSalesInvoiceAttResponse. The same request type also drives
        // getPurchaseInvoiceAtt below.
        override suspend fun fetch(): List<GetSalesInvoiceAttResponse> =
            dataSource.getPurchaseInvoiceAttachments(request)
    }.build().getResource()

    override suspend fun getPurchaseInvoiceAtt(
        request: GetPurchaseInvoiceAtt,
    ): DataResource<String> = object : DataResolver<String>(dispatchers) {
        // With the same request type as getSalesInvoiceAtt, this returns a single String from
        // getPurchaseInvoiceAttachmentData instead of a list.
        override suspend fun fetch(): String =
            dataSource.getPurchaseInvoiceAttachmentData(request)
    }.build().getResource()
}
