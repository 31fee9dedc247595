/*
 * Declares the Retrofit interface for the corporate invoice endpoints. Each suspend method sends
 * one POST to a path resolved against the Retrofit base URL and resumes with the decoded reply. It
 * throws instead of returning if the call fails or the HTTP status is not successful. Calls with a
 * request model send it as the body through the configured converter, while the API-key read,
 * delete and check calls send no body. Several request models serve both a sales and a purchase
 * endpoint, so changing one of those models changes both calls.
 */
package app.invoices.api2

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
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface InvoicesService {

    /**
     * Takes the sales preview request but decodes into the same response list type as the purchase
     * preview call below, so a change to that response model affects both.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSalesInvoicePreviewSOG")
    suspend fun getSalesInvoicePreview(@Body request: GetSalesInvoicePreview): List<GetDetailsPurchaseInvoicesPreviewResponse>

    @POST("Protected/Services/DataServiceCorporate.svc/GetDetailsPurchaseInvoicesPreviewSOG")
    suspend fun getDetailsPurchaseInvoicesPreview(@Body request: GetDetailsPurchaseInvoicesPreview): List<GetDetailsPurchaseInvoicesPreviewResponse>

    @POST("Protected/Services/DataServiceCorporate.svc/GetListSalesInvoicesSOG")
    suspend fun getListSalesInvoices(@Body request: GetListSalesInvoices): List<GetListSalesInvoicesResponse>

    /**
     * Shares its request model with getPurchaseInvoicePdf. The whole reply is read as one String
     * by whichever converter is registered for String.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSalesInvoicePDFSOG")
    suspend fun getSalesInvoicePdf(@Body request: GetPurchaseInvoicePDF): String

    /**
     * The Boolean is whatever the server sends back. An unsuccessful status throws rather than
     * yielding false.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SetApiKeySOG")
    suspend fun setApiKey(@Body request: SetApiKey): Boolean

    /**
     * Shares its request and response models with postSalesInvoicesSyncRequest, which targets the
     * sales path.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PostInvoicesSyncRequestSOG")
    suspend fun postInvoicesSyncRequest(@Body request: PostInvoicesSyncRequest): List<PostInvoicesSyncRequestResponse>

    /**
     * The raw ResponseBody skips conversion. The caller owns it and must close it to release the
     * connection.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/AcceptRejectPurchaseInvoiceSOG")
    suspend fun acceptRejectPurchaseInvoice(@Body request: AcceptRejectPurchaseInvoice): ResponseBody

    /**
     * Sends an empty POST and decodes a list, which may be empty when the server returns none.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetApiKeySOG")
    suspend fun getApiKey(): List<GetApiKeyResponse>

    /**
     * Uses the same request and response models as checkSyncSalesInvoices, so both calls move
     * together if either model changes.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CheckSyncInvoicesSOG")
    suspend fun checkSyncInvoices(@Body request: CheckSyncInvoices): List<CheckSyncInvoicesResponse>

    /**
     * Takes the same paid-mark model as putInvoicePaidMark; only the path differs. The returned
     * ResponseBody must be closed by the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PutSalesInvoicePaidMarkSOG")
    suspend fun putSalesInvoicePaidMark(@Body request: PutInvoicePaidMark): ResponseBody

    /**
     * Purchase-side counterpart of the sales paid-mark call above, with an identical body shape.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PutInvoicePaidMarkSOG")
    suspend fun putInvoicePaidMark(@Body request: PutInvoicePaidMark): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/GetPurchaseInvoicePDFSOG")
    suspend fun getPurchaseInvoicePdf(@Body request: GetPurchaseInvoicePDF): String

    @POST("Protected/Services/DataServiceCorporate.svc/CheckSyncSalesInvoicesSOG")
    suspend fun checkSyncSalesInvoices(@Body request: CheckSyncInvoices): List<CheckSyncInvoicesResponse>

    /**
     * Like checkApiKey, it sends no body and returns the server's Boolean. A failed status throws.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteApiKeySOG")
    suspend fun deleteApiKey(): Boolean

    @POST("Protected/Services/DataServiceCorporate.svc/CheckApiKeySOG")
    suspend fun checkApiKey(): Boolean

    @POST("Protected/Services/DataServiceCorporate.svc/PostSalesInvoicesSyncRequestSOG")
    suspend fun postSalesInvoicesSyncRequest(@Body request: PostInvoicesSyncRequest): List<PostInvoicesSyncRequestResponse>

    /**
     * The raw reply is handed back unconverted, so any success detail has to be read from the body
     * by the caller, who must also close it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PostSalesInvoiceStornoSOG")
    suspend fun postSalesInvoiceStorno(@Body request: PostSalesInvoiceStorno): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/GetListPurchaseInvoicesSOG")
    suspend fun getListPurchaseInvoices(@Body request: GetListPurchaseInvoices): List<GetListPurchaseInvoicesResponse>

    /**
     * Uses the same request model as getPurchaseInvoiceAtt, but this one decodes a list of
     * attachment responses.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSalesInvoiceAttSOG")
    suspend fun getSalesInvoiceAtt(@Body request: GetPurchaseInvoiceAtt): List<GetSalesInvoiceAttResponse>

    /**
     * Same request type as the sales attachment call, yet the reply is read as a single String
     * rather than a list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPurchaseInvoiceAttSOG")
    suspend fun getPurchaseInvoiceAtt(@Body request: GetPurchaseInvoiceAtt): String
}
