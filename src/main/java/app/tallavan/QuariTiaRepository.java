/*
 * Declares the suspending operations of the QuariTia feature. Each method takes one request object
 * plus a Continuation and delivers a DataResource-wrapped result. Results come in three shapes: a
 * single response model, a list of models, or a plain Boolean or String. Besides its own tallaVan
 * models, the interface uses payments-feature types for the order-by-transaction lookup, the
 * template list and the PaymentCode codebook entries. The interface holds no state, and nothing in
 * it fixes an order between the calls.
 */
package app.tallavan;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckQuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckTypeOfPaymentSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateXmlEntityDictionaryDocument;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForFRNPayments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForQuariTiaCommision;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForOrderForeignPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetBankDetailsByIBAN;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCommissionForOrderSendingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCorporatePaymentInstrumentCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCountriesCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCurrencyCodeCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetExcellDetailsSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetForeignManagedOrders;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetQuariTiaCodeCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSpecialMarkCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSwiftConfirmationSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetUploadedOrderDocumentsPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.PreposessIdForOrderCreatingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.SendClientOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.UploadDocumentsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForOrderForeignPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each returned Object is either the result or Kotlin's coroutine-suspended marker, and in the
 * marker case the value comes through the Continuation. Single-model results use an exact
 * DataResource type argument, while list results use `? extends List`. So an implementation may
 * deliver a List subtype only for the list calls.
 */
public interface QuariTiaRepository {
    /**
     * Takes a payments-feature request type and returns the matching payments-feature response, so
     * changes to those models in that package reach this interface.
     */
    Object getOrderFromCoreByTransactionId(GetOrderFromCOREByTransactionIDV4 getOrderFromCOREByTransactionIDV4, Continuation<? super DataResource<GetOrderFromCOREByTransactionIDV4Response>> continuation);

    /**
     * Reuses the payments feature's request and UserOrderTemplate models, so the templates read
     * here share their shape with that feature.
     */
    Object getUserOrderTemplateList(GetUserOrderTemplateList getUserOrderTemplateList, Continuation<? super DataResource<? extends List<UserOrderTemplate>>> continuation);

    /**
     * Delivers one GetExcellDetailsSOGResponse rather than a list, so any rows it carries sit
     * inside that single object.
     */
    Object getExcellDetails(GetExcellDetailsSOG getExcellDetailsSOG, Continuation<? super DataResource<GetExcellDetailsSOGResponse>> continuation);

    /**
     * This is one of five codebook calls. The payment-instrument, countries, currency-code and
     * special-mark codebooks each deliver a list of their own tallaVan response type.
     */
    Object getCorporatePaymentInstrumentCodebook(GetCorporatePaymentInstrumentCodebook getCorporatePaymentInstrumentCodebook, Continuation<? super DataResource<? extends List<GetCorporatePaymentInstrumentCodebookResponse>>> continuation);

    /**
     * Nothing in the signatures ties this commission lookup to sendClientOrder, so any ordering
     * between the two is up to the caller.
     */
    Object getCommissionForOrderSending(GetCommissionForOrderSendingV4 getCommissionForOrderSendingV4, Continuation<? super DataResource<GetCommissionForOrderSendingV4Response>> continuation);

    /**
     * The check result is a Boolean boxed inside DataResource, because a type argument cannot be
     * primitive.
     */
    Object checkQuariTiaOrder(CheckQuariTiaOrder checkQuariTiaOrder, Continuation<? super DataResource<Boolean>> continuation);

    /**
     * Delivers a list of preview entries, whereas uploadDocuments returns one
     * UploadDocumentsV4Response. The two methods share no parameter.
     */
    Object getUploadedOrderDocumentsPreview(GetUploadedOrderDocumentsPreview getUploadedOrderDocumentsPreview, Continuation<? super DataResource<? extends List<GetUploadedOrderDocumentsPreviewResponse>>> continuation);

    Object getCountriesCodebook(GetCountriesCodebook getCountriesCodebook, Continuation<? super DataResource<? extends List<GetCountriesCodebookResponse>>> continuation);

    /**
     * Delivers a list of GetSwiftConfirmationResponse, a response type whose name drops the SOG
     * suffix that its request type carries.
     */
    Object getSwiftConfirmation(GetSwiftConfirmationSOG getSwiftConfirmationSOG, Continuation<? super DataResource<? extends List<GetSwiftConfirmationResponse>>> continuation);

