/*
 * Fetches corporate payment order data from a remote service by forwarding each request object,
 * unchanged, to the matching QuariTiaApi call. The lookups for templates, uploaded document
 * previews, payment codes and special marks come back as raw text. That text is checked for
 * emptiness and then handed to PaymentsMapper together with the request's grid name. Every other
 * result is already typed by the service. The class holds no state beyond its two constructor
 * dependencies, so its calls need no particular order and do not affect each other. All methods
 * are suspend functions and switch no dispatcher themselves, so they run in the caller's coroutine
 * context.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentsMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

import app.bririnia.TallaVanRemoteSource
import weldavo.QuariTiaApi

/**
 * Adapts QuariTiaApi to TallaVanRemoteSource. Four calls read the reply as text and
 * turn it into lists through PaymentsMapper, keyed by grid name. Every other call returns the
 * service result as it comes. No method catches anything, so any exception thrown by the service
 * or the mapper reaches the caller.
 */
class RemoteTallaVanDataSourceImpl(
    private val service: QuariTiaApi,
    private val mapper: PaymentsMapper
) : TallaVanRemoteSource {
    /**
     * Returns the user's saved order templates as parsed by the mapper. The request is used twice:
     * it goes to the service unchanged, and its grid name is then given to the mapper along with
     * the reply text.
     */
    override suspend fun getUserOrderTemplateList(request: GetUserOrderTemplateList): List<UserOrderTemplate> {
        // string() is called once, and the text is kept in response for both the empty check and
        // the mapping below.
        val response = service.getUserOrderTemplateList(request).string()

        // Only a reply of zero characters stops here. It yields an empty list without calling the
        // mapper, while a reply holding only a space or a newline is still passed to the mapper to
        // parse.
        if (response.isEmpty()) return emptyList()
        // A null grid name is replaced by an empty string before mapping. The other three mapped
        // calls pass gridName straight through with no such fallback.
        return mapper.mapUserOrderTemplateListToUserTemplateWithGrid(request.gridName ?: "", response)

    }

    /**
     * Lists previews of documents already uploaded for an order, using the same read, empty-check
     * and map steps as the template list.
     */
    override suspend fun getUploadedOrderDocumentsPreview(preview: GetUploadedOrderDocumentsPreview): List<GetUploadedOrderDocumentsPreviewResponse> {
        val response = service.getUploadedOrderDocumentsPreview(preview).string()

        // As with templates, a zero-length reply returns an empty list and the mapper is never
        // reached.
        if (response.isEmpty()) return emptyList()
        // The grid name goes to the mapper as the request holds it, with no fallback applied.
        return mapper.mapUploadedDocuments(preview.gridName, response)
    }

    /**
     * Loads the payment code codebook. Its result type, PaymentCode, comes from the payments
     * feature's response models, not from the tallaVan ones.
     */
    override suspend fun getQuariTiaCodeCodebook(codebook: GetQuariTiaCodeCodebook): List<PaymentCode> {
        val response = service.getQuariTiaCodeCodebook(codebook).string()

        if (response.isEmpty()) return emptyList()
        return mapper.mapPaymentCodes(codebook.gridName, response)
    }

    /**
     * Loads special marks. Here the mapper returns the tallaVan response model
     * GetSpecialMarkCodebookResponse directly, rather than a shared payments type.
     */
    override suspend fun getSpecialMarkCodebook(codebook: GetSpecialMarkCodebook): List<GetSpecialMarkCodebookResponse> {
        val response = service.getSpecialMarkCodebook(codebook).string()

        if (response.isEmpty()) return emptyList()
        return mapper.mapSpecialMarks(codebook.gridName, response)
    }

    /**
     * The interface name differs from the service method it calls,
     * getOrderFromCOREByTransactionIDV4. Both the request and the response types come from the
     * payment orders feature.
     */
    override suspend fun getOrderFromCoreByTransactionId(request: GetOrderFromCOREByTransactionIDV4): GetOrderFromCOREByTransactionIDV4Response {
        return service.getOrderFromCOREByTransactionIDV4(request)
    }

    /**
     * Delegates to getExcellDetailsSOG. The interface drops the SOG suffix, so search by the
     * service name when tracing this call.
     */
    override suspend fun getExcellDetails(request: GetExcellDetailsSOG): GetExcellDetailsSOGResponse {
        return service.getExcellDetailsSOG(request)
    }

    /**
     * The service already returns a typed list, so no empty check or mapping is needed, unlike the
     * four text-based lookups above.
     */
    override suspend fun getCorporatePaymentInstrumentCodebook(request: GetCorporatePaymentInstrumentCodebook): List<GetCorporatePaymentInstrumentCodebookResponse> {
        return service.getCorporatePaymentInstrumentCodebook(request)
    }

    /**
     * The commission is whatever the service reports; nothing is calculated or adjusted locally.
     */
    override suspend fun getCommissionForOrderSendingV4(request: GetCommissionForOrderSendingV4): GetCommissionForOrderSendingV4Response {
        return service.getCommissionForOrderSendingV4(request)
    }

    /**
     * The Boolean comes straight from the service. No default is supplied, so a failed call
     * surfaces as an exception rather than as false.
     */
    override suspend fun checkQuariTiaOrder(request: CheckQuariTiaOrder): Boolean {
        return service.checkQuariTiaOrder(request)
    }

    /**
     * Maps onto getCountriesCodebookSOG; only the interface side drops the SOG suffix.
     */
    override suspend fun getCountriesCodebook(request: GetCountriesCodebook): List<GetCountriesCodebookResponse> {
        return service.getCountriesCodebookSOG(request)
    }

    /**
     * Maps onto getSwiftConfirmationSOG and returns its list unchanged, including when that list
     * is empty.
     */
    override suspend fun getSwiftConfirmation(request: GetSwiftConfirmationSOG): List<GetSwiftConfirmationResponse> {
        return service.getSwiftConfirmationSOG(request)
    }

    /**
     * The interface and service names match here, and the typed list is returned as is.
     */
    override suspend fun getCurrencyCodeCodebook(request: GetCurrencyCodeCodebook): List<GetCurrencyCodeCodebookResponse> {
        return service.getCurrencyCodeCodebook(request)
    }

    /**
     * The upload response is returned as the service produces it. No retry or size check happens
     * in this class.
     */
    override suspend fun uploadDocumentsV4(request: UploadDocumentsV4): UploadDocumentsV4Response {
        return service.uploadDocumentsV4(request)
    }

    /**
     * A plain pass-through: the foreign managed orders come back in the service's own response
     * type.
     */
    override suspend fun getForeignManagedOrders(request: GetForeignManagedOrders): GetForeignManagedOrdersResponse {
        return service.getForeignManagedOrders(request)
    }

    /**
     * The interface spells the name as Frn, while the service method it calls uses FRN.
     */
    override suspend fun getAuthorizedAccountsForFrnPayments(request: GetAuthorizedAccountsForFRNPayments): GetAuthorizedAccountsForFRNPaymentsResponse {
        return service.getAuthorizedAccountsForFRNPayments(request)
    }

    /**
     * Calls getAuthorizedAccountsForQuariTiaCommisionSOG. An empty list from the service reaches
     * the caller unchanged.
     */
    override suspend fun getAuthorizedAccountsForQuariTiaCommision(request: GetAuthorizedAccountsForQuariTiaCommision): List<GetAuthorizedAccountsForQuariTiaCommisionResponse> {
        return service.getAuthorizedAccountsForQuariTiaCommisionSOG(request)
    }

    /**
     * The generated document response is passed back without inspection.
     */
    override suspend fun generateXmlEntityDictionaryDocument(request: GenerateXmlEntityDictionaryDocument): GenerateXmlEntityDictionaryDocumentResponse {
        return service.generateXmlEntityDictionaryDocument(request)
    }

    /**
     * Sends the client order and returns the service's reply object untouched. The V4 suffix is
     * the same on both sides.
     */
    override suspend fun sendClientOrderV4(request: SendClientOrderV4): SendClientOrderV4Response {
        return service.sendClientOrderV4(request)
    }

    /**
     * The identifier response is returned exactly as the service gives it. Nothing here stores it
     * for later calls.
     */
    override suspend fun preposessIdForOrderCreatingV4(request: PreposessIdForOrderCreatingV4): PreposessIdForOrderCreatingV4Response {
        return service.preposessIdForOrderCreatingV4(request)
    }

    /**
     * Passes the foreign preview account request through and returns the typed response.
     */
    override suspend fun getAuthorizedAccountsForOrderForeignPreview(request: GetAuthorizedAccountsForOrderForeignPreview): GetAuthorizedAccountsForOrderForeignPreviewResponse {
        return service.getAuthorizedAccountsForOrderForeignPreview(request)
    }

    /**
     * Returns a String while the other pass-throughs return the service's own type.
     */
    override suspend fun addUserOrderTemplateWithSingleDetail(request: AddUserOrderTemplateWithSingleDetail): String {
        // The service result is turned into text with toString(), so callers receive that
        // conversion's output rather than the service object itself.
        return service.addUserOrderTemplateWithSingleDetail(request).toString()
    }

    /**
     * The IBAN in the request is not checked or reformatted before it is sent.
     */
    override suspend fun getBankDetailsByIban(request: GetBankDetailsByIBAN): GetBankDetailsByIBANResponse {
        return service.getBankDetailsByIBAN(request)
    }

    /**
     * Returns the QR signature response exactly as the service gives it.
     */
    override suspend fun generateQrSignatureRequest(request: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse {
        return service.generateQRSignatureRequest(request)
    }

    /**
     * Unlike addUserOrderTemplateWithSingleDetail, the service already yields a String here, so it
     * is returned without conversion.
     */
    override suspend fun checkTypeOfPaymentSog(request: CheckTypeOfPaymentSOG): String {
        return service.checkTypeOfPaymentSOG(request)
    }

}
