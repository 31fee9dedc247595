package app.tallavan

import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckQuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckTypeOfPaymentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateXmlEntityDictionaryDocument
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForFRNPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForQuariTiaCommision
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForOrderForeignPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetBankDetailsByIBAN
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCommissionForOrderSendingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCorporatePaymentInstrumentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCountriesCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCurrencyCodeCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetExcellDetailsSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetForeignManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetQuariTiaCodeCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSpecialMarkCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSwiftConfirmationSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetUploadedOrderDocumentsPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.PreposessIdForOrderCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.SendClientOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.UploadDocumentsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForOrderForeignPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

/**
 * These are suspending calls. Single responses come back as DataResource<T>,
 * and list-shaped responses as a DataResource of a List, which may be empty.
 */
interface QuariTiaRepository {
    /**
     * The request and response types come from the payment-orders package, so changes there reach
     * this flow too.
     */
    suspend fun getOrderFromCoreByTransactionId(request: GetOrderFromCOREByTransactionIDV4): DataResource<GetOrderFromCOREByTransactionIDV4Response>

    /**
     * The template request and element types are shared with the payments package.
     */
    suspend fun getUserOrderTemplateList(request: GetUserOrderTemplateList): DataResource<List<UserOrderTemplate>>

    /**
     * The method name drops the SOG suffix that the request and response types carry.
     */
    suspend fun getExcellDetails(request: GetExcellDetailsSOG): DataResource<GetExcellDetailsSOGResponse>

    suspend fun getCorporatePaymentInstrumentCodebook(request: GetCorporatePaymentInstrumentCodebook): DataResource<List<GetCorporatePaymentInstrumentCodebookResponse>>

    /**
     * The method name drops the V4 suffix that its request and response types carry.
     * sendClientOrder, uploadDocuments and preposessIdForOrderCreating do the same.
     */
    suspend fun getCommissionForOrderSending(request: GetCommissionForOrderSendingV4): DataResource<GetCommissionForOrderSendingV4Response>

    /**
     * Boxed Boolean: unboxing a null held in the DataResource throws, so check for a value before
     * using it as a primitive.
     */
    suspend fun checkQuariTiaOrder(request: CheckQuariTiaOrder): DataResource<Boolean>

    suspend fun getUploadedOrderDocumentsPreview(request: GetUploadedOrderDocumentsPreview): DataResource<List<GetUploadedOrderDocumentsPreviewResponse>>

    suspend fun getCountriesCodebook(request: GetCountriesCodebook): DataResource<List<GetCountriesCodebookResponse>>

    /**
     * The request type is GetSwiftConfirmationSOG, but the elements are
     * GetSwiftConfirmationResponse, without the SOG suffix.
     */
    suspend fun getSwiftConfirmation(request: GetSwiftConfirmationSOG): DataResource<List<GetSwiftConfirmationResponse>>

    suspend fun getCurrencyCodeCodebook(request: GetCurrencyCodeCodebook): DataResource<List<GetCurrencyCodeCodebookResponse>>

    /**
     * The element type is PaymentCode from the payments package, not a foreign-payment response
     * type like the other codebooks.
     */
    suspend fun getQuariTiaCodeCodebook(request: GetQuariTiaCodeCodebook): DataResource<List<PaymentCode>>

    suspend fun uploadDocuments(request: UploadDocumentsV4): DataResource<UploadDocumentsV4Response>

    suspend fun getForeignManagedOrders(request: GetForeignManagedOrders): DataResource<GetForeignManagedOrdersResponse>

    /**
     * The method name writes Frn where the request and response types write FRN.
     */
    suspend fun getAuthorizedAccountsForFrnPayments(request: GetAuthorizedAccountsForFRNPayments): DataResource<GetAuthorizedAccountsForFRNPaymentsResponse>

    suspend fun getSpecialMarkCodebook(request: GetSpecialMarkCodebook): DataResource<List<GetSpecialMarkCodebookResponse>>

    /**
     * Spelled Commision, as in its request and response types. This call returns a list, while the
     * FRN and order-preview account calls return one response object.
     */
    suspend fun getAuthorizedAccountsForQuariTiaCommision(request: GetAuthorizedAccountsForQuariTiaCommision): DataResource<List<GetAuthorizedAccountsForQuariTiaCommisionResponse>>

    suspend fun generateXmlEntityDictionaryDocument(request: GenerateXmlEntityDictionaryDocument): DataResource<GenerateXmlEntityDictionaryDocumentResponse>

    suspend fun sendClientOrder(request: SendClientOrderV4): DataResource<SendClientOrderV4Response>

    suspend fun preposessIdForOrderCreating(request: PreposessIdForOrderCreatingV4): DataResource<PreposessIdForOrderCreatingV4Response>

    suspend fun getAuthorizedAccountsForOrderForeignPreview(request: GetAuthorizedAccountsForOrderForeignPreview): DataResource<GetAuthorizedAccountsForOrderForeignPreviewResponse>

    /**
     * The result is a plain String inside DataResource, not a response model. The same holds for
     * checkTypeOfPaymentSog.
     */
    suspend fun addUserOrderTemplateWithSingleDetail(request: AddUserOrderTemplateWithSingleDetail): DataResource<String>

    /**
     * The method name writes Iban where the request and response types write IBAN.
     */
    suspend fun getBankDetailsByIban(request: GetBankDetailsByIBAN): DataResource<GetBankDetailsByIBANResponse>

    /**
     * Qr in the method name corresponds to QR in the type names.
     */
    suspend fun generateQrSignatureRequest(request: GenerateQRSignatureRequest): DataResource<GenerateQRSignatureRequestResponse>

    /**
     * Returns a String rather than a structured type, so its content is for the caller to
     * interpret.
     */
    suspend fun checkTypeOfPaymentSog(request: CheckTypeOfPaymentSOG): DataResource<String>
}