    Object getCurrencyCodeCodebook(GetCurrencyCodeCodebook getCurrencyCodeCodebook, Continuation<? super DataResource<? extends List<GetCurrencyCodeCodebookResponse>>> continuation);

    /**
     * Unlike the other codebooks, its entries are PaymentCode objects from the payments feature
     * rather than a tallaVan response type.
     */
    Object getQuariTiaCodeCodebook(GetQuariTiaCodeCodebook getQuariTiaCodeCodebook, Continuation<? super DataResource<? extends List<PaymentCode>>> continuation);

    /**
     * Delivers a single UploadDocumentsV4Response for the whole request, not one result per list
     * entry.
     */
    Object uploadDocuments(UploadDocumentsV4 uploadDocumentsV4, Continuation<? super DataResource<UploadDocumentsV4Response>> continuation);

    /**
     * Delivers one response object rather than a list, so any collection of orders sits inside
     * GetForeignManagedOrdersResponse.
     */
    Object getForeignManagedOrders(GetForeignManagedOrders getForeignManagedOrders, Continuation<? super DataResource<GetForeignManagedOrdersResponse>> continuation);

    Object getAuthorizedAccountsForFrnPayments(GetAuthorizedAccountsForFRNPayments getAuthorizedAccountsForFRNPayments, Continuation<? super DataResource<GetAuthorizedAccountsForFRNPaymentsResponse>> continuation);

    Object getSpecialMarkCodebook(GetSpecialMarkCodebook getSpecialMarkCodebook, Continuation<? super DataResource<? extends List<GetSpecialMarkCodebookResponse>>> continuation);

    /**
     * Of the three authorized-account lookups, only this commission one delivers a list. The
     * FRN-payments and foreign-preview lookups each deliver a single response object.
     */
    Object getAuthorizedAccountsForQuariTiaCommision(GetAuthorizedAccountsForQuariTiaCommision getAuthorizedAccountsForQuariTiaCommision, Continuation<? super DataResource<? extends List<GetAuthorizedAccountsForQuariTiaCommisionResponse>>> continuation);

    Object generateXmlEntityDictionaryDocument(GenerateXmlEntityDictionaryDocument generateXmlEntityDictionaryDocument, Continuation<? super DataResource<GenerateXmlEntityDictionaryDocumentResponse>> continuation);

    /**
     * No parameter links this call to preposessIdForOrderCreating, so any data passed between the
     * two travels inside the request objects the caller builds.
     */
    Object sendClientOrder(SendClientOrderV4 sendClientOrderV4, Continuation<? super DataResource<SendClientOrderV4Response>> continuation);

    Object preposessIdForOrderCreating(PreposessIdForOrderCreatingV4 preposessIdForOrderCreatingV4, Continuation<? super DataResource<PreposessIdForOrderCreatingV4Response>> continuation);

    Object getAuthorizedAccountsForOrderForeignPreview(GetAuthorizedAccountsForOrderForeignPreview getAuthorizedAccountsForOrderForeignPreview, Continuation<? super DataResource<GetAuthorizedAccountsForOrderForeignPreviewResponse>> continuation);

    /**
     * Delivers a plain String inside DataResource rather than a response model, as
     * checkTypeOfPaymentSog also does.
     */
    Object addUserOrderTemplateWithSingleDetail(AddUserOrderTemplateWithSingleDetail addUserOrderTemplateWithSingleDetail, Continuation<? super DataResource<String>> continuation);

    /**
     * Delivers a single GetBankDetailsByIBANResponse for the request rather than a list of
     * candidate banks.
     */
    Object getBankDetailsByIban(GetBankDetailsByIBAN getBankDetailsByIBAN, Continuation<? super DataResource<GetBankDetailsByIBANResponse>> continuation);

    /**
     * Delivers one GenerateQRSignatureRequestResponse per request; the response type name repeats
     * the Request suffix of its request type.
     */
    Object generateQrSignatureRequest(GenerateQRSignatureRequest generateQRSignatureRequest, Continuation<? super DataResource<GenerateQRSignatureRequestResponse>> continuation);

    /**
     * As with addUserOrderTemplateWithSingleDetail, the result is a bare String in DataResource,
     * so its meaning is set by the implementation rather than by a typed model.
     */
    Object checkTypeOfPaymentSog(CheckTypeOfPaymentSOG checkTypeOfPaymentSOG, Continuation<? super DataResource<String>> continuation);
}
