/*
 * Exposes the QuariTiaRepository contract by passing each request object unchanged to a
 * TallaVanRemoteSource and returning the outcome as a DataResource. Control takes the same path in
 * every method: create an anonymous DataResolver bound to the injected dispatcher, put the single
 * data-source call inside its fetch override, then chain build() and getResource() and return that
 * value. The only state is the two constructor references. Every method reads them and none
 * reassigns them, so calls share no mutable data and the class imposes no order between them. This
 * class does not cache, map or filter any response, so what fetch returns is exactly what the data
 * source returned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.repository

import app.tallavan.QuariTiaRepository
import app.bririnia.TallaVanRemoteSource

import com.seldedex.holos.data.common.DataResolver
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

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Wraps every remote call in a [DataResolver] running on [dispatchers] and returns its [DataResource].
 */
class TallaVanRepositoryImpl(
    private val dataSource: TallaVanRemoteSource,
    private val dispatchers: CoroutineDispatcher
) : QuariTiaRepository {

    /**
     * Takes its request type from the payments feature's paymentOrders package and returns that
     * package's response type, while fetch calls the data source method of the same name.
     */
    override suspend fun getOrderFromCoreByTransactionId(request: GetOrderFromCOREByTransactionIDV4): DataResource<GetOrderFromCOREByTransactionIDV4Response> {
        // A new anonymous resolver object is built on every call, so nothing from an earlier
        // lookup is reused here; the dispatcher passed in is the same one handed to every resolver
        // in this class.
        return object : DataResolver<GetOrderFromCOREByTransactionIDV4Response>(dispatchers) {
            /**
             * fetch has no try/catch in this or any other method, so any exception the data source
             * throws leaves fetch and is dealt with, if at all, by DataResolver rather than by
             * this class.
             */
            override suspend fun fetch(): GetOrderFromCOREByTransactionIDV4Response {
                // The request and response types here come from the payments feature packages, not
                // from the tallaVan models, so changes to them reach beyond this feature.
                return dataSource.getOrderFromCoreByTransactionId(request = request)
            }
        }.build().getResource()
    }

    /**
     * As with the transaction lookup above, the request type and the template element type both
     * come from the payments feature rather than from the tallaVan models, so changes to them
     * reach beyond this feature.
     */
    override suspend fun getUserOrderTemplateList(request: GetUserOrderTemplateList): DataResource<List<UserOrderTemplate>> {
        return object : DataResolver<List<UserOrderTemplate>>(dispatchers) {
            override suspend fun fetch(): List<UserOrderTemplate> {
                // An empty template list from the data source is returned as it is; this class
                // adds no empty check, default value or sorting.
                return dataSource.getUserOrderTemplateList(request = request)
            }

        }.build().getResource()
    }

    /**
     * The spelling Excell is used the same way in the repository method, the data source method
     * and both model names, so renaming one of them means renaming all of them together.
     */
    override suspend fun getExcellDetails(request: GetExcellDetailsSOG): DataResource<GetExcellDetailsSOGResponse> {
        return object : DataResolver<GetExcellDetailsSOGResponse>(dispatchers) {
            override suspend fun fetch(): GetExcellDetailsSOGResponse {
                // Positional and named (request = request) arguments are mixed across this class.
                // Only the named form depends on the data source parameter being called request,
                // so renaming that parameter breaks just those call sites.
                return dataSource.getExcellDetails(request)
            }
        }.build().getResource()
    }

    /**
     * The result is a List of response objects, so the resolver's type argument, fetch's return
     * type and the interface signature must all name the same List type, or the override does not
     * compile.
     */
    override suspend fun getCorporatePaymentInstrumentCodebook(request: GetCorporatePaymentInstrumentCodebook): DataResource<List<GetCorporatePaymentInstrumentCodebookResponse>> {
        return object : DataResolver<List<GetCorporatePaymentInstrumentCodebookResponse>>(
            dispatchers
        ) {
            override suspend fun fetch(): List<GetCorporatePaymentInstrumentCodebookResponse> {
                return dataSource.getCorporatePaymentInstrumentCodebook(request = request)
            }
        }.build().getResource()
    }

    /**
     * The repository name has no V4 suffix, but fetch calls the data source's
     * getCommissionForOrderSendingV4, so a search for the repository name alone will not find the
     * remote method.
     */
    override suspend fun getCommissionForOrderSending(request: GetCommissionForOrderSendingV4): DataResource<GetCommissionForOrderSendingV4Response> {
        return object : DataResolver<GetCommissionForOrderSendingV4Response>(dispatchers) {
            override suspend fun fetch(): GetCommissionForOrderSendingV4Response {
                return dataSource.getCommissionForOrderSendingV4(request = request)
            }
        }.build().getResource()
    }

    /**
     * The result is a bare Boolean. What true or false means is settled between the data source
     * and the caller, since nothing here interprets or defaults it.
     */
    override suspend fun checkQuariTiaOrder(request: CheckQuariTiaOrder): DataResource<Boolean> {
        return object : DataResolver<Boolean>(dispatchers) {
            override suspend fun fetch(): Boolean {
                return dataSource.checkQuariTiaOrder(request)
            }
        }.build().getResource()
    }

    /**
     * Unlike uploadDocuments further down, this method forwards to a data source method with
     * exactly the same name and returns that method's list directly.
     */
    override suspend fun getUploadedOrderDocumentsPreview(request: GetUploadedOrderDocumentsPreview): DataResource<List<GetUploadedOrderDocumentsPreviewResponse>> {
        return object : DataResolver<List<GetUploadedOrderDocumentsPreviewResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetUploadedOrderDocumentsPreviewResponse> {
                return dataSource.getUploadedOrderDocumentsPreview(request)
            }

        }.build().getResource()
    }

    /**
     * Codebook lookups such as this one return the data source's list directly, and no copy is
     * kept in the repository, so each call goes back to the data source.
     */
    override suspend fun getCountriesCodebook(request: GetCountriesCodebook): DataResource<List<GetCountriesCodebookResponse>> {
        return object : DataResolver<List<GetCountriesCodebookResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetCountriesCodebookResponse> {
                return dataSource.getCountriesCodebook(request)
            }
        }.build().getResource()
    }

    /**
     * The request type carries the SOG suffix, but its response type,
     * GetSwiftConfirmationResponse, does not; both are imported under those exact names.
     */
    override suspend fun getSwiftConfirmation(request: GetSwiftConfirmationSOG): DataResource<List<GetSwiftConfirmationResponse>> {
        return object : DataResolver<List<GetSwiftConfirmationResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetSwiftConfirmationResponse> {
                return dataSource.getSwiftConfirmation(request)
            }
        }.build().getResource()
    }

    /**
     * Same shape as the countries codebook above: the list result passes straight from the data
     * source without sorting or filtering in this class.
     */
    override suspend fun getCurrencyCodeCodebook(request: GetCurrencyCodeCodebook): DataResource<List<GetCurrencyCodeCodebookResponse>> {
        return object : DataResolver<List<GetCurrencyCodeCodebookResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetCurrencyCodeCodebookResponse> {
                return dataSource.getCurrencyCodeCodebook(request)
            }
        }.build().getResource()
    }

    /**
     * The result reuses PaymentCode from the payments feature models instead of a tallaVan
     * response type.
     */
    override suspend fun getQuariTiaCodeCodebook(request: GetQuariTiaCodeCodebook): DataResource<List<PaymentCode>> {
        return object : DataResolver<List<PaymentCode>>(dispatchers) {
            override suspend fun fetch(): List<PaymentCode> {
                return dataSource.getQuariTiaCodeCodebook(request)
            }
        }.build().getResource()
    }

    /**
     * Exposed without the V4 suffix while forwarding to uploadDocumentsV4. sendClientOrder and
     * preposessIdForOrderCreating follow the same split between repository and data source names.
     */
    override suspend fun uploadDocuments(request: UploadDocumentsV4): DataResource<UploadDocumentsV4Response> {
        return object : DataResolver<UploadDocumentsV4Response>(dispatchers) {
            override suspend fun fetch(): UploadDocumentsV4Response {
                return dataSource.uploadDocumentsV4(request)
            }
        }.build().getResource()
    }

    /**
     * Returns a single response object rather than a list, so any paging or empty-result handling
     * is up to the response model and the caller.
     */
    override suspend fun getForeignManagedOrders(request: GetForeignManagedOrders): DataResource<GetForeignManagedOrdersResponse> {
        return object : DataResolver<GetForeignManagedOrdersResponse>(dispatchers) {
            override suspend fun fetch(): GetForeignManagedOrdersResponse {
                return dataSource.getForeignManagedOrders(request)
            }
        }.build().getResource()
    }

    /**
     * FRN is upper case in the model type names but written Frn in the method names of both this
     * class and the data source, so keep that casing when searching or renaming.
     */
    override suspend fun getAuthorizedAccountsForFrnPayments(request: GetAuthorizedAccountsForFRNPayments): DataResource<GetAuthorizedAccountsForFRNPaymentsResponse> {
        return object : DataResolver<GetAuthorizedAccountsForFRNPaymentsResponse>(dispatchers) {
            override suspend fun fetch(): GetAuthorizedAccountsForFRNPaymentsResponse {
                return dataSource.getAuthorizedAccountsForFrnPayments(request)
            }
        }.build().getResource()
    }

    /**
     * The data source is called with the named argument request = request here, while neighbouring
     * codebook methods pass the request positionally.
     */
    override suspend fun getSpecialMarkCodebook(request: GetSpecialMarkCodebook): DataResource<List<GetSpecialMarkCodebookResponse>> {
        return object : DataResolver<List<GetSpecialMarkCodebookResponse>>(dispatchers) {
            override suspend fun fetch(): List<GetSpecialMarkCodebookResponse> {
                return dataSource.getSpecialMarkCodebook(request = request)
            }
        }.build().getResource()
    }

    /**
     * Commision is spelled with one s in the method, request and response names, and the data
     * source method uses the same spelling, so keep them matched when editing.
     */
    override suspend fun getAuthorizedAccountsForQuariTiaCommision(request: GetAuthorizedAccountsForQuariTiaCommision): DataResource<List<GetAuthorizedAccountsForQuariTiaCommisionResponse>> {
        return object : DataResolver<List<GetAuthorizedAccountsForQuariTiaCommisionResponse>>(
            dispatchers
        ) {
            override suspend fun fetch(): List<GetAuthorizedAccountsForQuariTiaCommisionResponse> {
                return dataSource.getAuthorizedAccountsForQuariTiaCommision(request)
            }
        }.build().getResource()
    }

    /**
     * Unlike the codebook calls, this method returns one response object rather than a list, and
     * no part of the generated document is examined here.
     */
    override suspend fun generateXmlEntityDictionaryDocument(request: GenerateXmlEntityDictionaryDocument): DataResource<GenerateXmlEntityDictionaryDocumentResponse> {
        return object : DataResolver<GenerateXmlEntityDictionaryDocumentResponse>(dispatchers) {
            override suspend fun fetch(): GenerateXmlEntityDictionaryDocumentResponse {
                return dataSource.generateXmlEntityDictionaryDocument(request)
            }
        }.build().getResource()
    }

    /**
     * Forwards to sendClientOrderV4. Nothing here checks that preposessIdForOrderCreating or
     * getCommissionForOrderSending ran before an order is sent, so any such sequence is the
     * caller's responsibility.
     */
    override suspend fun sendClientOrder(request: SendClientOrderV4): DataResource<SendClientOrderV4Response> {
        return object : DataResolver<SendClientOrderV4Response>(dispatchers) {
            override suspend fun fetch(): SendClientOrderV4Response {
                return dataSource.sendClientOrderV4(request)
            }
        }.build().getResource()
    }

    /**
     * Preposess is spelled this way in the method, request, response and data source names alike,
     * and the call goes to the V4 data source method even though the repository name has no
     * suffix.
     */
    override suspend fun preposessIdForOrderCreating(request: PreposessIdForOrderCreatingV4): DataResource<PreposessIdForOrderCreatingV4Response> {
        return object : DataResolver<PreposessIdForOrderCreatingV4Response>(dispatchers) {
            override suspend fun fetch(): PreposessIdForOrderCreatingV4Response {
                return dataSource.preposessIdForOrderCreatingV4(request)
            }
        }.build().getResource()
    }

    /**
     * The dispatcher argument sits on its own line only because of line width; it is the same
     * shared dispatcher that every other resolver in this class receives.
     */
    override suspend fun getAuthorizedAccountsForOrderForeignPreview(request: GetAuthorizedAccountsForOrderForeignPreview): DataResource<GetAuthorizedAccountsForOrderForeignPreviewResponse> {
        return object : DataResolver<GetAuthorizedAccountsForOrderForeignPreviewResponse>(
            dispatchers
        ) {
            override suspend fun fetch(): GetAuthorizedAccountsForOrderForeignPreviewResponse {
                return dataSource.getAuthorizedAccountsForOrderForeignPreview(request)
            }
        }.build().getResource()
    }

    /**
     * The result is a plain String from the data source, returned without parsing or checks, so
     * callers must interpret its content themselves.
     */
    override suspend fun addUserOrderTemplateWithSingleDetail(request: AddUserOrderTemplateWithSingleDetail): DataResource<String> {
        return object : DataResolver<String>(dispatchers) {
            override suspend fun fetch(): String {
                return dataSource.addUserOrderTemplateWithSingleDetail(request)
            }
        }.build().getResource()
    }

    /**
     * IBAN is upper case in the model type names but written Iban in the method names of both this
     * class and the data source.
     */
    override suspend fun getBankDetailsByIban(request: GetBankDetailsByIBAN): DataResource<GetBankDetailsByIBANResponse> {
        return object : DataResolver<GetBankDetailsByIBANResponse>(dispatchers) {
            override suspend fun fetch(): GetBankDetailsByIBANResponse {
                return dataSource.getBankDetailsByIban(request)
            }
        }.build().getResource()
    }

    /**
     * QR is likewise written Qr in the method names. fetch returns the data source's response
     * object unchanged.
     */
    override suspend fun generateQrSignatureRequest(request: GenerateQRSignatureRequest): DataResource<GenerateQRSignatureRequestResponse> {
        return object : DataResolver<GenerateQRSignatureRequestResponse>(dispatchers) {
            override suspend fun fetch(): GenerateQRSignatureRequestResponse {
                return dataSource.generateQrSignatureRequest(request)
            }
        }.build().getResource()
    }

    /**
     * Like addUserOrderTemplateWithSingleDetail, this method returns a raw String, and nothing in
     * this class compares it against known values, so checking its value is left to the caller.
     */
    override suspend fun checkTypeOfPaymentSog(request: CheckTypeOfPaymentSOG): DataResource<String> {
        return object : DataResolver<String>(dispatchers) {
            override suspend fun fetch(): String {
                return dataSource.checkTypeOfPaymentSog(request)
            }
        }.build().getResource()
    }
}
