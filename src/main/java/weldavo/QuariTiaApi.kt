/*
 * Declares the Retrofit service for the corporate order flow, where each suspend method posts its
 * request object as the body to one DataServiceCorporate.svc operation and waits for the converted
 * reply. No method keeps state. The methods share only the base URL and the converters of the
 * Retrofit instance that builds the proxy, so any ordering between calls is up to the callers.
 * Replies come back as a typed object, a typed list, a raw ResponseBody that the caller must read
 * and close, or a bare Boolean or String. A non-2xx status makes any of these calls throw an
 * HttpException instead of returning.
 */
package weldavo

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations. Because every method is a
 * suspend function, callers must invoke them from a coroutine or another suspend function.
 */
interface QuariTiaApi {

    /**
     * Both types come from the payment orders package, not from tallaVan, so changes there
     * affect this call too.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderFromCOREByTransactionIDV4")
    suspend fun getOrderFromCOREByTransactionIDV4(
        @Body request: GetOrderFromCOREByTransactionIDV4
    ): GetOrderFromCOREByTransactionIDV4Response

    /**
     * Returns the raw ResponseBody, so nothing is decoded here. The caller parses the template
     * list itself and must close the body to release the connection.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetUserOrderTemplateList")
    suspend fun getUserOrderTemplateList(
        @Body request: GetUserOrderTemplateList
    ): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/GetExcellDetailsSOG")
    suspend fun getExcellDetailsSOG(
        @Body request: GetExcellDetailsSOG
    ): GetExcellDetailsSOGResponse

    /**
     * Decoded as a List, so callers iterate the codebook entries directly instead of unwrapping a
     * single response object as the typed single-object calls require.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCorporatePaymentInstrumentCodebook")
    suspend fun getCorporatePaymentInstrumentCodebook(
        @Body request: GetCorporatePaymentInstrumentCodebook
    ): List<GetCorporatePaymentInstrumentCodebookResponse>

    /**
     * Returns one typed commission response. The V4 suffix sits in both the path and the Kotlin
     * name, so moving to another version means editing the annotation and the method together.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCommissionForOrderSendingV4")
    suspend fun getCommissionForOrderSendingV4(
        @Body request: GetCommissionForOrderSendingV4
    ): GetCommissionForOrderSendingV4Response

    /**
     * The reply is declared as a bare Boolean, so the body must convert to a plain true or false
     * value. A wrapped object would fail conversion and throw.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CheckQuariTiaOrder")
    suspend fun checkQuariTiaOrder(
        @Body request: CheckQuariTiaOrder
    ): Boolean

    /**
     * Returns a raw ResponseBody, so the preview content is not decoded here. The caller reads the
     * bytes or text and closes the body.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetUploadedOrderDocumentsPreview")
    suspend fun getUploadedOrderDocumentsPreview(
        @Body request: GetUploadedOrderDocumentsPreview
    ): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/GetCountriesCodebookSOG")
    suspend fun getCountriesCodebookSOG(
        @Body request: GetCountriesCodebook
    ): List<GetCountriesCodebookResponse>

    /**
     * Returns a list of GetSwiftConfirmationResponse, a response type whose name drops the SOG
     * suffix that both the path and the request type carry.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSwiftConfirmationSOG")
    suspend fun getSwiftConfirmationSOG(
        @Body request: GetSwiftConfirmationSOG
    ): List<GetSwiftConfirmationResponse>

    /**
     * Follows the same list-shaped codebook pattern as the countries and payment-instrument
     * codebook calls above.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCurrencyCodeCodebook")
    suspend fun getCurrencyCodeCodebook(
        @Body request: GetCurrencyCodeCodebook
    ): List<GetCurrencyCodeCodebookResponse>

    /**
     * Unlike the list-typed codebooks, this codebook and the special-mark codebook return a raw
     * ResponseBody, so their parsing is done by the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetQuariTiaCodeCodebook")
    suspend fun getQuariTiaCodeCodebook(
        @Body request: GetQuariTiaCodeCodebook
    ): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/UploadDocumentsV4")
    suspend fun uploadDocumentsV4(
        @Body request: UploadDocumentsV4
    ): UploadDocumentsV4Response

    /**
     * Returns one GetForeignManagedOrdersResponse object rather than a list, so any collection of
     * orders sits inside that wrapper type.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetForeignManagedOrders")
    suspend fun getForeignManagedOrders(
        @Body request: GetForeignManagedOrders
    ): GetForeignManagedOrdersResponse

    /**
     * Returns a single wrapper object, unlike the accounts call for commission further down, which
     * returns a list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedAccountsForFRNPayments")
    suspend fun getAuthorizedAccountsForFRNPayments(
        @Body request: GetAuthorizedAccountsForFRNPayments
    ): GetAuthorizedAccountsForFRNPaymentsResponse

    /**
     * Returns a raw ResponseBody that the caller must read and close. It is not decoded into a
     * codebook model here.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSpecialMarkCodebook")
    suspend fun getSpecialMarkCodebook(
        @Body request: GetSpecialMarkCodebook
    ): ResponseBody

    /**
     * The path string, including its exact spelling, must match the server operation. The reply is
     * a list of accounts rather than a single wrapper object.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedAccountsForQuariTiaCommisionSOG")
    suspend fun getAuthorizedAccountsForQuariTiaCommisionSOG(
        @Body request: GetAuthorizedAccountsForQuariTiaCommision
    ): List<GetAuthorizedAccountsForQuariTiaCommisionResponse>

    /**
     * Returns one typed GenerateXmlEntityDictionaryDocumentResponse built by the configured
     * converter from the reply body.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GenerateXmlEntityDictionaryDocument")
    suspend fun generateXmlEntityDictionaryDocument(
        @Body request: GenerateXmlEntityDictionaryDocument
    ): GenerateXmlEntityDictionaryDocumentResponse

    /**
     * Posts the client order and returns a typed SendClientOrderV4Response. A failed HTTP status
     * surfaces as an exception, not as a field of this response.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SendClientOrderV4")
    suspend fun sendClientOrderV4(
        @Body request: SendClientOrderV4
    ): SendClientOrderV4Response

    /**
     * The method name repeats the path's spelling exactly, and the reply is decoded into
     * PreposessIdForOrderCreatingV4Response.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PreposessIdForOrderCreatingV4")
    suspend fun preposessIdForOrderCreatingV4(
        @Body request: PreposessIdForOrderCreatingV4
    ): PreposessIdForOrderCreatingV4Response

    /**
     * Returns one typed GetAuthorizedAccountsForOrderForeignPreviewResponse wrapper rather than a
     * list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedAccountsForOrderForeignPreview")
    suspend fun getAuthorizedAccountsForOrderForeignPreview(
        @Body request: GetAuthorizedAccountsForOrderForeignPreview
    ): GetAuthorizedAccountsForOrderForeignPreviewResponse

    /**
     * Returns a raw ResponseBody, so the caller decides how to read the result and must close the
     * body afterwards.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/AddUserOrderTemplateWithSingleDetail")
    suspend fun addUserOrderTemplateWithSingleDetail(
        @Body request: AddUserOrderTemplateWithSingleDetail
    ): ResponseBody

    /**
     * Returns one typed GetBankDetailsByIBANResponse, decoded from the reply to the request built
     * around the given IBAN.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetBankDetailsByIBAN")
    suspend fun getBankDetailsByIBAN(
        @Body request: GetBankDetailsByIBAN
    ): GetBankDetailsByIBANResponse

    /**
     * Returns one typed GenerateQRSignatureRequestResponse decoded from the reply body.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GenerateQRSignatureRequest")
    suspend fun generateQRSignatureRequest(
        @Body request: GenerateQRSignatureRequest
    ): GenerateQRSignatureRequestResponse


    /**
     * Declared as a plain String, so how the body is turned into text depends on the registered
     * converters. A scalars converter yields the raw text, while a JSON converter expects a quoted
     * string.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CheckTypeOfPaymentSOG")
    suspend fun checkTypeOfPaymentSOG(
        @Body request: CheckTypeOfPaymentSOG
    ): String

}
