package app.bririnia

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
 * Remote calls for foreign payments. Each method takes one request object and returns its result.
 */
interface TallaVanRemoteSource {
    /**
     * The result is a plain String, not a typed response object.
     */
    suspend fun addUserOrderTemplateWithSingleDetail(request: AddUserOrderTemplateWithSingleDetail): String

    /**
     * The result is only a Boolean, so callers get no detail beyond pass or fail.
     */
    suspend fun checkQuariTiaOrder(request: CheckQuariTiaOrder): Boolean

    /**
     * The result is a plain String, not a typed response object.
     */
    suspend fun checkTypeOfPaymentSog(request: CheckTypeOfPaymentSOG): String

    suspend fun generateQrSignatureRequest(request: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse

    suspend fun generateXmlEntityDictionaryDocument(request: GenerateXmlEntityDictionaryDocument): GenerateXmlEntityDictionaryDocumentResponse

    /**
     * Delivers a list, so callers must handle any number of accounts, including none.
     */
    suspend fun getAuthorizedAccountsForQuariTiaCommision(request: GetAuthorizedAccountsForQuariTiaCommision): List<GetAuthorizedAccountsForQuariTiaCommisionResponse>

    /**
     * Unlike the commission variant, this delivers one response object rather than a list.
     */
    suspend fun getAuthorizedAccountsForFrnPayments(request: GetAuthorizedAccountsForFRNPayments): GetAuthorizedAccountsForFRNPaymentsResponse

    suspend fun getAuthorizedAccountsForOrderForeignPreview(request: GetAuthorizedAccountsForOrderForeignPreview): GetAuthorizedAccountsForOrderForeignPreviewResponse

    suspend fun getBankDetailsByIban(request: GetBankDetailsByIBAN): GetBankDetailsByIBANResponse

    suspend fun getCommissionForOrderSendingV4(request: GetCommissionForOrderSendingV4): GetCommissionForOrderSendingV4Response

    /**
     * The codebook methods from here on deliver lists, so callers must not assume a single entry.
     */
    suspend fun getCorporatePaymentInstrumentCodebook(request: GetCorporatePaymentInstrumentCodebook): List<GetCorporatePaymentInstrumentCodebookResponse>

    suspend fun getCountriesCodebook(request: GetCountriesCodebook): List<GetCountriesCodebookResponse>

    suspend fun getCurrencyCodeCodebook(request: GetCurrencyCodeCodebook): List<GetCurrencyCodeCodebookResponse>

    /**
     * The method name drops the SOG suffix that the request type carries.
     */
    suspend fun getExcellDetails(request: GetExcellDetailsSOG): GetExcellDetailsSOGResponse

    suspend fun getForeignManagedOrders(request: GetForeignManagedOrders): GetForeignManagedOrdersResponse

    /**
     * The result type is PaymentCode from the payments package, not a foreign-payments response
     * type.
     */
    suspend fun getQuariTiaCodeCodebook(request: GetQuariTiaCodeCodebook): List<PaymentCode>

    /**
     * The request and response types come from the payment-orders package and use the V4 types.
     */
    suspend fun getOrderFromCoreByTransactionId(request: GetOrderFromCOREByTransactionIDV4): GetOrderFromCOREByTransactionIDV4Response

    suspend fun getSpecialMarkCodebook(request: GetSpecialMarkCodebook): List<GetSpecialMarkCodebookResponse>

    /**
     * The request type carries the SOG suffix but the response type does not; the result is a
     * list.
     */
    suspend fun getSwiftConfirmation(request: GetSwiftConfirmationSOG): List<GetSwiftConfirmationResponse>

    /**
     * Delivers a list of document previews, not a single object.
     */
    suspend fun getUploadedOrderDocumentsPreview(request: GetUploadedOrderDocumentsPreview): List<GetUploadedOrderDocumentsPreviewResponse>

    /**
     * The request type is shared with the payments package, and the result is a list of
     * UserOrderTemplate.
     */
    suspend fun getUserOrderTemplateList(request: GetUserOrderTemplateList): List<UserOrderTemplate>

    /**
     * Uses the V4 request and response pair, like the commission, send and upload calls.
     */
    suspend fun preposessIdForOrderCreatingV4(request: PreposessIdForOrderCreatingV4): PreposessIdForOrderCreatingV4Response

    suspend fun sendClientOrderV4(request: SendClientOrderV4): SendClientOrderV4Response

    suspend fun uploadDocumentsV4(request: UploadDocumentsV4): UploadDocumentsV4Response
}
